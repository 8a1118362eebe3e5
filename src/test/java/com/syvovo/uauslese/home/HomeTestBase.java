package com.syvovo.uauslese.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.base.view.activity.CategoryCommoditiesActivity;
import com.syvovo.uauslese.base.view.activity.SearchActivity;
import com.syvovo.uauslese.base.view.activity.SearchResultActivity;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.testing.AppTestBase;
import com.yiguo.baselib.core.datatransfer.dao.SearchHistoryDatabase;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** Home, categories and search: the routes of these screens and the search history database. */
public abstract class HomeTestBase extends AppTestBase {

    @Before
    public void wireHomeArea() throws Exception {
        if (app.getClass() == Application.class) {
            // BaseApplication is not in the build yet: open the history database as its onCreate does.
            try {
                ApplicationRuntime.Companion.getSearchHistoryDao();
            } catch (RuntimeException notYet) {
                ApplicationRuntime.Companion.setSearchHistoryDao(Room.databaseBuilder(app,
                        SearchHistoryDatabase.class, "uauslese_searchhistory").build());
            }
        }
        route("search", SearchActivity.class);
        route("searchresult", SearchResultActivity.class);
        route("categenerallist", CategoryCommoditiesActivity.class);
        route("cateinfolist", CategoryCommoditiesActivity.class);
    }

    /** The manifest's intent-filter for a route, where the manifest has none yet. */
    private void route(String host, Class<? extends Activity> activity) throws Exception {
        Intent probe = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://" + host));
        if (!app.getPackageManager().queryIntentActivities(probe, 0).isEmpty()) return;
        ComponentName name = new ComponentName(app, activity);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("yplpjingpin");
        filter.addDataAuthority(host, null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
    }

    /** Runs work on a background thread, as Room wants, and waits for it. */
    static void inBackground(Runnable work) throws Exception {
        Thread t = new Thread(work);
        t.start();
        t.join();
    }

    /** Lays a list out tall enough for every row to be a child. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /** The texts of one view id in the rows the list shows, top to bottom. */
    static List<String> column(RecyclerView list, int id) {
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The TextViews under root showing text, in layout order. */
    static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) out.add((TextView) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), text));
        return out;
    }
}
