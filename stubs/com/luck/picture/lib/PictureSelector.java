// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector (not served): picks
// pictures through the system picker or camera (no pages of its own) and reads the result back as
// files in the app's cache directory.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;
    private static boolean compress;
    private static int maxSelectNum = Integer.MAX_VALUE;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The mime type argument is ignored here, so every pick is treated the same; PictureSelector
     * uses it to choose between images, video and audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /**
     * As with openGallery, the mime type is ignored here, while PictureSelector uses it to set
     * what the camera records.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    static void startPick(Activity activity, boolean compressResult, int max) {
        appContext = activity.getApplicationContext();
        compress = compressResult;
        maxSelectNum = max > 0 ? max : Integer.MAX_VALUE;
    }

    /** The pictures of a pick's result: the camera's photo, or the chosen content copied to files. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) return result;
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        try {
            Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
            if (photo instanceof Bitmap) {
                File file = newFile(dir);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                result.add(media(dir, file));
                return result;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if (result.size() >= maxSelectNum) break;
                File file;
                if ("file".equals(uri.getScheme())) {
                    file = new File(uri.getPath());
                } else {
                    file = newFile(dir);
                    try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        if (in == null) continue;
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    }
                }
                result.add(media(dir, file));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static File newFile(File dir) throws IOException {
        return File.createTempFile("IMG_", ".jpg", dir);
    }

    private static LocalMedia media(File dir, File file) throws IOException {
        String compressPath = null;
        if (compress) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                File compressed = newFile(dir);
                try (OutputStream out = new FileOutputStream(compressed)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                compressPath = compressed.getPath();
            }
        }
        return new LocalMedia(file.getPath(), compressPath);
    }
}
