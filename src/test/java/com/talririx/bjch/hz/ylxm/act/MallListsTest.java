/*
 * Covers three mall lists against the backend's goods: keyword search, a themed list chosen by a
 * "type" extra, and the ads list. Each test waits for the RecyclerView rows, checks a row's text
 * and taps it, then checks the extras of the screen it started. The search and ads tests also
 * check the toasts for an empty keyword, for no results and for an ad without a link.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Search goods, themed lists, more ads. */
public class MallListsTest extends MallScreens {

    @Test
    public void searchFindsGoodsOrSaysNothingWasFound() {
        final HomeShopSearchAct search = launch(HomeShopSearchAct.class);
        // An empty keyword is refused with a toast before any search is made.
        click(search, R.id.frameConfirm);
        assertEquals("请输入内容", toastText());

        type(search, R.id.search_content, "维生素");
        click(search, R.id.frameConfirm);
        RecyclerView list = search.findViewById(R.id.searchRecycle);
        awaitRows(list, 1);
        View hit = row(list, 0);
        assertNotNull(findText(hit, "维生素C片"));
        assertNotNull(findText(hit, "65.00"));
        tap(hit);
        Intent detail = started(search, CommodityDetailsAct.class);
        // The tapped row passes both the goods id and a point value to the detail screen.
        assertEquals("101", detail.getStringExtra("goodId"));
        assertEquals("8", detail.getStringExtra("point"));

        // A keyword with no match toasts and swaps the result list for the empty-data view.
        type(search, R.id.search_content, "不存在的商品");
        assertEquals("未搜到指定商品", clickForToast(search, R.id.frameConfirm));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_data).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.smartRefreshLayout).getVisibility());
    }

    @Test
    public void themedListShowsItsGoodsAndOpensOne() {
        // Type "1" selects the hot-selling list, whose title and six rows follow.
        MallDetailedListAct hot = launch(MallDetailedListAct.class, new Intent().putExtra("type", "1"));
        assertEquals("热销爆品", text(hot, R.id.base_title));
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        awaitRows(list, 6);
        assertNotNull(findText(row(list, 0), "蛋白质粉"));
        // The second row is tapped through its ll_shop view and opens goods 105, not the first
        // row's goods.
        tap(row(list, 1).findViewById(R.id.ll_shop));
        Intent detail = shadowOf(hot).getNextStartedActivity();
        assertEquals("105", detail.getStringExtra("goodId"));
        assertEquals("4", detail.getStringExtra("point"));
    }

    @Test
    public void adsOpenTheGoodsTheWebPageOrSayThereIsNoLink() {
        AdverMoreAct ads = launch(AdverMoreAct.class);
        RecyclerView list = ads.findViewById(R.id.advertRecyclerView);
        awaitRows(list, 3);
        assertNotNull(findText(row(list, 0), "维生素C限时特惠"));

        // Each ad's button acts by its kind: the first opens goods, the second a web page, and the
        // third only toasts.
        tap(row(list, 0).findViewById(R.id.btn));
        Intent goods = started(ads, CommodityDetailsAct.class);
        assertEquals("101", goods.getStringExtra("goodId"));

        tap(row(list, 1).findViewById(R.id.btn));
        Intent web = started(ads, WebAct.class);
        assertEquals("http://203.0.113.10/lecture.html", web.getStringExtra("url"));

        // tapping wraps the tap so that toastAfter can read the toast it raises.
        assertEquals("未配置链接", toastAfter(tapping(row(list, 2).findViewById(R.id.btn))));
    }
}
