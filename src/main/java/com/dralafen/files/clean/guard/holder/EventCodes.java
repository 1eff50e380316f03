package com.dralafen.files.clean.guard.holder;

/** EventBus event: a junk scan finished. */
public class EventCodes {
}
