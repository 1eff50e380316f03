package com.dralafen.files.clean.guard.holder;

/** EventBus event: the shown temperature changed. */
public class BuildFlags {
}
