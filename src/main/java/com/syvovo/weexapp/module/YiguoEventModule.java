/*
 * Exposes native actions to Weex JavaScript pages: each annotated method runs on the UI thread and
 * receives a JSON string, which it parses with org.json (falling back to defaults for missing
 * keys). It then forwards the values to the hosting activity, usually a WeexBlockModelPage, or to
 * a system intent. Results go back to JavaScript through the JSCallback, either as a fastjson map
 * or as a JSON string. Most methods return silently when the parameter string is empty or the
 * context is not the expected activity type. Sharing stores its callback and type in instance
 * fields so the asynchronous share listener can report the outcome later.
 */
package com.syvovo.weexapp.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvovo.uauslese.modulelinker.bean.SinglePickerRequestParams;
import com.syvovo.uauslese.modulelinker.interfaces.BottomSheetConfirmedListener;
import com.syvovo.uauslese.share.SocialFactory;
import com.syvovo.uauslese.share.platforms.ImplShareCallback;
import com.syvovo.weexapp.activity.WeexBlockModelPage;
import com.syvovo.weexapp.entity.PickerEntity;
import com.syvovo.weexapp.util.WeexUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weex 业务模块，供 JS 调用
 */
public class YiguoEventModule extends WXModule {

    private static final String TAG = "YiguoEventModule";

    /**
     * Type names JavaScript may pass as "type" to sharedto; getTypeByWeex turns each one into the
     * key that SocialFactory expects.
     */
    public static final String WEEXTYPE_QQ = "qq";
    public static final String WEEXTYPE_WEIXINFRIEND = "weixinfriend";
    public static final String WEEXTYPE_WEIXINTIMELINE = "weixintimeline";
    public static final String WEEXTYPE_WEIBO = "weibo";
    public static final String WEEXTYPE_DINGDING = "dingding";

    private static final String WEEX_CATEGORY = "com.taobao.android.intent.category.WEEX";
    /**
     * Request code used by openRouterforResult when it starts a page for a result.
     */
    public static int GENERAL_RESULTREQUEST = 119;


    //1.closeWindow(animation,index) 关闭当前页
    //2.openRouter(routerUrl)打开新路由。
    //3.getDeviceInfo()获取设备信息。
    //4.showAddressPicker()显示地址选择。
    //5.showKeyboard(placeholder,maxtextlength,maxvisiblelines）显示键盘并带文字键入。
    //6.setNavBar 设置导航条。
    //7.showShareMenu()设置分享菜单内容。
    //8.shareTo(title,content,imgurl,linkurl,type)分享给第三方（例如：微信、QQ、微博等。）
    //9.imageUpload(maxselect,croptype,maxlength,allowvideo,allowimage)上传图片和视频。
    //10.payOrder(orderId,payType)支付订单。

    @JSMethod(uiThread = true)
    public void closewindow(String params, JSCallback callback) {
        // Only the activity is finished; animation and index are parsed with fallbacks (false and
        // 1) and are used only for logging.
        Log.d(TAG, "closewindow  params:" + params);

        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = null;

        boolean animation = false;
        try {
            jsonObject = new JSONObject(params.toString());
            animation = jsonObject.getBoolean("animation");
        } catch (Exception e) {
            e.printStackTrace();
            animation = false;
        }

        int index = 1;
        try {
            // If the earlier parse failed, jsonObject is null; the resulting exception lands in
            // this catch, so index stays 1.
            index = jsonObject.getInt("index");
        } catch (Exception e) {
            e.printStackTrace();
            index = 1;
        }

        Log.d(TAG, "closewindow  animation:" + animation + " index:" + index);

        Context context = mWXSDKInstance.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // Closes the hosting activity when the context is one; otherwise the call has no effect.
        activity.finish();
    }

