// Stand-in for the GalleryFinal library (cn.finalteam.galleryfinal), written for this project; only the members the app calls.
package cn.finalteam.galleryfinal;

import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** No camera or picker screen: both hand over the newest jpg/jpeg/png files under DCIM and Pictures, at once. */
public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        deliver(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        // maxSize is not checked here: zero hands back an empty list and a negative value throws
        // in subList. The library instead reports a maxSize of zero or less through
        // onHanlderFailure.
        deliver(requestCode, maxSize, callback);
    }

    private static void deliver(int requestCode, int max, OnHanlderResultCallback callback) {
        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        if (images.isEmpty()) {
            callback.onHanlderFailure(requestCode, "没有找到图片");
            return;
        }
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<PhotoInfo> result = new ArrayList<>();
        for (File f : images.subList(0, Math.min(max, images.size()))) {
            result.add(new PhotoInfo(f.getAbsolutePath()));
        }
        callback.onHanlderSuccess(requestCode, result);
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png)")) {
                out.add(f);
            }
        }
    }
}
