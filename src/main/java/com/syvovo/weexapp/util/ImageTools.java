package com.syvovo.weexapp.util;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvovo.weexapp.util.startforresults.StartForResultCamera;

import java.io.File;

/** Files and bitmaps of the pictures a Weex page picks or takes. */
public class ImageTools {
    /** Largest picture taken on: 3M. */
    private static final long MAX_SIZE = 3L * 1024 * 1024;
    /** Longest side of a picture handed on. */
    private static final int MAX_SIDE = 1280;

    /** A file of that name in the pictures' folder (the folder is made, the file is not). */
    public static File createFile(String name) {
        return StartForResultCamera.createFile(name);
    }

    /** The path of the picture file of that name (without its .jpg). */
    public static String getFilePathEx(String name) {
        return createFile(name + ".jpg").getAbsolutePath();
    }

    public static boolean isInSize(File file) {
        return file.length() <= MAX_SIZE;
    }

    /** The picture, decoded at a scale that keeps its longest side at most MAX_SIDE. */
    public static Bitmap zoomBitmap(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
    }

    /** The file path of a picked content uri (its media store entry), else the uri's own path. */
    public static String getAbsoluteImagePath(Uri uri, Activity activity) {
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            }
        }
        return uri.getPath();
    }
}
