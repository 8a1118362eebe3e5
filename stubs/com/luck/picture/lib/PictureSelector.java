// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): hands the pick on to the
// system: openGallery(...).forResult(code) starts Intent.ACTION_GET_CONTENT, openCamera(...).forResult
// starts MediaStore.ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE writing into the app's PictureSelector
// folder (through the FileProvider "<package>.provider"). obtainMultipleResult turns the result
// Intent into LocalMedia with real file paths (picked content is copied into that folder).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Starts a pick through PictureSelectionModel and reads its result. The library hands the chosen
 * media back inside the result intent. Here the result is rebuilt from the intent's uris plus
 * static fields that the last forResult set, so a result must be read after the request that made
 * it and before another request starts.
 */
public final class PictureSelector {

    private static Context appContext;
    /** The file the last camera request writes to, its mime type and the uri handed to the camera. */
    private static File captureFile;
    private static String captureType;
    private static Uri captureUri;
    private static int maxSelectNum = Integer.MAX_VALUE;
    /** Copies already made of picked content, so that repeated calls give the same files. */
    private static final Map<String, String> copies = new HashMap<>();

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.requireContext()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Context getContext() {
        return activity != null ? activity : fragment.requireContext();
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    static void expectCapture(File file, String type, Uri uri) {
        captureFile = file;
        captureType = type;
        captureUri = uri;
        maxSelectNum = 1;
    }

    static void expectPick(int max) {
        captureFile = null;
        captureType = null;
        captureUri = null;
        maxSelectNum = max > 0 ? max : Integer.MAX_VALUE;
    }

    /** Called when the PictureSelector folder is cleared. */
    public static void forgetFiles(Context context) {
        appContext = context.getApplicationContext();
        copies.clear();
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri single = data != null ? data.getData() : null;
        ClipData clip = data != null ? data.getClipData() : null;
        if (captureFile != null && captureFile.length() > 0 && (single == null || single.equals(captureUri))) {
            result.add(new LocalMedia(captureFile.getPath(), captureType));
            return result;
        }
        if (clip != null) {
            // The count cap is applied only here, after the system picker has returned, while the
            // library stops the user from choosing past it.
            for (int i = 0; i < clip.getItemCount() && result.size() < maxSelectNum; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) result.add(toLocalMedia(uri));
            }
        } else if (single != null) {
            result.add(toLocalMedia(single));
        }
        return result;
    }

    /** The file's extension in lower case ("jpg", "mp4"), or "" when it has none. */
    public static String getFileType(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    private static LocalMedia toLocalMedia(Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = uri.getPath();
            return new LocalMedia(path, typeOfName(path));
        }
        String key = uri.toString();
        String path = copies.get(key);
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        if (path == null) {
            String name = displayName(resolver, uri);
            if (getFileType(name).isEmpty() && type != null) {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
                if (extension != null) name = name + "." + extension;
            }
            File copy = new File(PictureFileUtils.getCacheDir(appContext), System.currentTimeMillis() + "_" + name);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while (in != null && (n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            } catch (IOException e) {
                // A failed read throws, where the library's own gallery hands back paths without
                // making any copy.
                throw new IllegalStateException("cannot read " + uri, e);
            }
            path = copy.getPath();
            copies.put(key, path);
        }
        return new LocalMedia(path, type != null ? type : typeOfName(path));
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0)).getName();
            }
        }
        String last = uri.getLastPathSegment();
        return last != null ? new File(last).getName() : "media";
    }

    private static String typeOfName(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(path));
        }
        return type != null ? type : "image/jpeg";
    }
}
