package io.kredibel.picker;

import android.content.Intent;
import android.graphics.Bitmap;

import activityresult.ActivityOutcome;
import activityresult.OutcomeCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import picker.ui.BaseActivity;

/**
 * Stand-in for the image picker library's observer, over the framework's activity results: its
 * launchers start the camera or the gallery from the host screen, and the camera's result goes to
 * the callback the app gave it.
 */
public final class PickerObserver {
    public static final int CAMERA_REQUEST = 7101;
    public static final int GALLERY_REQUEST = 7102;
    public BaseActivity host;
    public OutcomeCallback cameraCallback;
    public final Launcher<Intent> cameraLauncher = intent -> host.startActivityForResult(intent, CAMERA_REQUEST);
    public final Launcher<String> galleryLauncher =
            type -> host.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), GALLERY_REQUEST);

    public interface Launcher<I> {
        void launch(I input);
    }

    // Hands a camera result to the callback; other results are not this observer's.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAMERA_REQUEST) return false;
        cameraCallback.onCameraResult(new ActivityOutcome(resultCode, data));
        return true;
    }

    // Saves a captured bitmap as a JPEG in the host's cache.
    public File saveBitmap(Bitmap bitmap) throws IOException {
        File file = new File(host.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
