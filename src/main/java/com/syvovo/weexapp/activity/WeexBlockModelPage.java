/*
 * Hosts one Weex page in a full-screen activity with a native title bar, and serves that page's
 * native requests: image and video upload, pickers, address choice, payment, share and text input.
 * The static starters put the page source and request parameters into static fields or intent
 * extras before launching. onCreate combines these with the intent's Uri into a config map holding
 * "conf" and "data". loadWeexPage then renders from a cached or remote deep-link page, a URL, or a
 * JS bundle string. Each request method stores the page's JSCallback in a field before starting
 * work, and onActivityResult, external callbacks or the pay-result broadcast later invoke that
 * field. A counted loading overlay stays up while rendering or uploading.
 */
package com.syvovo.weexapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvovo.uauslese.modulelinker.DataUtils;
import com.syvovo.uauslese.modulelinker.ModuleLinker;
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalPaymentGetter;
import com.syvovo.uauslese.receiver.PayResultHandler;
import com.syvovo.uauslese.receiver.PayResultReceiver;
import com.syvovo.uauslese.receiver.PayResultReceiverKt;
import com.syvovo.weexapp.dialog.CustomShareBoard;
import com.syvovo.weexapp.entity.PickerEntity;
import com.syvovo.weexapp.module.YiguoEventModule;
import com.syvovo.weexapp.util.WeexUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXRenderStrategy;
import com.ygweexlib.weexupgrade.BMWXEnvironment;
import com.ygweexlib.weexupgrade.CacheLoad;
import com.ygweexlib.weexupgrade.YGWXSDKInstance;
import com.yiguo.ygweexlib.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * @类描述：WeexPage 模块化独立页面
 * @传参说明：可以选择两种不同调用方式，一种直接传入WeexPage路径，远程或者assets目录均可已 ，页面数据也只能以url的方式传入。
 * 另一种直接传入WeexPage的content。
 */
public class WeexBlockModelPage extends Activity implements IWXRenderListener, View.OnClickListener,PayResultHandler {
    private static final String TAG = "WeexBlockModelPage";
    /**
     * Created in onCreate before any render, then given every activity lifecycle event so the Weex
     * page follows resume, pause, start, stop and destroy.
     */
    protected YGWXSDKInstance mWXSDKInstance;
    private View mLayheader, mLayheaderline, mLoadingdialog;//标题容器
    private ImageView mBackImg, mHeadRightImg;//返回按钮
    private TextView mTitleText, mHeadRightText;//标题
    private ViewGroup mContainer;//容器
    private View mWAView;//view
    /**
     * Set by the page through setTitleLeftIcon, setTitleRightIcon and setTitleRightText. Once
     * onclick_lefticon is set, it replaces the default finish() for both the back key and the back
     * image.
     */
    private JSCallback onclick_lefticon, onclick_righticon, onclick_righttxt;
    /**
     * Counts showLoadingDialog(true) calls that have not yet been matched by a false call. The
     * overlay is visible while this is above zero.
     */
    private int mDialogShowRefer=0;

    /**
     * These fields are static so the starters can hand values to an instance that does not exist
     * yet. They are shared by every instance of this page, so each start overwrites what the
     * previous one left.
     */
    private static Map<String, String> mReqMap;
    private static String mQueryStr = "";
    private static String mHostName = "";
    private static String mPageUrl = "";
    /**
     * Checked last in loadWeexPage, so it renders only when neither a deep-link host nor a
     * "pageurl" extra is present.
     */
    private static String mPageJsBundle = "";
    private static String mPageData = "";
    /**
     * Filled only for deep links whose host is "weex", with the keys fullPath, queryStr and
     * pageName. It is reset to null at the start of each onCreate.
     */
    private static Map<String, String> weexPageMap;
    /**
     * Passed as options to every render call. It holds "conf" from bindBaseConf, "data" with the
     * request parameters when there are any, and "bundleUrl" on the cached deep-link path.
     */
    private ArrayMap mConfigMap;

    //上传图片jscallback
    private JSCallback callback_onImageUpload;

    //选择完收获地址 必先给回调对象赋值操作
    private JSCallback callback_openRouter;

    //支付结果回调
    private JSCallback callback_payorder;

    /**
     * Registered in onCreate for the pay-result action and unregistered in onDestroy. It reports
     * each result through onRespHandler.
     */
    PayResultReceiver mReceiver;
    @Override
    public void onRespHandler(int state, String msg) {
        // Wraps the state and message as {payState, payMsg} for the callback stored by payOrder.
        // If payOrder never ran, the result is only logged.
        JSONObject j = new JSONObject();
        j.put("payState",state);
        j.put("payMsg",msg);
        if (callback_payorder != null) {
            callback_payorder.invoke(j);
        }
        Log.d("admin","支付回调过来状态："+state);
    }


