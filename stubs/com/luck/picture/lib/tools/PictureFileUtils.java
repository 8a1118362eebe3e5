// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the folder where photos and videos taken and
// copies of picked files are kept, and its clearing.
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.PictureSelector;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The app's external files folder (its internal one if there is none) / PictureSelector. */
    public static File getCacheDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) root = context.getFilesDir();
        File dir = new File(root, "PictureSelector");
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        PictureSelector.forgetFiles(context);
        File[] files = getCacheDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }
}
