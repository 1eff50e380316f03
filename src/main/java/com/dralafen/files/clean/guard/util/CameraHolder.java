package com.dralafen.files.clean.guard.util;

import android.hardware.Camera;

/** The camera SetParametersTask configures. */
final class CameraHolder {
    Camera camera;
}
