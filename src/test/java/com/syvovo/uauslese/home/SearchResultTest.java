/*
 * Opens SearchResultActivity through a searchresult link with type=0 and the keyword, then checks
 * the counts shown on the tabs, the ascending and descending price sort, and the switch to the
 * shop tab when goods and infos are both empty. It also checks the ten-thousands form of view
 * counts and the recommended goods shown when nothing is found.
 */
package com.syvovo.uauslese.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.tools.BrowseNumberTools;
import com.syvovo.uauslese.base.view.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** Results in four tabs with sort; recommendations when nothing is found. */
public class SearchResultTest extends HomeTestBase {

    private SearchResultActivity open(String keyword) {
        // Uri.encode escapes the Chinese keyword so the query parameter parses back intact.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://searchresult?type=0&keyword=" + Uri.encode(keyword)));
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    private static String text(SearchResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsOfTheKeywordAreCountedListedAndSortedByPrice() throws Exception {
        SearchResultActivity a = open("蓬莱");
        RecyclerView list = a.findViewById(R.id.search_resultlist);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("商品(2)", text(a, R.id.search_result_tab1));
        assertEquals("信息(0)", text(a, R.id.search_result_tab2));

        // The first price click sorts ascending (29.90 then 45.00) and the second descending,
        // which also puts the titles in that order.
        a.findViewById(R.id.search_order_price).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("¥29.90", "¥45.00"), column(list, R.id.search_result_commoditysellprice));

        a.findViewById(R.id.search_order_price).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("¥45.00", "¥29.90"), column(list, R.id.search_result_commoditysellprice));
        assertEquals(Arrays.asList("蓬莱红富士苹果 85#", "蓬莱嘎啦苹果 早熟"), column(list, R.id.search_result_commoditytitle));
    }

    @Test
    public void withoutGoodsOrInfosTheShopTabOpens() throws Exception {
        // This keyword finds no goods or infos, so the result list shows the single shop.
        SearchResultActivity a = open("合作社");
        RecyclerView list = a.findViewById(R.id.search_resultlist);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("崂山蔬菜合作社"), column(list, R.id.search_result_enterprisetitle));
        assertEquals("店铺(1)", text(a, R.id.search_result_tab3));
    }

    @Test
    public void viewCountsFromTenThousandAreShownInTenThousands() {
        // At 10000 the count is shown in the W form with one decimal, so 10000 gives 1.0W and
        // 12345 gives 1.3W.
        assertEquals("1.0W", BrowseNumberTools.Companion.formNum(10000));
        assertEquals("1.3W", BrowseNumberTools.Companion.formNum(12345));
    }

    @Test
    public void nothingFoundShowsRecommendedGoods() throws Exception {
        SearchResultActivity a = open("榴莲");
        RecyclerView recommended = a.findViewById(R.id.searchresult_recommandlist);
        // The wait is for more than one item because one adapter item is not a recommendation row.
        await(() -> recommended.getAdapter().getItemCount() > 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_emptyview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.search_baseemptyview).getVisibility());
        List<String> titles = column(recommended, R.id.searchresult_good_guess_title);
        assertEquals("蓬莱红富士苹果 85#", titles.get(0));
        // That extra item has no title view, so column() returns exactly one entry fewer than the
        // item count.
        assertEquals(recommended.getAdapter().getItemCount() - 1, titles.size());
        // The chip is the first child of the second row's tag container.
        TextView chip = (TextView) ((android.view.ViewGroup) recommended.getChildAt(1).findViewById(R.id.searchresult_good_guess_tag)).getChildAt(0);
        assertEquals("苹果", chip.getText().toString());
    }
}
