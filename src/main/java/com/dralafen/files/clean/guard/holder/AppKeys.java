package com.dralafen.files.clean.guard.holder;

/** EventBus event: the clean state changed; the home screen redraws its clean card. */
public class AppKeys {
}
