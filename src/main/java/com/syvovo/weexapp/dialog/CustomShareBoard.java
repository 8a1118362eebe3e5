/*
 * Shows a full-width pop-up of share targets and reports the one the user picks back to Weex
 * JavaScript. The constructor stores the activity and callback, then builds the view and wires its
 * buttons to this object. A click first closes the pop-up. If a callback was given, it then
 * receives a JSON string whose "shareTo" field names the chosen platform.
 */
package com.syvovo.weexapp.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;
import com.yiguo.ygweexlib.R;

public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

    /**
     * These strings are the values sent in "shareTo", so the JavaScript side must compare against
     * exactly these texts.
     */
    public static final String SOCIAL_TYPE_WECHAT = "wechat";

    public static final String SOCIAL_TYPE_WECHATMOMENT = "wechat_moment";

    public static final String SOCIAL_TYPE_QQZONE = "qq";

    public static final String SOCIAL_TYPE_WEIBO = "weibo";

    public static final String SOCIAL_TYPE_DINGTALK = "dingtalk";

    private Activity mActivity;

    /**
     * May be null; onClick then only closes the pop-up and reports nothing.
     */
    private JSCallback share_callback;

    public CustomShareBoard(Activity activity,JSCallback callback) {

        super(activity);

        this.mActivity = activity;

        this.share_callback=callback;

        initView(activity);



    }

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.custom_board, null);

        view.findViewById(R.id.wechat).setOnClickListener(this);

        view.findViewById(R.id.wechat_circle).setOnClickListener(this);

        view.findViewById(R.id.sina).setOnClickListener(this);

        view.findViewById(R.id.qzone).setOnClickListener(this);

        setContentView(view);

        // Full width and content height let the board span the screen at its natural size.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        // A non-null background lets touches outside the window and the back key dismiss the
        // pop-up.
        setBackgroundDrawable(new BitmapDrawable());

        setTouchable(true);


    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Dismissal happens before the null check, so the board closes on every click even when
        // nothing is reported.
        dismiss();

        if(share_callback==null)
            return;

        // If the clicked id matches no branch, the callback receives "{}" with no "shareTo" field.
        JSONObject resultObj = new JSONObject();

        if (id == R.id.wechat) {
            resultObj.put("shareTo",SOCIAL_TYPE_WECHAT);

        }else if (id == R.id.wechat_circle) {

            resultObj.put("shareTo",SOCIAL_TYPE_WECHATMOMENT);

        }

        // These checks are separate ifs rather than else-ifs, so each match writes "shareTo" and
        // the last matching check sets the value sent.
        if (id == R.id.qzone) {

            resultObj.put("shareTo",SOCIAL_TYPE_QQZONE);

        }

        if (id == R.id.sina) {

            resultObj.put("shareTo",SOCIAL_TYPE_WEIBO);

        }

        if (id == R.id.ddtalk) {

            resultObj.put("shareTo",SOCIAL_TYPE_DINGTALK);

        }

        share_callback.invoke(resultObj.toString());
    }
}
