package com.syvovo.uauslese.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.baselib.core.ApplicationRuntime;
import com.syvovo.uauslese.testing.AppTestBase;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** Home, categories and search, with the search history database open. */
public abstract class HomeTestBase extends AppTestBase {

    @Before
    public void wireHomeArea() throws Exception {
        // BaseApplication opens the history database in the background; wait for it.
        await(() -> {
            try {
                return ApplicationRuntime.Companion.getSearchHistoryDao() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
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
