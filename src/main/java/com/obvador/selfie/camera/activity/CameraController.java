package com.obvador.selfie.camera.activity;

import android.hardware.Camera;
import android.view.Surface;

/**
 * Owns the open Camera for ActivityCamera; camera is null whenever nothing is open.
 */
class CameraController {
    final ActivityCamera activity;
    Camera camera;

    CameraController(ActivityCamera activity) {
        this.activity = activity;
    }

    // opens the camera facing that way and shows its preview through GPUImage
    void openCamera(int facing) {
        // Takes the first camera facing that way; if none does, id stays 0 and camera 0 is used.
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        // Re-read because after a search with no match info holds the last camera checked, not
        // camera 0.
        Camera.getCameraInfo(id, info);
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        // Continuous-picture focus is set only where supported; otherwise the device's default
        // mode stays.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        int displayDegrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: displayDegrees = 90; break;
            case Surface.ROTATION_180: displayDegrees = 180; break;
            case Surface.ROTATION_270: displayDegrees = 270; break;
        }
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Front previews are mirrored, so display rotation is added; the back camera subtracts it.
        // E.g. front 270 at display 90: (270 + 90) % 360 = 0; back 90 at 90: (90 - 90 + 360) % 360
        // = 0. The +360 keeps it non-negative.
        int orientation = front ? (info.orientation + displayDegrees) % 360 : (info.orientation - displayDegrees + 360) % 360;
        activity.gpuImage.setUpCamera(camera, orientation, front, false);
        camera.startPreview();
    }

    void releaseCamera() {
        // Does nothing with no camera open, so repeated calls are harmless.
        if (camera != null) {
            // The preview callback is cleared before stopping so no frame arrives for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    void switchCamera() {
        // The current camera is released before the other is opened.
        releaseCamera();
        activity.cameraFacing = activity.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        openCamera(activity.cameraFacing);
        // Set only after openCamera returns; if opening throws, the flag keeps its old value.
        activity.switchCameraAllowed = true;
    }
}
