/*
 * Stand-in for the host's image picker. The device's gallery is not driven: the gallery here is the
 * app's external Pictures folder, and a pick gives its newest image files, at most max of them. An
 * empty gallery (or max below 1) counts as a cancel. The result arrives on the main thread.
 */
package com.lorvonix.lib.picker;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagePicker {

    public interface Callback {
        void onPicked(List<File> files);

        void onCanceled();
    }

    public static void pick(Activity activity, int max, Callback callback) {
        File[] found = null;
        File gallery = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (gallery != null) {
            found = gallery.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpg|jpeg|png|webp)"));
        }
        final List<File> picked = new ArrayList<>();
        if (found != null) {
            Arrays.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (int i = 0; i < found.length && i < max; i++) {
                picked.add(found[i]);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (picked.isEmpty()) {
                callback.onCanceled();
            } else {
                callback.onPicked(picked);
            }
        });
    }
}
