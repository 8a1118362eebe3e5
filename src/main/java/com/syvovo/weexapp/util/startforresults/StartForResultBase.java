/*
 * Contract shared by the camera and gallery pickers: one call launches an activity for a result,
 * another consumes the reply, and distinct request codes keep replies apart.
 */
package com.syvovo.weexapp.util.startforresults;

import android.content.Intent;

/**
 * 使用Activity.startActivityForResult()的方式待实现的基类
 */

public interface StartForResultBase {

    int REQUESTCODE_CAPTURE_CAMERA = 99;
    int REQUESTCODE_CAPTURE_GALLERY = 100;

    /** 通过Activity发起StartActivityForResult()调用 */
    void startActivityForResult();

    /** 设置选择图片后的效果样式：裁切/不裁切,默认是裁切*/
    void setStyle(int style);

    /** Activity.startActivityForResult()的返回监听 */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