    /**
     * 模块化内嵌页入口方法（startActivityForResult）
     *
     * @param activity
     * @param urlOrJs  远程url或者本地js内容
     * @param reqMap   页面传参(HashMap类型)
     */
    public static void startByReqURLForResult(Activity activity, String urlOrJs, Map<String, String> reqMap, int requestCode) {
        // A null or empty urlOrJs returns without launching. The launched intent carries no Uri
        // data, so onCreate keeps the reqMap stored here and passes it to the page as "data".
        Log.d(TAG, "startByReqURLForResult by:" + urlOrJs);
        if (TextUtils.isEmpty(urlOrJs)) {
            return;
        }
        // Must be assigned before the launch, because the new instance reads it in onCreate.
        mReqMap = reqMap;
        Intent i = new Intent(activity, WeexBlockModelPage.class);
        i.putExtra("pageurl", urlOrJs);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * 模块化内嵌页入口方法
     *
     * @param context
     * @param urlOrJs 远程url或者本地js内容
     * @param reqMap  页面传参(HashMap类型)
     */
    public static void startByReqURL(Context context, String urlOrJs, Map<String, String> reqMap) {
        // Same flow as the ForResult variant, but no result is returned to the caller.
        Log.d(TAG, "startByReqURL by:" + urlOrJs);
        if (TextUtils.isEmpty(urlOrJs)) {
            return;
        }
        mReqMap = reqMap;
        Intent i = new Intent(context, WeexBlockModelPage.class);
        i.putExtra("pageurl", urlOrJs);
        context.startActivity(i);
    }

    public static void startByPageUrl(Context context, String urlOrJs) {
        Log.d(TAG, "startByPageUrl by:" + urlOrJs);
        if (urlOrJs == null) {
            return;
        }
        String jsserver = BMWXEnvironment.getJsServer(context);
        // lastIndexOf returns 0 only when urlOrJs starts with the server prefix and the prefix
        // does not occur again later in the string.
        int index = urlOrJs.lastIndexOf(jsserver);
        if (index == 0) {
            String pagePath = urlOrJs.substring(jsserver.length());
            if (BMWXEnvironment.hasPageByUrl(context, pagePath)) {
                // A '?' at index 0 is not treated as a query start. In that case the path stays
                // whole and queryStr stays null, so transInitParamMap returns null.
                int paramloc = pagePath.indexOf('?');
                String queryStr = null;
                if (paramloc > 0) {
                    queryStr = pagePath.substring(paramloc + 1, pagePath.length());
                    pagePath = pagePath.substring(0, paramloc);
                }
                // This local variable hides the static field. Its value reaches the field through
                // startByJsBundle.
                Map<String, String> mReqMap = transInitParamMap(queryStr);
                String jsBody = BMWXEnvironment.loadPageJs(context, pagePath);
                startByJsBundle(context, jsBody, mReqMap);
                return;
            }
        }
        startByReqURL(context, urlOrJs, null);
    }

    /**
     * 以js内容页面入口方法 本地页面
     *
     * @param context
     * @param jsBundle 打包js内容 not url
     * @param reqMap
     */
    public static void startByJsBundle(Context context, String jsBundle, Map<String, String> reqMap) {
        // The intent has no extras and no data, so onCreate leaves mHostName and mPageUrl empty,
        // and loadWeexPage takes its JS-bundle branch.
        Log.d(TAG, "startByJsBundle ");
        if (TextUtils.isEmpty(jsBundle)) {
            return;
        }
        mReqMap = reqMap;
        mPageJsBundle = jsBundle;
        Intent i = new Intent(context, WeexBlockModelPage.class);
        context.startActivity(i);
    }

    //得到系统状态栏的高度
    private int getDimensionPixelSize(Context mContext) {
        // Looks up the platform's status_bar_height dimension by name. If it is missing or zero,
        // the method falls back to 20dp rounded up; for example, density 2.75 gives ceil(55.0) =
        // 55 px.
        int dmSize = 0;
        int resid = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resid > 0) {
            dmSize = mContext.getResources().getDimensionPixelSize(resid);
        }
        if (dmSize == 0) {
            dmSize = (int) Math.ceil((20 * mContext.getResources().getDisplayMetrics().density));
        }
        return dmSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate start");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpage);
        // initUI must run before the header padding and showLoadingDialog below, because both use
        // the views it binds.
        initStatusBarDarkText();
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        initUI();
        //标题栏顶部留出状态栏高度
        mLayheader.setPadding(mLayheader.getPaddingLeft(), getDimensionPixelSize(this), mLayheader.getPaddingRight(), mLayheader.getPaddingBottom());
        //注册广播接收
        mReceiver = new PayResultReceiver(this);
        // Only broadcasts sent with the required permission reach the receiver. This registration
        // is paired with unregisterReceiver in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.syvovo.uauslese.action.payresult");
        registerReceiver(mReceiver,intentFilter, PayResultReceiverKt.PAYRESULT_BROADCAST_PERMISSION, null);
        // Cleared because the field is static and may still hold the previous page's parsed deep
        // link.
        weexPageMap = null;
        // When the launch comes from a deep link, parameters left by an earlier starter are
        // dropped. That page's parameters come from its own URL query instead.
        if (getIntent().getData() != null) {
            mReqMap = null;
        }
        mConfigMap = new ArrayMap();
        // 读取启动参数
        Uri data = getIntent().getData();
        mHostName = data != null ? data.getHost() : null;
        mQueryStr = data != null ? data.getQuery() : null;
        mPageUrl = getIntent().getStringExtra("pageurl");
        mPageData = getIntent().getStringExtra("data");

        // Only the "weex" host is parsed into weexPageMap.
        if ("weex".equals(mHostName)) {
            weexPageMap = parseWeexUrl(mQueryStr);
        }
        // Runs after parsing and before loadWeexPage so that the fullPath used for loading already
        // carries weex_version.
        urlAddParas();

        // The listener is registered before any render so that onViewCreated and onRenderSuccess
        // reach this activity.
        mWXSDKInstance = new YGWXSDKInstance(this);
        mWXSDKInstance.registerRenderListener(this);

        // A "data" extra holds JSON text. It is parsed into a map and replaces any parameters left
        // by a starter; for example, {"a":"1"} becomes data {a: "1"}.
        if (mPageData != null) {
            mReqMap = (Map) JSON.parse(mPageData);
        }
        // "conf" is always set, and "data" is set only when parameters exist. The cached deep-link
        // path may add "data" later from the URL query.
        mConfigMap.put("conf", bindBaseConf());
        if (mReqMap != null) {
            mConfigMap.put("data", mReqMap);
        }
        // Raises the overlay count to one. onRenderSuccess, onRefreshSuccess or onException brings
        // it back down.
        showLoadingDialog(true);

        loadWeexPage();
    }

