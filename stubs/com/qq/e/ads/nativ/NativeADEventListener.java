// Stand-in for the Tencent GDT ad SDK (com.qq.e), a service that can't be had.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADStatusChanged();

    void onADClicked();

    void onADError(AdError error);
}
