/*
 * Subclass with no changes; it runs NativeAdActivity's behavior under its own activity class.
 */
package com.dralafen.files.clean.guard.activity.ad;

public class PopTaskNativeAdActivity extends NativeAdActivity {
}