    /**
     * 可能存在weex_version参数，写入url中
     */
    private void urlAddParas() {
        if (weexPageMap != null && weexPageMap.size() > 0) {
            if (weexPageMap.containsKey("fullPath")) {
                String sfullPath = weexPageMap.get("fullPath");
                if (!TextUtils.isEmpty(sfullPath)) {
                    Uri muri = Uri.parse(sfullPath);
                    Uri.Builder builder = muri.buildUpon();
                    final String PREFERENCES_FILE_NAME = "staticpages";
                    SharedPreferences mPreferences = WeexUtils.rootapp.getSharedPreferences(PREFERENCES_FILE_NAME,
                            Context.MODE_PRIVATE);
                    String weex_version = mPreferences.getString("weex_version", "");
                    if (!TextUtils.isEmpty(weex_version)) {
                        builder.appendQueryParameter("weex_version", weex_version);
                        weexPageMap.put("fullPath", builder.toString());
                    }
                }
            }
        }
    }

    private void loadWeexPage() {

        // The sources are tried in priority order: deep-link host, then the "pageurl" extra, then
        // the JS bundle. If none is set, no render starts.
        if (!TextUtils.isEmpty(mHostName)) {
            boolean cacheAllowed = true;
            if (weexPageMap != null && weexPageMap.containsKey("queryStr")) {
                String s = weexPageMap.get("queryStr");
                // A plain substring test, so any queryStr containing "_cache=0" disables the
                // cache. For example, "a=1&_cache=0" sets cacheAllowed to false.
                if (s.indexOf("_cache=0")>-1) {
                    cacheAllowed = false;
                }
            }
            // The cache is looked up by page name. For ".../js/testweex.js", the name is
            // "testweex".
            boolean pageCached = CacheLoad.queryPageByName(this, weexPageMap.get("pageName"));
            if (cacheAllowed && pageCached) {//查看缓存中是否存在
                String pagejs = CacheLoad.loadPageJsByName(this, weexPageMap.get("pageName"));
                Log.i(TAG, "load from cache by only pagename");
                // The URL query becomes "data" only when no parameters arrived through the "data"
                // extra.
                if (!TextUtils.isEmpty(weexPageMap.get("queryStr")) && mReqMap == null) {
                    mReqMap = transInitParamMap(weexPageMap.get("queryStr"));
                    mConfigMap.put("data", mReqMap);
                }

                // The page renders from a string here, so bundleUrl gives it the URL it would
                // otherwise have been loaded from.
                if (!mConfigMap.containsKey("bundleUrl")) {
                    mConfigMap.put("bundleUrl", weexPageMap.get("fullPath"));
                }
                mWXSDKInstance.render(weexPageMap.get("pageName"), pagejs, mConfigMap, null, WXRenderStrategy.APPEND_ONCE);
                mWXSDKInstance.onActivityCreate();
            } else {
                String remotefullpath = weexPageMap.get("fullPath");
                Log.i(TAG, "load by pagename from remotefullpath:" + remotefullpath);
                // Passes the _cache decision to the instance for the remote load.
                mWXSDKInstance.setCacheLoadFlg(cacheAllowed);
                mWXSDKInstance.renderByUrl(weexPageMap.get("pageName"), remotefullpath, mConfigMap, null, WXRenderStrategy.APPEND_ONCE);
                mWXSDKInstance.onActivityCreate();
            }
        } else if (!TextUtils.isEmpty(mPageUrl)) { //远程
            Log.i(TAG, "load from Url");
            // "YGWeexAPP" serves as the page name on both the URL path and the bundle path.
            mWXSDKInstance.renderByUrl("YGWeexAPP", mPageUrl, mConfigMap, null, WXRenderStrategy.APPEND_ONCE);
            mWXSDKInstance.onActivityCreate();
        } else if (!TextUtils.isEmpty(mPageJsBundle)) { //页面内容  JS字符串
            Log.i(TAG, "load from prepareJsBundle");
            mWXSDKInstance.render("YGWeexAPP", mPageJsBundle, mConfigMap, null, WXRenderStrategy.APPEND_ONCE);
            mWXSDKInstance.onActivityCreate();
        }
    }

