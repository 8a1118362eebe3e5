/*
 * Base for the commodity detail and cart tests. Each test starts logged out, because the @Before
 * hook clears the login token and user id. The helpers call the backend through a
 * RepositoryManager built on the "default" router URL: cart() reads the current user's cart, and
 * emptyCart() reads that cart and removes every line in it. open() launches an activity from a
 * view URI, the same way a route link opens a screen.
 */
package com.syvovo.uauslese.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.syvovo.uauslese.baselib.RouterConfig;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.baselib.entity.businessbean.Commodity;
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartCommodity;
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartDetail;
import com.syvovo.uauslese.baselib.net.RepositoryManager;
import com.syvovo.uauslese.baselib.services.CartService;
import com.syvovo.uauslese.testing.AppTestBase;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Commodity detail and cart tests: a logged-in user, the cart, and the screens opened by their routes. */
public abstract class DetailTestBase extends AppTestBase {
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Runs before each test in subclasses, so a test that needs a user has to log in after this.
     */
    @Before
    public void detailSetUp() {
        logout();
    }

    /**
     * Each call builds a new manager, so no client state is shared between calls.
     */
    RepositoryManager manager() {
        return new RepositoryManager(RouterConfig.Companion.getUrl("default"), new Gson());
    }

    void logout() {
        ApplicationRuntime.Companion.setLoginToken("");
        ApplicationRuntime.Companion.setUserId("");
    }

    /** The logged-in user's cart as the stand-in answers it (null while empty). */
    ShoppingCartDetail cart() {
        // Posts an empty JSON object and blocks on the first emission, so the cart is read before
        // this returns.
        return manager().getService(CartService.class).getShoppingCart(RequestBody.create(JSON, "{}")).blockingFirst().getData();
    }

    /** Takes every line out of the logged-in user's cart. */
    void emptyCart() {
        ShoppingCartDetail cart = cart();
        // A null cart has no lines, so no remove request is sent.
        if (cart == null) return;
        StringBuilder ids = new StringBuilder();
        // Joins the commodity ids of every shop with commas and no leading comma. For example, ids
        // 7 and 9 give "7,9" and the body {"shoppingCartCommodityIds":[7,9]}.
        for (ShoppingCartCommodity shop : cart.getShoppingCartCommodities())
            for (Commodity c : shop.getCommodityList())
                ids.append(ids.length() == 0 ? "" : ",").append(c.getShoppingCartCommodityId());
        // When the cart is non-null but has no commodities, the request still goes out, with an
        // empty array.
        manager().getService(CartService.class)
                .removeCommodity(RequestBody.create(JSON, "{\"shoppingCartCommodityIds\":[" + ids + "]}")).blockingFirst();
    }

    static <T extends Activity> T open(Class<T> type, String uri) {
        // setup() takes the activity through create, start and resume, so it is on screen with its
        // intent data when returned.
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        return c.setup().get();
    }
}
