/*
 * Opens the two-column picker through the runtime interface with an entity whose first entry has
 * one child and whose second has seven. It scrolls the first column on by one row, checks that the
 * second column's middle row then shows the second entry's first child, and checks that confirming
 * answers indexes 1 and 0. The uneven child counts check that the second column starts from the
 * chosen entry's first child whatever that entry's count.
 */
package com.syvovo.uauslese.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvovo.uauslese.baselib.R;
import com.syvovo.uauslese.baselib.core.GeneralApplicationRuntimeInterface;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack;
import com.syvovo.weexapp.entity.PickerEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The two-column picker modules call: the second column of the entry chosen in the first
 * shows its own entries from the first one on, whatever their count.
 */
public class TwoColumnPickerTest extends AddressTestBase {

    @Test
    public void secondColumnOfTheChosenEntryStartsAtItsFirstChild() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PickerEntity entity = com.alibaba.fastjson.JSON.parseObject("{\"title\":\"规格\",\"data\":["
                + "{\"title\":\"A\",\"children\":[{\"title\":\"a1\"}]},"
                + "{\"title\":\"B\",\"children\":[{\"title\":\"b1\"},{\"title\":\"b2\"},{\"title\":\"b3\"},{\"title\":\"b4\"},"
                + "{\"title\":\"b5\"},{\"title\":\"b6\"},{\"title\":\"b7\"}]}]}", PickerEntity.class);
        List<Object> answers = new ArrayList<>();
        new GeneralApplicationRuntimeInterface().showDoubleComponentsPicker(page, new ExternalDataCallBack() {
            @Override
            public void onData(Object data) {
                answers.add(data);
            }

            @Override
            public void onFailed() {
            }
        }, entity, "规格");
        // The picker is a popup window, so its views come from the latest popup's content view.
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        // Idling the main looper lets both lists lay out before their children are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView first = content.findViewById(R.id.list_of_1);
        RecyclerView second = content.findViewById(R.id.list_of_2);

        // The user turns the first column one row on: its middle row is now B.
        first.smoothScrollBy(0, first.getChildAt(0).getHeight());
        // The scroll above moves the first column by one child's height, so exactly one row;
        // idleFor runs that smooth scroll and any settling, and the next idle flushes tasks posted
        // when it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();
        // The selected row is read at child index 3, three rows below the first visible one.
        assertEquals("B", ((TextView) first.getChildAt(3)).getText().toString());

        // The second column's middle is its first visible position plus 3, the same offset used
        // for the first column.
        int middle = ((LinearLayoutManager) second.getLayoutManager()).findFirstVisibleItemPosition() + 3;
        assertEquals("b1", ((TextView) second.findViewHolderForAdapterPosition(middle).itemView).getText().toString());
        content.findViewById(R.id.picker_ok_btn).performClick();
        JSONObject answer = (JSONObject) answers.get(0);
        // Indexes are zero-based: B is 1 in the first column, and b1 is 0 among B's children.
        assertEquals(1, answer.get("firstSelectIndex"));
        assertEquals(0, answer.get("secondSelectIndex"));
    }
}
