/*
 * Runnable that applies stored Camera.Parameters to the host CameraHolder's camera and then starts
 * its preview. The host's camera must be non-null when run is executed.
 */
package com.dralafen.files.clean.guard.util;

import android.hardware.Camera;

final class SetParametersTask
        implements Runnable {
    private final CameraHolder host;
    private final Camera.Parameters parameters;

    @Override
    public final void run() {
        Camera.Parameters parameters = this.parameters;
        Camera camera = host.camera;
        camera.setParameters(parameters);
        host.camera.startPreview();
    }

    SetParametersTask(CameraHolder host, Camera.Parameters parameters) {
        this.host = host;
        this.parameters = parameters;
    }
}
