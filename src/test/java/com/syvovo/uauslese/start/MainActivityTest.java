package com.syvovo.uauslese.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MainActivity;
import com.syvovo.uauslese.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen: its tabs under the bottom menu the server sends. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void homeRouteShowsTheServersMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://home"))).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tabs);
        assertEquals(6, tabs.getChildCount());
        await(() -> "分类".equals(((TextView) tabs.getChildAt(1).findViewById(R.id.tab_name)).getText().toString()));
        assertEquals(true, tabs.getChildAt(0).isSelected());
    }
}
