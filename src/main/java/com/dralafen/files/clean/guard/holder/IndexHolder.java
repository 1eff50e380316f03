package com.dralafen.files.clean.guard.holder;

/** EventBus event: power 0 connected, 1 disconnected, 2 battery changed. */
public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
