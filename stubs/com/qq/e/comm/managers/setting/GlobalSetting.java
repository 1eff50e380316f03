// Stand-in for the Tencent GDT ad SDK (com.qq.e), a service that can't be had; the channel
// only labels a real SDK's reports.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {
    }
}