    @JSMethod(uiThread = true)
    public void openrouter(String params, JSCallback callback) {
        Log.d(TAG, "openrouter  params:" + params);

        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = null;

        String routerurl = "";
        // Stays -1 when "data" is absent, empty or has no bsType, and that -1 is what
        // chooseAddress receives.
        int bsType = -1;
        try {
            jsonObject = new JSONObject(params.toString());
            routerurl = jsonObject.getString("routerurl");

            // 地址选择页面的 routerurl 固定，但需要多传入 bsType。
            String routeurlData = jsonObject.optString("data");
            if (!TextUtils.isEmpty(routeurlData)) {
                JSONObject routeurlJsonObj = new JSONObject(routeurlData);
                bsType = routeurlJsonObj.optInt("bsType", -1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The two address routes are handled inside the hosting page instead of by an intent; the
        // context is cast directly, so these routes must come from a WeexBlockModelPage.
        if (routerurl.contains("yplpjingpin://" + "selectdeliveryarea")
                || routerurl.contains("yplpjingpin://" + "selectreturnarea")) {
            WeexBlockModelPage activity = (WeexBlockModelPage) mWXSDKInstance.getContext();
            activity.chooseAddress(bsType, routerurl, callback);
            return;
        }

        try {
            // When the first parse failed, jsonObject is null; the exception from this line is
            // caught below, so nothing is opened.
            String data = jsonObject.optString("data");

            Context context = mWXSDKInstance.getContext();

            // Any other route is opened as a VIEW intent, and the activity registered for its URI
            // scheme receives the raw "data" string as an extra.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(routerurl));
            intent.putExtra("data", data);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return;

    }

    @JSMethod(uiThread = true)
    public void getdeviceinfo(JSCallback callback) {
        Log.d(TAG, "getDeviceInfo ");

        if (callback == null) {
            return;
        }

        // Width and height stay 0 when the context is not an activity, but the status bar height
        // is still reported.
        int width = 0;
        int height = 0;

        Context context = mWXSDKInstance.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            width = outMetrics.widthPixels;
            height = outMetrics.heightPixels;
        }

        // A fastjson map is passed so Weex hands JavaScript an object with keys width, height and
        // statusbarheight.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

        jsonObject.put("width", width);
        jsonObject.put("height", height);
        jsonObject.put("statusbarheight", getDimensionPixelSize(mWXSDKInstance.getContext()));
        callback.invoke(jsonObject);
    }

    /**
     * Reads the platform's status_bar_height dimension. If it cannot be found or is 0, it
     * estimates 20dp times screen density and rounds up; for example, a density of 2.625 gives
     * ceil(52.5) = 53 pixels.
     */
    private int getDimensionPixelSize(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (result == 0) {
            final float defaultStatusBarHeightDp = 20;
            float density = context.getResources().getDisplayMetrics().density;
            result = (int) Math.ceil(defaultStatusBarHeightDp * density);
        }
        return result;
    }

    @JSMethod(uiThread = true)
    public void showAddressPicker(String params, JSCallback callback) {
        Log.d(TAG, "showAddressPicker ");

        if (callback == null) {
            return;
        }

        Log.d(TAG, "showAddressPicker  params:" + params);
        JSONObject jsonObject = null;
        // optString yields "" for any missing id, so the picker receives empty strings rather than
        // null.
        String provinceId = "";
        String cityId = "";
        String districtId = "";
        if (!TextUtils.isEmpty(params)) {
            try {
                jsonObject = new JSONObject(params);
                provinceId = jsonObject.optString("provinceId");
                cityId = jsonObject.optString("cityId");
                districtId = jsonObject.optString("districtId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            // The page shows the province/city/district picker and later answers through the
            // callback; with any other context nothing happens and the callback is never invoked.
            activity.showProvinceCityZonePicker(provinceId, cityId, districtId, callback);
        }


    }

    @JSMethod(uiThread = true)
    public void showkeyboard(String params, JSCallback callback) {
        Log.d(TAG, "showkeyboard  params:" + params);

        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = null;

        String placeholder = "";
        try {
            jsonObject = new JSONObject(params.toString());
            placeholder = jsonObject.getString("placeholder");
        } catch (Exception e) {
            e.printStackTrace();
            placeholder = "";
        }

        // 100 characters and 3 visible lines are the fallbacks whenever a key is missing, not
        // numeric, or the JSON failed to parse.
        int maxtextlength = 100;
        try {
            maxtextlength = jsonObject.getInt("maxtextlength");
        } catch (Exception e) {
            e.printStackTrace();
            maxtextlength = 100;
        }

        int maxvisiblelines = 3;
        try {
            maxvisiblelines = jsonObject.getInt("maxvisiblelines");
        } catch (Exception e) {
            e.printStackTrace();
            maxvisiblelines = 3;
        }

        Log.d(TAG, "showKeyBoard  placeholder:" + placeholder + " maxtextlength:" + maxtextlength + " maxvisiblelines:" + maxvisiblelines);
        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            // The typed text is returned by the page through the callback, not by this module.
            activity.showKeyboard(callback, maxtextlength, placeholder, maxvisiblelines);
        }


    }

    @JSMethod(uiThread = true)
    public void setnavbar(String params, JSCallback callback) {
        Log.d(TAG, "setnavbar  params:" + params);

        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(params.toString());
        } catch (Exception e) {
        }

        // opt* lookups default to "" for strings and false for booleans, so any key left out keeps
        // its default behaviour, except the title, which is always set.
        String navbartitle = jsonObject.optString("navbartitle");
        boolean navbarhidden = jsonObject.optBoolean("navbarhidden");
        boolean hidenavbottomline = jsonObject.optBoolean("hidenavbottomline");
        boolean fullscreenges = jsonObject.optBoolean("fullscreenges");
        String rightbuttontext = jsonObject.optString("rightbuttontext");
        String rightbuttonimgurl = jsonObject.optString("rightbuttonimgurl");
        boolean hidenavleftbutton = jsonObject.optBoolean("hidenavleftbutton");

        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            activity.setTitle(navbartitle);
            // Hiding the bar also hides its bottom line; hidenavbottomline alone hides only the
            // line.
            if (navbarhidden) {
                activity.setHeaderVisible(false);
                activity.setHeaderLineVisible(false);
            }
            if (hidenavbottomline) {
                activity.setHeaderLineVisible(false);
            }
            if (hidenavleftbutton) {
                activity.setTitleLeftIconVisible(false);
            }

            // Both the right text and the right icon are passed every call, even when empty, and
            // share one callback, so a tap on either reaches the same JavaScript handler.
            activity.setTitleRightText(rightbuttontext,callback);
            activity.setTitleRightIcon(rightbuttonimgurl,callback);
        }


    }

    @JSMethod(uiThread = true)
    public void showsharemenu(String params, JSCallback callback) {
        Log.d(TAG, "showsharemenu  params:" + params);

        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = null;

        String title = "";
        try {
            jsonObject = new JSONObject(params.toString());
            // A missing field leaves the value "". Because title is read first and parsing shares
            // its try, a parse failure leaves jsonObject null, and every later read fails into its
            // own catch.
            title = jsonObject.getString("title");
        } catch (Exception e) {
            title = "";
        }

        String content = "";
        try {
            content = jsonObject.getString("content");
        } catch (Exception e) {
        }

        String imgurl = "";
        try {
            imgurl = jsonObject.getString("imgurl");
        } catch (Exception e) {
        }

        String linkurl = "";
        try {
            linkurl = jsonObject.getString("linkurl");
        } catch (Exception e) {
        }

        Log.d(TAG, "showShareMenu  title:" + title + " content:" + content + " imgurl:" + imgurl + " linkurl:" + linkurl);

        JSONObject retObject = new JSONObject();
        try {
            retObject.put("code", 0);
            retObject.put("msg", "");
            retObject.put("data", "");
        } catch (JSONException e) {
        }


        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            // The page builds and shows the share menu from these four values and reports back
            // through the callback.
            activity.showSharemenu(title, content, imgurl, linkurl, callback);
        }

    }

    /**
     * Set on each sharedto call and read by the share listener later, so a second share started
     * before the first finishes makes both outcomes go to the newer callback and type.
     */
    private JSCallback callback_shareTo = null;
    private String weextype  = null;

    @JSMethod(uiThread = true)
    public void sharedto(final String params, final JSCallback callback) {
        Log.d(TAG, "sharedto  params:" + params);

        if (TextUtils.isEmpty(params)) {
            return;
        }

        // Stored before parsing so even the empty-type reply below goes through this field.
        callback_shareTo = callback;

        JSONObject jsonObject = null;

        weextype = "";
        try {
            jsonObject = new JSONObject(params.toString());
            weextype = jsonObject.getString("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String title = "";
        try {
            title = jsonObject.getString("title");
        } catch (Exception e) {
            e.printStackTrace();
            title = "";
        }

        String content = "";
        try {
            content = jsonObject.getString("content");
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }

        String imgurl = "";
        try {
            imgurl = jsonObject.getString("imgurl");
        } catch (Exception e) {
            e.printStackTrace();
            imgurl = "";
        }

        String linkurl = "";
        try {
            linkurl = jsonObject.getString("linkurl");
        } catch (Exception e) {
            e.printStackTrace();
            linkurl = "";
        }


        Log.d(TAG, "sharedTo  weextype:" + weextype + " title:" + title + " content:" + content + " imgurl:" + imgurl + " linkurl:" + linkurl);

        JSONObject retObject = new JSONObject();


        // Unknown names, including "", map to "", so an unrecognised non-empty type still reaches
        // SocialFactory with an empty key.
        String type = getTypeByWeex(weextype);

        // Without a type the reply is code 0, msg explaining that type is empty, data "", sent at
        // once without calling any share platform.
        if (TextUtils.isEmpty(weextype)) {
            {
                try {
                    retObject.put("code", 0);
                    retObject.put("msg", "type为空");
                    retObject.put("data", weextype);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback_shareTo != null) {
                    callback_shareTo.invoke(retObject.toString());
                }

                return;
            }
        }

        // The context is cast to Activity, so sharing assumes an activity host. Each listener
        // outcome replies with a JSON string: code 1 on success, 0 on failure or cancel, msg from
        // the platform and data set to the Weex type name.
        SocialFactory.Companion.createInstance(type).share((Activity) mWXSDKInstance.getContext(), title, content, linkurl, imgurl, "鲸品", new ImplShareCallback() {
            @Override
            public void shareSucceed(String msg) {
                try {
                    retObject.put("code", 1);
                    retObject.put("msg", msg);
                    retObject.put("data", weextype);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback_shareTo != null) {
                    callback_shareTo.invoke(retObject.toString());
                }
            }

            @Override
            public void shareFailed(String msg) {
                try {
                    retObject.put("code", 0);
                    retObject.put("msg", msg);
                    retObject.put("data", weextype);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback_shareTo != null) {
                    callback_shareTo.invoke(retObject.toString());
                }
            }

            @Override
            public void shareCanceled(String msg) {
                try {
                    retObject.put("code", 0);
                    retObject.put("msg", msg);
                    retObject.put("data", weextype);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback_shareTo != null) {
                    callback_shareTo.invoke(retObject.toString());
                }

            }
        });

    }

    /**
     * Compares exact, case-sensitive strings against the WEEXTYPE_ constants; for example "weibo"
     * returns "weibo" and "dingding" returns "dingtalk". Anything else returns "". A null argument
     * throws a NullPointerException from compareTo.
     */
    public static String getTypeByWeex(String type) {
        if (type.compareTo(WEEXTYPE_QQ) == 0) {
            return "qq";
        } else if (type.compareTo(WEEXTYPE_WEIXINFRIEND) == 0) {
            return "wechat_moment";
        } else if (type.compareTo(WEEXTYPE_WEIXINTIMELINE) == 0) {
            return "wechat";
        } else if (type.compareTo(WEEXTYPE_WEIBO) == 0) {
            return "weibo";
        } else if (type.compareTo(WEEXTYPE_DINGDING) == 0) {
            return "dingtalk";
        }

        return "";
    }


    @JSMethod(uiThread = true)
    public void imageupload(String params, JSCallback callback) throws Exception {
        Log.d(TAG, "imageupload  params:" + params);

        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without maxselect one item may be chosen; croptype defaults to 0.
        int maxselect = 1;
        if (jsonObject.has("maxselect")) {
            maxselect = jsonObject.optInt("maxselect");
        }

        int croptype = 0;
        if (jsonObject.has("croptype")) {
            croptype = jsonObject.optInt("croptype");
        }

        // 未传 maxlength 时沿用 croptype 的值
        int maxlength = croptype;
        if (jsonObject.has("maxlength")) {
            maxlength = jsonObject.optInt("maxlength");
        }

        // allowvideo and allowimage are mandatory: a missing key throws before the page is
        // reached, so no picker opens and the callback is not invoked.
        boolean allowvideo = true;
        if (jsonObject.has("allowvideo")) {
            allowvideo = jsonObject.optBoolean("allowvideo");
        } else {
            throw new Exception("allowvideo参数必须传");
        }

        boolean allowimage = true;
        if (jsonObject.has("allowimage")) {
            allowimage = jsonObject.optBoolean("allowimage");
        } else {
            throw new Exception("allowimage参数必须传");
        }

        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            // The third argument is a fixed 300 rather than a value from the parameters.
            activity.imageUpload(maxselect, maxlength, 300, allowvideo, allowimage, callback);
        }


    }

    @JSMethod(uiThread = true)
    public void payOrder(String params, JSCallback callback) throws Exception {
        Log.d(TAG, "payOrder  params:" + params);

        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Defaults are an empty order id and pay type 0; the page performs the payment and reports
        // through the callback.
        String orderId = "";
        if (jsonObject.has("orderId")) {
            orderId = jsonObject.optString("orderId");
        }

        int payType = 0;
        if (jsonObject.has("payType")) {
            payType = jsonObject.optInt("payType");
        }

        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            activity.payOrder(orderId, payType, callback);
        }


    }

    @JSMethod(uiThread = true)
    public void takephoto(String params, JSCallback callback) {
        Log.d(TAG, "takephoto  params:" + params);

        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int croptype = 0;
        if (jsonObject.has("croptype")) {
            croptype = jsonObject.optInt("croptype");
        }

        // Here maxlength falls back to 300, unlike imageupload, where it falls back to croptype.
        int maxlength = 300;
        if (jsonObject.has("maxlength")) {
            maxlength = jsonObject.optInt("maxlength");
        }

        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            activity.takePhotoUpload(croptype, maxlength, callback);
        }


    }

