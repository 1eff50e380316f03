// Stand-in for the Tencent GDT ad SDK (com.qq.e), a service that can't be had; the size
// only shapes a real ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