    /**
     * Click listeners are attached here so the back image works before the page registers any
     * callback.
     */
    private void initUI() {
        mLayheader = findViewById(R.id.layheader);
        mLayheaderline = findViewById(R.id.layheaderline);
        mBackImg = (ImageView) findViewById(R.id.imgview_back);
        mTitleText = (TextView) findViewById(R.id.txt_main);
        mHeadRightImg = (ImageView) findViewById(R.id.imgview_set);
        mHeadRightText = (TextView) findViewById(R.id.txtview_set);
        mBackImg.setOnClickListener(this);
        mHeadRightImg.setOnClickListener(this);
        mHeadRightText.setOnClickListener(this);
        mContainer = (ViewGroup) findViewById(R.id.container);
        mLoadingdialog = findViewById(R.id.loadingdialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful GENERAL_RESULTREQUEST ends handling here. Results that are not RESULT_OK
        // are ignored for every request code below.
        if (requestCode == YiguoEventModule.GENERAL_RESULTREQUEST && resultCode == Activity.RESULT_OK) {
            return;
        }
        if (Activity.RESULT_OK == resultCode) {
            // Codes 53 and 54 come from chooseAddress. The address entity's JSON string is parsed
            // and passed to the callback stored there.
            if (requestCode == 53 || requestCode == 54) {
                /*
                 * 选择地址返回，回调地址数据
                 * */
                AddressEntityInterface addressEntity = (AddressEntityInterface) data.getSerializableExtra("address");
                JSONObject j = JSON.parseObject(addressEntity.getJsonString());
                callback_openRouter.invoke(j);
            } else if (requestCode == 909) {
                //上传图片 执行回调函数
                if (PictureSelector.obtainMultipleResult(data).get(0) != null) {
                    // Code 909 comes from takePhotoUpload. Only the first selected item is used,
                    // and its compressed path is preferred when it was compressed.
                    String filePath;
                    if (PictureSelector.obtainMultipleResult(data).get(0).isCompressed()) {
                        filePath = PictureSelector.obtainMultipleResult(data).get(0).getCompressPath();
                    } else {
                        filePath = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    }
                    // Raises the overlay count. Both onData and onFailed lower it again, so the
                    // count returns to its previous value either way.
                    showLoadingDialog(true);
                    WeexUtils.externalInterface.alioosUpload(new ExternalDataCallBack() {
                        @Override
                        public void onData(Object objs) {
                            showLoadingDialog(false);
                            Log.i("WeexBlockModelPage", "上传图片成功" + objs.toString());
                            // The uploaded URL is reshaped for the page; for example, "u" becomes
                            // {"data":{"type":"1","url":"u"}} with an info message and code "001".
                            String imgUrl = objs.toString();
                            JSONObject mJsonObject = new JSONObject();
                            JSONObject mUrlObject = new JSONObject();
                            mUrlObject.put("type", "1");
                            mUrlObject.put("url", imgUrl);
                            mJsonObject.put("data", mUrlObject);
                            mJsonObject.put("info", "上传成功");
                            mJsonObject.put("code", "001");
                            callback_onImageUpload.invoke(mJsonObject);
                        }

                        @Override
                        public void onFailed() {
                            showLoadingDialog(false);
                            Log.i("WeexBlockModelPage", "上传图片失败");
                        }
                    }, filePath);
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // CHOOSE_REQUEST comes from imageUpload. The whole result intent goes to the
                // uploader, and its result is forwarded unchanged, unlike the reshaped result on
                // the 909 path.
                if (PictureSelector.obtainMultipleResult(data) != null) {
                    showLoadingDialog(true);
                    // The size check applies only to a single selected video. A file over
                    // 300*1024*1024 = 314,572,800 bytes shows a message, lowers the overlay count
                    // and skips the upload.
                    if (PictureSelector.obtainMultipleResult(data).size() == 1 && PictureMimeType.pictureToVideo(PictureSelector.obtainMultipleResult(data).get(0).getPictureType()) == PictureConfig.TYPE_VIDEO) {
                        File file = new File(PictureSelector.obtainMultipleResult(data).get(0).getPath());
                        try {
                            if (file.exists() && file.length() > 300 * 1024 * 1024) {
                                WeexUtils.externalInterface.messageBox(WeexBlockModelPage.this, "视频文件过大", 5);
                                showLoadingDialog(false);
                                return;
                            }
                        } catch (Exception e) {
                            // After an exception while checking the file, a message is shown but
                            // the upload still goes ahead.
                            WeexUtils.externalInterface.messageBox(WeexBlockModelPage.this, "获取视频异常", 5);
                            e.printStackTrace();
                        }
                    }
                    WeexUtils.externalInterface.alioosUpload(new ExternalDataCallBack() {
                        @Override
                        public void onData(Object objs) {
                            showLoadingDialog(false);
                            Log.i("WeexBlockModelPage", "上传图片或者视频成功" + objs.toString());
                            callback_onImageUpload.invoke(objs);
                        }

                        @Override
                        public void onFailed() {
                            showLoadingDialog(false);
                            Log.i("WeexBlockModelPage", "上传图片或者视频失败");
                        }
                    }, data);
                }
            }

        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Removes the previous root view if it is still in the container, so a re-render replaces
        // the page instead of stacking views.
        if (mWAView != null && mContainer != null) {
            if (mWAView.getParent() == mContainer) {
                mContainer.removeView(mWAView);
            }
        }
        mWAView = view;
        mContainer.addView(mWAView);
        mContainer.requestLayout();
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        // Lowers the overlay count raised in onCreate. onRefreshSuccess and onException do the
        // same.
        showLoadingDialog(false);
        Log.d(TAG, "onRenderSuccess stop");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        showLoadingDialog(false);
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        showLoadingDialog(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle method calls super first and then forwards the event to the Weex
        // instance.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        //解绑广播接收
        unregisterReceiver(mReceiver);
        // Clears pending upload tasks after the receiver registered in onCreate is removed. The
        // Weex instance is destroyed after super.onDestroy.
        WeexUtils.externalInterface.clearUploadTasks();
        super.onDestroy();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }

    /**
     * Set through RegisterOnRequestPermissionsResultListener. It is notified before super with
     * only this activity; the request code and grant results are not passed to it.
     */
    protected WeexBlockModelPage.OnRequestPermissionsResultListener mOnRequestPermissionsResultListener;

    public interface OnRequestPermissionsResultListener {
        public void onRequestPermissionsResult(WeexBlockModelPage activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mOnRequestPermissionsResultListener != null) {
            mOnRequestPermissionsResultListener.onRequestPermissionsResult(this);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, whether it runs the page's left callback or finish().
        // Other keys return false, so they are not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onclick_lefticon != null) {
                onclick_lefticon.invoke("");
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * 显示加载中dialog
     *
     * @param showflg
     */
    public void showLoadingDialog(boolean showflg) {
        Log.d(TAG, "showLoadingDialog showflg:" + showflg);
        // Example: calls with true, true, false give counts 1, 2, 1, and the overlay stays visible
        // throughout. Only a change across zero touches the view. A false call at zero leaves the
        // count at zero.
        boolean original = mDialogShowRefer > 0;
        if (showflg) {
            mDialogShowRefer++;
        } else if (mDialogShowRefer > 0) {
            mDialogShowRefer--;
        }
        boolean now = mDialogShowRefer > 0;
        //只有状态变化时，才进行进行处理
        if (original != now) {
            if (now) {
                mLoadingdialog.setVisibility(View.VISIBLE);
                // Raised above its sibling views each time it is shown.
                mLoadingdialog.bringToFront();
            } else {
                mLoadingdialog.setVisibility(View.GONE);
            }
        }
    }

    private void initStatusBarDarkText() {
        // The light status bar flag, which gives dark status bar icons, is applied only on API 23
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onClick(View v) {
        // The back image follows the same rule as the back key. The right icon and right text do
        // nothing until the page registers a callback for them.
        if (v.getId() == R.id.imgview_back) {
            if (onclick_lefticon != null) {
                onclick_lefticon.invoke("");
            } else {
                finish();
            }
        } else if (v.getId() == R.id.imgview_set) {
            if (onclick_righticon != null) {
                onclick_righticon.invoke("");
            }
        } else if (v.getId() == R.id.txtview_set) {
            if (onclick_righttxt != null) {
                onclick_righttxt.invoke("");
            }
        }
    }

    /**
     * 更改title值
     *
     * @param title
     */
    @Override
    public void setTitle(CharSequence title) {
        // Overrides Activity.setTitle so the title goes to the custom header text. A null title is
        // ignored and the previous text is kept.
        if (title != null) {
            mTitleText.setText(title);
        }
    }


    /**
     * 头部是否隐藏
     *
     * @param isvisible
     */
    public void setHeaderVisible(boolean isvisible) {
        // Null checks like this one cover calls made before initUI has bound the views.
        if (mLayheader != null) {
            mLayheader.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 头部线条是否隐藏
     *
     * @param isvisible
     */
    public void setHeaderLineVisible(boolean isvisible) {
        if (mLayheaderline != null) {
            mLayheaderline.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * 左Icon是否隐藏
     *
     * @param isvisible
     */
    public void setTitleLeftIconVisible(boolean isvisible) {
        if (mBackImg != null) {
            mBackImg.setVisibility(isvisible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 左按钮回调注册
     *
     * @param callback
     */
    public void setTitleLeftIcon(JSCallback callback) {
        // The callback is stored only when the back image exists.
        if (mBackImg != null) {
            onclick_lefticon = callback;
            mBackImg.setOnClickListener(this);
        }
    }

    /**
     * 右按钮
     */
    public void setTitleRightIcon(String iconimagepath, JSCallback callback) {
        // An empty path hides the icon. If the right text is also hidden, the icon becomes
        // INVISIBLE instead, keeping its space in the header. The stored callback is left
        // unchanged on this path.
        if (mHeadRightImg != null) {
            if (TextUtils.isEmpty(iconimagepath)) {
                mHeadRightImg.setVisibility(View.GONE);
                //处理标题布局
                if (mHeadRightText.getVisibility() == View.GONE) {
                    mHeadRightImg.setVisibility(View.INVISIBLE);
                }
                return;
            }

            mHeadRightImg.setVisibility(View.VISIBLE);
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // The icon loads asynchronously with memory and disk caching in RGB_565. A failed load
            // leaves the view visible and clickable.
            ImageLoader.getInstance().displayImage(iconimagepath, mHeadRightImg, options);
            onclick_righticon = callback;
            mHeadRightImg.setOnClickListener(this);
        }
    }

    /**
     * 右按钮
     */
    public void setTitleRightText(String text, JSCallback callback) {
        // When text is shown, an INVISIBLE placeholder icon becomes GONE so the text takes that
        // slot. Empty text hides the text view and leaves the icon and the callback unchanged.
        if (mHeadRightText != null) {
            if (!TextUtils.isEmpty(text)) {
                mHeadRightText.setVisibility(View.VISIBLE);
                mHeadRightText.setText(text);
                onclick_righttxt = callback;
                mHeadRightText.setOnClickListener(this);
                //处理标题布局
                if (mHeadRightImg.getVisibility() == View.INVISIBLE) {
                    mHeadRightImg.setVisibility(View.GONE);
                }
                return;
            }
            mHeadRightText.setVisibility(View.GONE);
        }
    }


    /**
     * 分享菜单
     *
     * @param shareTitle
     * @param shareContent
     * @param shareUrl
     * @param shareImage
     * @param callback
     */
    public void showSharemenu(String shareTitle, String shareContent, String shareUrl, String shareImage, final JSCallback callback) {
        // The share board is shown at the bottom of the container, and the page's callback is
        // handed to it.
        new CustomShareBoard(this, callback).showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 上传图片或视频
     */
    public void imageUpload(final int imgTotalNum, int pic_cut, int uploadNum, boolean uploadVedioFlag, boolean uploadImgFlag, final JSCallback callback) {
        // The callback is stored before the picker opens, and the result returns through
        // onActivityResult with CHOOSE_REQUEST. Both flags set allows all media, video only allows
        // video, and any other combination allows images. A total of 0 is treated as 1.
        callback_onImageUpload = callback;
        //清空图片缓存，包括裁剪、压缩后的图片
        PictureFileUtils.deleteCacheDirFile(this);
        int mimeType = PictureMimeType.ofVideo();
        //上传图片和视频，否则单独
        if (!(uploadImgFlag && uploadVedioFlag)) {
            if (uploadVedioFlag) {//仅视频
                mimeType = PictureMimeType.ofVideo();
            } else if (uploadImgFlag) {//仅图片
                mimeType = PictureMimeType.ofImage();
            } else {//都选为图片
                mimeType = PictureMimeType.ofImage();
            }
        } else {
            mimeType = PictureMimeType.ofAll();
        }
        PictureSelector.create(WeexBlockModelPage.this)
                .openGallery(mimeType)
                .maxSelectNum(imgTotalNum == 0 ? 1 : imgTotalNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .hideBottomControls(false)
                .enableCrop(pic_cut == 1 ? true : false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .recordVideoSecond(60)//录制视频秒数 默认60s int
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code;
    }

    /**
     * Opens the camera for images only and returns through request code 909, which
     * onActivityResult uploads with a reshaped result.
     */
    public void takePhotoUpload(int pic_cut, int uploadNum, final JSCallback callback) {
        callback_onImageUpload = callback;
        //清空图片缓存，包括裁剪、压缩后的图片
        PictureFileUtils.deleteCacheDirFile(this);
        PictureSelector.create(WeexBlockModelPage.this)
                .openCamera(PictureMimeType.ofImage())
                .previewImage(true)
                .hideBottomControls(false)
                .enableCrop(pic_cut == 1 ? true : false)// 是否裁剪 1
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isDragFrame(true)
                .forResult(909);//结果回调onActivityResult code;
    }


    /**
     * 图片浏览器
     *
     * @param imagepath    图片地址列表
     * @param currentindex 当前所处的位置，从0开始计算
     */
    public void imagebrowser(ArrayList<String> imagepath, int currentindex, boolean showSave) {
        // currentindex is zero-based, and showSave decides whether the browser offers saving.
        WeexUtils.externalInterface.imageBrowser(WeexBlockModelPage.this, imagepath, currentindex, showSave);
    }


    /**
     * 双列的picker
     *
     * @param data 数据内容对象。
     */
    public void showDoubleComponentsPicker(final PickerEntity data, final JSCallback callback) {
        // A null or empty title is passed as "". The selection is forwarded unchanged, and
        // failures are ignored.
        String title = "";
        if (!TextUtils.isEmpty(data.getTitle())) {
            title = data.getTitle();
        }
        WeexUtils.externalInterface.showDoubleComponentsPicker(this, new ExternalDataCallBack() {
            @Override
            public void onData(Object obj) {
                callback.invoke(obj);
            }

            @Override
            public void onFailed() {
            }

        }, data, title);
    }

    /**
     * 省市区选择器
     *
     * @param provinceName 省名字
     * @param cityName     市名字
     * @param distrName    区名字
     */
    public void showProvinceCityZonePicker(String provinceName, String cityName, String distrName, final JSCallback callback) {
        // The callback is optional here. A failure reports nothing to the page.
        WeexUtils.externalInterface.showProvinceCityZonePicker(this, new ExternalDataCallBack() {
            @Override
            public void onData(Object obj) {
                if (callback != null) {
                    callback.invoke(obj);
                }
            }

            @Override
            public void onFailed() {
            }

        }, provinceName, cityName, distrName);
    }

    /**
     * 支付
     *
     * @param callback
     */
    public void payOrder(final String orderid, int payType, final JSCallback callback) {
        // The callback is stored before paying because the result arrives later as a broadcast,
        // which reaches onRespHandler through mReceiver. The payment API is looked up by name from
        // ModuleLinker and cast.
        callback_payorder = callback;
        ExternalPaymentGetter paymentInterface = (ExternalPaymentGetter) ModuleLinker.Companion.getApi("PaymentNetUtils");
        paymentInterface.pay(this, orderid, payType,0,0);
    }



    /**
     * 输入框Weex
     * @param callback
     */
    public void showKeyboard(final JSCallback callback, int type, final String title, int maxLeng) {
        WeexUtils.externalInterface.inputDialog(WeexBlockModelPage.this, new ExternalDataCallBack() {
            @Override
            public void onData(Object objs) {
                // Empty or null input shows a prompt and does not invoke the callback. Non-empty
                // text is passed to the callback when one is provided.
                String s = (String) objs;
                if (s == null || s.isEmpty()){
                    WeexUtils.externalInterface.messageBox(WeexBlockModelPage.this, "请输入内容", 5);
                }else {
                    if (callback != null) {
                        callback.invoke(s);
                    }
                }
            }
            @Override
            public void onFailed() {

            }
        }, type, title, maxLeng);
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void RegisterOnRequestPermissionsResultListener(OnRequestPermissionsResultListener listener) {
        mOnRequestPermissionsResultListener = listener;
    }

    private ArrayMap<String, String> bindBaseConf() {
        // A snapshot taken in onCreate. The values are not refreshed while the page stays open.
        ArrayMap<String, String> conf = new ArrayMap<>();
        conf.put("loginToken", DataUtils.Companion.getLoginToken());
        conf.put("CityId", DataUtils.Companion.getCityId());
        conf.put("DeviceId", DataUtils.Companion.getDeviceId());
        conf.put("IMEI", DataUtils.Companion.getIMEI());
        conf.put("MobileOSVer", DataUtils.Companion.getMobileOSVer());
        conf.put("NetworkType", DataUtils.Companion.getNetworkType());
        conf.put("userId", DataUtils.Companion.getUserId());
        conf.put("regionId", DataUtils.Companion.getRegionId());
        return conf;
    }

    /**
     * 处理传入进来的方式如 xxxxxxxxxx?userId=xxx&defaultdeliverTimeDesc=2月4日8-9点&lineType=1
     * @param initParams
     * @return
     */
    private static Map<String, String> transInitParamMap(String initParams) {
        // Example: "userId=7&lineType=1&bad&=x&y=" gives {userId:"7", lineType:"1"}. Pairs with no
        // '=', an empty key or an empty value are dropped. The split is at the first '=', so
        // "a=b=c" gives a:"b=c". Values are not URL-decoded, and for a duplicate key the last one
        // wins. Empty input returns null rather than an empty map.
        Log.d(TAG, "transInitParamMap by:" + initParams);
        if (TextUtils.isEmpty(initParams)) {
            return null;
        }
        Map<String, String> realReqMap = new ArrayMap<>();
        String[] kv = initParams.split("&");
        for (String s : kv) {
            int index = s.indexOf("=");
            if (index > 0 && index < s.length() - 1) {
                realReqMap.put(s.substring(0, index), s.substring(index + 1));
            }
        }
        return realReqMap;
    }

    /**
     * 处理类似app://weex?url=https://static.example/js/testweex.js如链接
     * 解析后map包含pageName、fullPath等内容。
     */
    private static Map<String, String> parseWeexUrl(String initUrl) {
        Map<String, String> map = new ArrayMap<>();
        if (TextUtils.isEmpty(initUrl)) {
            return map;
        }
        String fullPath = "";
        int index = initUrl.lastIndexOf("url=");
        if (index > -1) {
            try {
                fullPath = URLDecoder.decode(initUrl.substring(index + 4), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(fullPath)) {
                return map;
            }
            map.put("fullPath", fullPath);
        }

        // Both splits use the last '?' and the last '/', so a slash inside the query moves the
        // page name to the text after that slash.
        index = fullPath.lastIndexOf("?");
        if (index > -1) {
            map.put("queryStr", fullPath.substring(index + 1));
        }
        index = fullPath.lastIndexOf("/");
        if (index > -1) {
            String pagename = fullPath.substring(fullPath.lastIndexOf("/") + 1);
            pagename = stripJsSuffix(pagename);
            map.put("pageName", pagename);
        } else {
            String pagename = fullPath.substring(fullPath.lastIndexOf("=") + 1);
            pagename = stripJsSuffix(pagename);
            map.put("pageName", pagename);
        }
        return map;
    }

    private static String stripJsSuffix(String name) {
        // Cuts at the last ".js" and drops everything after it. For example, "a.js?x=1" gives "a",
        // "a.json" also gives "a", and a name without ".js" is returned unchanged.
        int end = name.lastIndexOf(".js");
        return end > -1 ? name.substring(0, end) : name;
    }

    /**
     * 选择地址，title为路由地址，含selectreturnarea时为选择返回地址
     */
    public void chooseAddress(int type, String title, final JSCallback callback) {
        callback_openRouter = callback;
        Intent intent = new Intent();
        Uri muri = Uri.parse(title);
        Uri.Builder builder = muri.buildUpon();
        builder.appendQueryParameter("bsType", type+"");
        intent.setData(builder.build());
        if (title.contains("selectreturnarea")){
            startActivityForResult(intent, 53);
        }else {
            startActivityForResult(intent, 54);
        }
    }

}