    @JSMethod(uiThread = true)
    public void showDoubleComponentsPicker(String params, JSCallback callback) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // fastjson maps the whole parameter string onto PickerEntity fields by name, so JavaScript
        // must use that class's property names.
        PickerEntity pickerEntity = JSON.parseObject(params, PickerEntity.class);

        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            activity.showDoubleComponentsPicker(pickerEntity, callback);
        }
    }

    @JSMethod(uiThread = true)
    public void showSingleComponentsPicker(String params, final JSCallback callback) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        SinglePickerRequestParams singleRequestParams = SinglePickerRequestParams.Companion.parseJson(params);
        Context context = mWXSDKInstance.getContext();
        // Only the chosen index is sent back, as {"firstSelectIndex": n}; the selected data string
        // is not included.
        BottomSheetConfirmedListener listener = new BottomSheetConfirmedListener() {
            @Override
            public void onDataSelected(String data, int firstSelectIndex) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("firstSelectIndex", firstSelectIndex);
                callback.invoke(result);
            }
        };
        // The context is cast to Activity without a type check, and the picker is shown through
        // the shared external interface rather than the page.
        WeexUtils.externalInterface.showSinglePicker(((Activity) context), singleRequestParams.getFirstSelectIndex(), singleRequestParams.getData(), singleRequestParams.getTitle(), listener);
    }

    @JSMethod(uiThread = true)
    public void imagebrowser(String params) {
        Log.d(TAG, "浏览图片跟视频");

        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean showsavebutton = false;
        if (jsonObject.has("showsavebutton")) {
            showsavebutton = jsonObject.optBoolean("showsavebutton");
        }

        int index = 0;
        if (jsonObject.has("index")) {
            index = jsonObject.optInt("index");
        }

        // Each array element is cast to String, so "images" must be an array of strings; with the
        // key absent the browser opens with an empty list.
        ArrayList<String> imagesJson = new ArrayList<String>();
        if (jsonObject.has("images")) {
            JSONArray imagesArray = jsonObject.optJSONArray("images");
            for (int i = 0; i < imagesArray.length(); i++) {
                imagesJson.add((String) imagesArray.opt(i));
            }
        }

        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            // No callback is taken; index selects the initially shown item and defaults to 0.
            activity.imagebrowser(imagesJson, index, showsavebutton);
        }
    }


    //weex 特定功能
    //1.setBackButtonTarget监听返回按钮被按下时的事件，用于处理js业务逻辑
    //2.callPhone唤起拨打电话界面
    //3.showProgress显示或者隐藏loading界面
    //4.setTitle设置界面title
    //5.closePage(opt_result)关闭当前页。

    @JSMethod(uiThread = true)
    public void setBackButtonTarget(JSCallback callback) {
        Log.d(TAG, "setBackButtonTarget");
        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            // Registers the callback on the left title icon so JavaScript handles the back press
            // itself.
            activity.setTitleLeftIcon(callback);
        }

    }

    @JSMethod(uiThread = true)
    public void callPhone(String phoneNumber) {
        Log.d(TAG, "callPhone:" + phoneNumber);
        if (phoneNumber == null) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in. A "tel:" prefix is added
        // when missing, so "123" becomes "tel:123" and "tel:123" is kept as is.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber.startsWith("tel:") ? phoneNumber : "tel:" + phoneNumber));
        mWXSDKInstance.getContext().startActivity(intent);
    }

    @JSMethod(uiThread = true)
    public void showProgress(String type) {
        Log.d(TAG, "showProgress:" + type);
        boolean show = false;
        // Only the exact string "show" displays the loading dialog; null or any other value hides
        // it.
        if (type != null) {
            show = type.equals("show");
        }
        Context context = mWXSDKInstance.getContext();
        if (context != null) {
            // Unlike most methods, this one casts any non-null context directly, so it assumes the
            // page is a WeexBlockModelPage.
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            activity.showLoadingDialog(show);
        }

    }

    @JSMethod(uiThread = true)
    public void setTitle(String title) {
        Log.d(TAG, "setTitle");
        Context context = mWXSDKInstance.getContext();
        if (context instanceof WeexBlockModelPage) {
            WeexBlockModelPage activity = (WeexBlockModelPage) context;
            activity.setTitle(title);
        }
    }

    @JSMethod(uiThread = true)
    public void closePage() {
        Log.d(TAG, "closePage");
        // Delegates with an empty result, which the overload turns into a cancelled result code.
        closePage("");
    }

    @JSMethod(uiThread = true)
    public void closePage(String result) {
        Log.d(TAG, "closePage params " + result);
        Context context = mWXSDKInstance.getContext();
        if (context == null || !(context instanceof Activity)) {
            return;
        }


        Intent data = new Intent();
        data.putExtra("weexResult", result);

        Activity html5Activity = (Activity) context;
        // Code 0 is Activity.RESULT_CANCELED, used for a null or empty result; any other text
        // gives RESULT_OK. Either way the text is placed in the "weexResult" extra for the
        // activity that started this page.
        html5Activity.setResult(result == null || result.length() == 0 ? 0 : Activity.RESULT_OK, data);
        html5Activity.finish();
    }

    @JSMethod(uiThread = true)
    public void openRouterforResult(String url) {
        Log.d(TAG, "openURL:" + url);

        // Starts the page with request code GENERAL_RESULTREQUEST, so the result set by closePage
        // returns to the calling activity under that code.
        WeexUtils.externalInterface.startPageForResult(((Activity) mWXSDKInstance.getContext()), url, GENERAL_RESULTREQUEST);
    }

    @JSMethod(uiThread = true)
    public void openURL(String url) {
        Log.d(TAG, "openURL:" + url);

        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 只记录日志，不做跳转
    }

    @JSMethod(uiThread = true)
    public void gotoWeexPage(String url) {
        Log.d(TAG, "gotoWeexPage:" + url);
        // Opens another Weex page for the URL, passing null as the third argument.
        WeexBlockModelPage.startByReqURL(mWXSDKInstance.getContext(), url, null);
    }


}
