/*
 * Drives the search screen under Robolectric. A keyword entered and submitted with the IME search
 * action opens the search-result deep link. After the screen pauses and resumes, that keyword is
 * the one tag in the history container, and the empty view is hidden. Confirming the clear dialog
 * removes the tag and shows the empty view again. An empty keyword starts nothing.
 */
package com.syvovo.uauslese.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.tools.SearchHistoryTools;
import com.syvovo.uauslese.base.view.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A keyword with local history. */
public class SearchTest extends HomeTestBase {

    @Test
    public void searchedKeywordIsKeptInHistoryUntilCleared() throws Exception {
        // History is cleared before the activity is built so the empty view is the expected
        // starting state; an entry left from an earlier run would leave a second tag and hide it.
        inBackground(SearchHistoryTools.Companion::clearHistory);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        ViewGroup history = activity.findViewById(R.id.dismissable_container);
        View empty = activity.findViewById(R.id.search_emptyview);
        await(() -> empty.getVisibility() == View.VISIBLE);

        EditText input = activity.findViewById(R.id.search_input);
        input.setText("红富士");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("yplpjingpin://searchresult?type=0&keyword=%E7%BA%A2%E5%AF%8C%E5%A3%AB", opened.getDataString());

        // The history is awaited only after a pause and resume, so the check covers the list as
        // shown when the user comes back to the screen.
        controller.pause().resume();
        await(() -> history.getChildCount() == 1);
        assertEquals("红富士", ((TextView) history.getChildAt(0).findViewById(R.id.history_tag)).getText().toString());
        assertEquals(View.GONE, empty.getVisibility());

        activity.findViewById(R.id.search_clear).performClick();
        // The clear button opens a dialog; texts() is given that dialog's decor view and the ok
        // string, and the first view it returns is clicked to confirm.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.normal_ok)).get(0).performClick();
        await(() -> history.getChildCount() == 0 && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyKeywordIsNotSearched() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.search_input);
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity returns null when nothing was started, so this shows that the
        // empty keyword led to no search.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
