package com.dralafen.files.clean.guard.holder;

/** EventBus event: package label was 0 added, 1 removed, 2 replaced (count). */
public class LabelHolder {
    public String label;
    public int count;

    public LabelHolder(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
