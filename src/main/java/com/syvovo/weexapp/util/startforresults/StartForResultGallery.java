/*
 * Lets the user pick an image from the gallery or any content provider and delivers it, cropped or
 * scaled, to the listener. startActivityForResult sends an ACTION_GET_CONTENT intent whose form
 * depends on the API level. The host Activity forwards the reply to onActivityResult, which passes
 * the returned Uri to dealGallery. dealGallery turns content Uris into file paths through
 * ImageTools and treats other Uris as plain paths. It then checks the size and either opens the
 * crop dialog at once or posts a scaled Bitmap to the listener 500 ms later.
 */
package com.syvovo.weexapp.util.startforresults;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import com.syvovo.weexapp.util.CutPickBuilder;
import com.syvovo.weexapp.util.ImageTools;
import com.syvovo.weexapp.util.Toast;

import java.io.File;

/**
 * 从相册选择图片的功能处理
 */
public class StartForResultGallery implements StartForResultBase {
    /** 选择图片后不进行裁切 */
    public static final int STYLE_NORMAL = 0;
    /** 默认选择图片后，进行裁切功能 */
    public static final int STYLE_CROP = 1;
    /**
     * STYLE_CROP by default; any other value takes the no-crop branch in dealGallery.
     */
    int style = 1;

    Activity activity;
    CutPickBuilder.OnGetImageListener listener;
    public StartForResultGallery(Activity activity, CutPickBuilder.OnGetImageListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful reply carrying this class's request code is handled; the picked image
        // arrives as the intent's data Uri.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode != REQUESTCODE_CAPTURE_GALLERY) return;

            // 如果是直接从相册获取
        dealGallery(data.getData());
    }

    /** 从相册选择图片 */
    @Override
    public void startActivityForResult() {
        // KITKAT is API 19: older versions use pickImageLower, and 19 and later use
        // pickImageHigher.
        if (Build.VERSION_CODES.KITKAT > Build.VERSION.SDK_INT) {
            pickImageLower();
        } else {
            pickImageHigher();
        }
    }

    @Override
    public void setStyle(int style){
        this.style =style;
    }

    /**
     *  版本在<4.4的时候选择图片
     */
    private void pickImageLower(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Points the picker at the external images collection and limits it to image MIME types.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUESTCODE_CAPTURE_GALLERY);
    }

    /**
     *  版本在>=4.4的时候选择图片
     */
    @SuppressLint("InlinedApi")
    private void pickImageHigher(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE restricts the choice to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUESTCODE_CAPTURE_GALLERY);
    }

    private void dealGallery(final Uri originalUri){
        // A null Uri ends the method with no message.
        if (originalUri != null) {
            try {
                // A Uri without a scheme throws here, and the catch below tells the user.
                if (originalUri.getScheme().contains("content")) {
                    // The content Uri is resolved to a filesystem path by
                    // ImageTools.getAbsoluteImagePath; the same lookup is repeated for the crop
                    // dialog or the delayed Runnable rather than kept in a variable.
                    if (ImageTools.isInSize(new File(ImageTools.getAbsoluteImagePath(originalUri, activity)))) {
                        if(style==STYLE_CROP){
                            // Unlike the no-crop branch and the camera class, the crop dialog
                            // opens immediately, with no 500 ms delay.
                            new CutPickBuilder().build(activity, ImageTools
                                    .getAbsoluteImagePath(originalUri, activity), listener).show();
                        }else{
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bm = ImageTools.zoomBitmap(new File(ImageTools.getAbsoluteImagePath(originalUri,activity)));
                                    if(listener!=null){
                                        listener.onImageSelected(bm);
                                    }
                                }
                            }, 500);
                        }
                    } else {
                        Toast.makeText(activity, "选择的图片超过3M,请重新选择！", android.widget.Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // 如果该文件未超过3M
                    if (ImageTools.isInSize(new File(originalUri.getPath()))) {
                        if(style==STYLE_CROP){
                            new CutPickBuilder().build(activity, originalUri.getPath(), listener).show();
                        }else{
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bm = ImageTools.zoomBitmap(new File(originalUri.getPath()));
                                    if(listener!=null){
                                        listener.onImageSelected(bm);
                                    }
                                }
                            }, 500);
                        }
                    } else {
                        Toast.makeText(activity, "选择的图片超过3M,请重新选择！", android.widget.Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (OutOfMemoryError e) {
                // Out-of-memory errors are only logged; the user sees no message.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                // Any other failure, such as the missing scheme noted above, is logged and the
                // user is asked to pick again.
                Toast.makeText(activity, "选择的图片无法读取,请重新选择！", android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }
}
