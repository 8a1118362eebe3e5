/*
 * Takes a photo with the system camera and hands it either to a crop dialog or, scaled, straight
 * to the listener. startActivityForResult tells the camera app to write into a fixed file named
 * photo.jpg, so each capture replaces the previous one. The hosting Activity must forward its
 * result to onActivityResult, which reads that same file back. The file location and how its Uri
 * is built depend on the API level, and the read-back branch uses the same test. The style field,
 * set before the result arrives, decides crop or no crop.
 */
package com.syvovo.weexapp.util.startforresults;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.syvovo.weexapp.util.CutPickBuilder;
import com.syvovo.weexapp.util.ImageTools;
import com.syvovo.weexapp.util.Toast;

import java.io.File;

/**
 * 摄像头相关的选择图片功能处理
 */

public class StartForResultCamera implements StartForResultBase {

    /**
     * External-storage folder used by createFile; the camera writes here on API 24 and later.
     */
    public static final String root = Environment.getExternalStorageDirectory() + "/ygweexImgs";
    private static final String FILENAME = "photo.jpg";
    /**
     * Ensures the root folder exists, then returns a File for the name inside it without creating
     * the file itself; e.g. "photo.jpg" gives root + "/photo.jpg".
     */
    public static File createFile(String name){
        File file = new File(root);
        if(!file.exists()){
            file.mkdirs();
        }

        return new File(root, name);
    }

    CutPickBuilder.OnGetImageListener listener;
    public StartForResultCamera(Activity activity, CutPickBuilder.OnGetImageListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    /** 选择图片后不进行裁切 */
    public static final int STYLE_NORMAL = 0;
    /** 默认选择图片后，进行裁切功能 */
    public static final int STYLE_CROP = 1;
    /**
     * Starts as STYLE_CROP; any value other than STYLE_CROP takes the no-crop branch when the
     * result comes back.
     */
    int style = 1;

    Activity activity;

    /**
     * 通过Activity调用：打开摄像头(Android 7.0之后不能使用Uri.fromFile(file);的方式)
     */
    @Override
    public void startActivityForResult(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // On API 24 and later the file path is wrapped by FileProvider, and the camera app is
        // granted read and write access to that Uri so it can store the photo.
        if(Build.VERSION.SDK_INT >= 24){
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.yiguo.utils.startforresults", createFile(FILENAME)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageTools.createFile(FILENAME)));
        }

        // The request code lets onActivityResult ignore replies meant for other requests.
        activity.startActivityForResult(intent, REQUESTCODE_CAPTURE_CAMERA);
    }

    @Override
    public void setStyle(int style) {
        this.style =style;
    }

    /**
     * 处理返回的图片信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Cancelled or failed captures are dropped without any message.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            // 拍照返回
            case REQUESTCODE_CAPTURE_CAMERA:
                // Uses the same API 24 test as startActivityForResult, so the file is read from
                // where the camera was told to write it.
                if(Build.VERSION.SDK_INT < 24){
                    loadImageLower();
                }else{
                    loadImageHyper();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Reads back the photo written through the FileProvider path.
     */
    private void loadImageHyper(){
        // 如果该文件未超过3M
        if (ImageTools.isInSize(createFile(FILENAME))) {
            if(style ==STYLE_CROP){
                // The Handler binds to the calling thread's Looper, so the dialog is built about
                // 500 ms later on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new CutPickBuilder().build(activity, (createFile(FILENAME).getAbsolutePath()), listener).show();
                    }
                }, 500);
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // zoomBitmap turns the file into a scaled Bitmap; with a null listener the
                        // result is discarded.
                        Bitmap bm = ImageTools.zoomBitmap(createFile(FILENAME));
                        if(listener!=null){
                            listener.onImageSelected(bm);
                        }
                    }
                }, 500);
            }
        } else {
            // When the file is too large, the user is told and nothing reaches the listener.
            Toast.makeText(activity, "选择的图片超过3M,请重新选择！", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as loadImageHyper, but on the file from ImageTools.createFile, matching the
     * Uri.fromFile target given to the camera before API 24.
     */
    private void loadImageLower(){
        // An OutOfMemoryError thrown while checking the file or posting the work ends the method
        // silently; errors inside the delayed Runnables happen later and are not caught here.
        try {
            // 如果该文件未超过3M
            if (ImageTools.isInSize(ImageTools.createFile(FILENAME))) {
                if(style ==STYLE_CROP){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new CutPickBuilder().build(activity, ImageTools.createFile(FILENAME).getAbsolutePath(), listener).show();
                        }
                    }, 500);
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            File f = ImageTools.createFile(FILENAME);
                            Bitmap bm = ImageTools.zoomBitmap(f);
                            if(listener!=null){
                                listener.onImageSelected(bm);
                            }
                        }
                    }, 500);
                }
            } else {
                Toast.makeText(activity, "选择的图片超过3M,请重新选择！", android.widget.Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
        }
    }
}
