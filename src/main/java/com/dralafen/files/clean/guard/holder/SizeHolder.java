package com.dralafen.files.clean.guard.holder;

/** EventBus event: the interstitial of slot size (1 finish, 2 general, 3 exit, 4 gift) closed. */
public class SizeHolder {
    public int size;

    public SizeHolder(int size) {
        this.size = size;
    }
}
