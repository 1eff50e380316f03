package com.dralafen.files.clean.guard.event;

/** EventBus event: the installed-app scan finished. */
public class AppScanResult {
}
