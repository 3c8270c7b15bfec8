package com.renvetra.linRunShengPi.util.customview.photoline;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera look-ups for CameraView and FrontRecorderView. Camera sizes are landscape (width is the
 * long side) and ratios are width / height.
 */
public class CameraUtils {

    private static final float RATIO_TOLERANCE = 0.05f;

    /** Id of the first front camera, -1 when there is none. */
    public static int getFrontCamera() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /** Id of the first back camera, -1 when there is none. */
    public static int getBackCamera() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /** The opened camera, or null when it cannot be opened. */
    public static Camera getCamera(int cameraId) {
        try {
            return Camera.open(cameraId);
        } catch (Exception e) {
            return null;
        }
    }

    /** Video sizes; cameras that list none record at their preview sizes. */
    public static List<Camera.Size> getSupportedVideoSizes(Camera camera) {
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> sizes = params.getSupportedVideoSizes();
        return sizes != null ? sizes : params.getSupportedPreviewSizes();
    }

    public static boolean hasThisRatio(List<Camera.Size> sizes, float ratio) {
        return !sizesWithRatio(sizes, ratio).isEmpty();
    }

    /** The largest size with the ratio (any size when none has it). */
    public static Camera.Size getBiggestSize(List<Camera.Size> sizes, float ratio) {
        List<Camera.Size> candidates = sizesWithRatio(sizes, ratio);
        if (candidates.isEmpty()) {
            candidates = sizes;
        }
        Camera.Size biggest = null;
        for (Camera.Size size : candidates) {
            if (biggest == null || size.width * size.height > biggest.width * biggest.height) {
                biggest = size;
            }
        }
        return biggest;
    }

    /**
     * The size with the ratio (any size when none has it) whose short side is nearest minSide.
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, float ratio, int minSide) {
        List<Camera.Size> candidates = sizesWithRatio(sizes, ratio);
        if (candidates.isEmpty()) {
            candidates = sizes;
        }
        Camera.Size optimal = null;
        int minDiff = Integer.MAX_VALUE;
        for (Camera.Size size : candidates) {
            int diff = Math.abs(Math.min(size.width, size.height) - minSide);
            if (diff < minDiff) {
                optimal = size;
                minDiff = diff;
            }
        }
        return optimal;
    }

    private static List<Camera.Size> sizesWithRatio(List<Camera.Size> sizes, float ratio) {
        List<Camera.Size> result = new ArrayList<>();
        if (sizes == null) {
            return result;
        }
        for (Camera.Size size : sizes) {
            float value = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            if (Math.abs(value - ratio) < RATIO_TOLERANCE) {
                result.add(size);
            }
        }
        return result;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Degrees the preview must turn so it is upright on the screen's current rotation (the
     * front camera's image is mirrored).
     */
    public static int getCameraDisplayOrientation(Context context, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /** Turns the camera's preview by getCameraDisplayOrientation and returns those degrees. */
    public static int setCameraDisplayOrientation(Context context, int cameraId, Camera camera) {
        int result = getCameraDisplayOrientation(context, cameraId, camera);
        camera.setDisplayOrientation(result);
        return result;
    }
}
