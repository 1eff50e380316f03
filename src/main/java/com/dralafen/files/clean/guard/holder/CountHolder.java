package com.dralafen.files.clean.guard.holder;

/** EventBus event: screen 0 on, 1 off. */
public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
