/*
 * Opens the camera lazily on the first setOn and keeps it across toggles. Only release() closes
 * it, and the next setOn after that opens it again.
 */
package com.ln.controller;

import android.hardware.Camera;

/** Turns the camera's torch on and off, holding the camera while it is open. */
public class FlashlightController {

    private Camera camera;
    private boolean on;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        if (camera == null) {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH
                : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        // Turning off stops the preview but leaves the camera open, so turning on again reuses it.
        if (on) {
            camera.startPreview();
        } else {
            camera.stopPreview();
        }
        this.on = on;
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        on = false;
    }
}
