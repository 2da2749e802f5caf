// Stand-in for the GalleryFinal library (cn.finalteam.galleryfinal), written for this project; only the members the app calls.
package cn.finalteam.galleryfinal;

import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * No camera or picker screen: both calls hand over the newest image files (jpg/jpeg/png) found under the
 * public DCIM and Pictures folders, searched recursively, newest first. The callback runs synchronously.
 */
public class GalleryFinal {
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static final int MAX_DEPTH = 8;

    /** Hands over the newest image, as if it had just been taken. */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        deliver(requestCode, 1, callback);
    }

    /** Hands over up to maxSize of the newest images. */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        deliver(requestCode, Math.max(1, maxSize), callback);
    }

    private static void deliver(int requestCode, int max, OnHanlderResultCallback callback) {
        if (callback == null) {
            return;
        }
        List<File> images = new ArrayList<>();
        try {
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0, images);
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0, images);
        } catch (SecurityException e) {
            callback.onHanlderFailure(requestCode, "没有读取图片的权限");
            return;
        }
        if (images.isEmpty()) {
            callback.onHanlderFailure(requestCode, "没有找到图片");
            return;
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long x = a.lastModified(), y = b.lastModified();
                return x != y ? (x > y ? -1 : 1) : a.getPath().compareTo(b.getPath());
            }
        });
        List<PhotoInfo> result = new ArrayList<>();
        for (File f : images.subList(0, Math.min(max, images.size()))) {
            result.add(new PhotoInfo(f.getAbsolutePath()));
        }
        callback.onHanlderSuccess(requestCode, result);
    }

    private static void collect(File dir, int depth, List<File> out) {
        File[] files = dir == null || depth > MAX_DEPTH ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, depth + 1, out);
            } else if (isImage(f.getName())) {
                out.add(f);
            }
        }
    }

    private static boolean isImage(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png");
    }
}
