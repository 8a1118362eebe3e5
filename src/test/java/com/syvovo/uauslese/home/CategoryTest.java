/*
 * Tests the category tab of MainActivity and the CategoryCommoditiesActivity list opened by
 * categenerallist and cateinfolist links. The HomeTestBase helpers do the list work: laidOut makes
 * every row a child, texts finds a label so its parent view can be clicked, and column reads one
 * field from each row, top to bottom. Clicks that reload the list are followed by waiting on the
 * adapter's item count before the rows are read.
 */
package com.syvovo.uauslese.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.CategoryCommoditiesActivity;
import com.syvovo.uauslese.base.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The category tab and a sub-category's list. */
public class CategoryTest extends HomeTestBase {

    private static CategoryCommoditiesActivity open(String url) {
        return Robolectric.buildActivity(CategoryCommoditiesActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
    }

    @Test
    public void categoryTabOpensGoodsAndInfoClasses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://home"))).setup().get();
        // Index 1 selects the category tab.
        main.select(1);
        // The right-hand list and its adapter appear only after the tab's fragment loads, so await
        // returns the list once both exist.
        RecyclerView right = await(() -> {
            RecyclerView r = main.findViewById(R.id.recycler_right);
            return r != null && r.getAdapter() != null ? r : null;
        });
        RecyclerView left = main.findViewById(R.id.recycler_left);
        assertTrue(column(left, R.id.cate_header_name).contains("供求信息"));

        // The list is laid out so every category row is a child before texts() searches it.
        laidOut(right);
        ((View) texts(right, "苹果").get(0).getParent()).performClick();
        // getNextStartedActivity takes the started intent off the queue, so the following read
        // returns the next click's intent.
        Uri goods = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("categenerallist", goods.getHost());
        assertEquals("101", goods.getQueryParameter("subclassId"));
        assertEquals("苹果", goods.getQueryParameter("title"));

        ((View) texts(right, "求购").get(0).getParent()).performClick();
        Uri infos = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("cateinfolist", infos.getHost());
        assertEquals("301", infos.getQueryParameter("subclassId"));
    }

    @Test
    public void subClassGoodsAreListedAndSortedByPrice() throws Exception {
        CategoryCommoditiesActivity a = open("yplpjingpin://categenerallist?subclassId=101&title=苹果");
        RecyclerView list = a.findViewById(R.id.category_commodities);
        // Sub-class 101 has two goods, and the list is read only after both have arrived.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("红富士", "嘎啦"), column(a.findViewById(R.id.recycler_subclass), R.id.tv_subclass_name));
        assertEquals(View.GONE, a.findViewById(R.id.page_title).getVisibility());

        // The first price click sorts ascending (39.90 then 45.00) and the second descending. Each
        // reload is awaited by item count.
        a.findViewById(R.id.category_sortprice).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("¥39.90", "¥45.00"), column(list, R.id.fragment_home_item_guess_sellPrice));
        a.findViewById(R.id.category_sortprice).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("¥45.00", "¥39.90"), column(list, R.id.fragment_home_item_guess_sellPrice));

        ((View) texts(a.findViewById(R.id.recycler_subclass), "嘎啦").get(0).getParent()).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("蓬莱嘎啦苹果 早熟"), column(list, R.id.fragment_home_item_guess_title));
    }

    @Test
    public void quickFilterNarrowsTheList() throws Exception {
        CategoryCommoditiesActivity a = open("yplpjingpin://categenerallist?subclassId=101&title=苹果");
        RecyclerView list = a.findViewById(R.id.category_commodities);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.category_filters).getVisibility());

        // The first quick filter opens a dropdown of labels. Choosing 80# and confirming leaves
        // one good and hides the dropdown.
        a.findViewById(R.id.category_filter_1).performClick();
        RecyclerView labels = a.findViewById(R.id.filterdownwindow_items);
        laidOut(labels);
        ((View) texts(labels, "80#").get(0).getParent()).performClick();
        a.findViewById(R.id.filterdownwindow_confirm).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("栖霞红富士苹果 80#"), column(list, R.id.fragment_home_item_guess_title));
        assertEquals(View.GONE, a.findViewById(R.id.category_filterdownwindow).getVisibility());
    }

    @Test
    public void infoClassListsInfosWithoutPriceSort() throws Exception {
        CategoryCommoditiesActivity a = open("yplpjingpin://cateinfolist?subclassId=301&title=求购");
        RecyclerView list = a.findViewById(R.id.category_commodities);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("求购红富士苹果 20吨"), column(list, R.id.fragment_home_item_guess_title));
        assertEquals(Arrays.asList("鲜果小李"), column(list, R.id.fragment_home_item_guess_name));
        // An info class hides the price sort, since infos are listed without it.
        assertEquals(View.GONE, a.findViewById(R.id.category_sortprice).getVisibility());
    }
}
