package com.dralafen.files.clean.guard.holder;

/** EventBus event: the clock ticked a minute. */
public class SettingKeys {
}
