package com.syvovo.uauslese.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.RouterConfig;
import com.syvovo.uauslese.baselib.base.AppUtils;
import com.syvovo.uauslese.baselib.base.EnhancedActivityLifeCallback;
import com.syvovo.uauslese.baselib.chat.ChatFactory;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.baselib.entity.businessbean.Commodity;
import com.syvovo.uauslese.baselib.entity.businessbean.LoginResultBean;
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartCommodity;
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartDetail;
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean;
import com.syvovo.uauslese.baselib.net.ExternalNetUtils;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.services.CartService;
import com.syvovo.uauslese.baselib.services.PersonalService;
import com.syvovo.uauslese.baselib.utils.NetMd5Util;
import com.syvovo.uauslese.modulelinker.ModuleLinker;
import com.syvovo.uauslese.testing.AppTestBase;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Commodity detail and cart tests: the routes of the area, a logged-in user, and the screens. */
// Every BaseActivity starts the push SDK; its classes (class version 51 without stack map frames)
// fail bytecode verification unless instrumented, which computes their frames.
@Config(instrumentedPackages = {"com.umeng", "com.alibaba.sdk", "com.taobao.accs", "com.taobao.agoo", "com.taobao.tlog",
        "anet", "anetwork", "org.android", "com.ta.utdid2", "com.ut.device"})
public abstract class DetailTestBase extends AppTestBase {
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Before
    public void detailSetUp() {
        // A device always has an ANDROID_ID (the page logs read it); Robolectric leaves it unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        if (app.getClass() == android.app.Application.class) {
            // What BaseApplication.onCreate starts, while it is not in the build: the linker's app,
            // the external requests, the IM SDK, Fresco and the current-activity tracker the spec
            // sheet uses.
            ModuleLinker.Companion.registerApi("app", app);
            ExternalNetUtils.Companion.init();
            ChatFactory.INSTANCE.register();
            // SoLoader (Fresco) reads the native library folder, which Robolectric leaves unset.
            app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
            if (!Fresco.hasBeenInitialized()) Fresco.initialize(app);
            AppUtils.enhancedActivityLifeCallback = new EnhancedActivityLifeCallback();
            app.registerActivityLifecycleCallbacks(AppUtils.enhancedActivityLifeCallback);
        }
        // The intent-filters of the area's routes (as the manifest declares them).
        route("commoditydetail", "com.syvovo.uauslese.base.view.activity.GoodDetailActivity");
        route("shoppingcart", "com.syvovo.uauslese.base.view.activity.CartActivity");
        route("selectdeliveryarea", "com.syvovo.uauslese.base.view.activity.MyAddressActivity");
        logout();
    }

    void route(String host, String activity) {
        ComponentName component = new ComponentName(app, activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("yplpjingpin");
        filter.addDataAuthority(host, null);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    RepositoryManager manager() {
        return new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson());
    }

    /** Logs in as the app's login page does, keeping the token and user id the app reads. */
    void login(String phone, String password) {
        String body = "{\"phoneNumber\":\"" + phone + "\",\"verificationCode\":\"\",\"password\":\""
                + new NetMd5Util().encode(password) + "\",\"loginType\":\"1\",\"terminalId\":\"\"}";
        ResponseBean<LoginResultBean> r = manager().getService(PersonalService.class)
                .login(RequestBody.create(JSON, body)).blockingFirst();
        ApplicationRuntime.Companion.setLoginToken(r.getData().getToken());
        ApplicationRuntime.Companion.setUserId(r.getData().getAppRegisterId());
    }

    void logout() {
        ApplicationRuntime.Companion.setLoginToken("");
        ApplicationRuntime.Companion.setUserId("");
    }

    /** The logged-in user's cart as the stand-in answers it (null while empty). */
    ShoppingCartDetail cart() {
        return manager().getService(CartService.class).getShoppingCart(RequestBody.create(JSON, "{}")).blockingFirst().getData();
    }

    /** Takes every line out of the logged-in user's cart. */
    void emptyCart() {
        ShoppingCartDetail cart = cart();
        if (cart == null) return;
        StringBuilder ids = new StringBuilder();
        for (ShoppingCartCommodity shop : cart.getShoppingCartCommodities())
            for (Commodity c : shop.getCommodityList())
                ids.append(ids.length() == 0 ? "" : ",").append(c.getShoppingCartCommodityId());
        manager().getService(CartService.class)
                .removeCommodity(RequestBody.create(JSON, "{\"shoppingCartCommodityIds\":[" + ids + "]}")).blockingFirst();
    }

    static <T extends Activity> T open(Class<T> type, String uri) {
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        return c.setup().get();
    }
}
