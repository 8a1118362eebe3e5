/*
 * Builds the crop dialog for a picked picture. It shows a downscaled copy and, on the positive
 * button, gives the listener a centred square cut from it. The dialog is returned unshown.
 */
package com.syvovo.weexapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/** The crop step after picking a picture: shows it, and on OK hands on its centre square. */
public class CutPickBuilder {

    public interface OnGetImageListener {
        void onImageSelected(Bitmap bm);
    }

    public Dialog build(Activity activity, String path, final OnGetImageListener listener) {
        // Decoded once when the dialog is built; the same bitmap is shown and later cropped.
        final Bitmap picture = ImageTools.zoomBitmap(new File(path));
        ImageView view = new ImageView(activity);
        view.setAdjustViewBounds(true);
        view.setImageBitmap(picture);
        return new AlertDialog.Builder(activity)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A failed decode or an absent listener ends here without a crop.
                        if (picture == null || listener == null) return;
                        // Centred square, e.g. 1280x960 gives a 960 side starting at x 160, y 0.
                        int side = Math.min(picture.getWidth(), picture.getHeight());
                        listener.onImageSelected(Bitmap.createBitmap(picture,
                                (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side));
                    }
                })
                .create();
    }
}
