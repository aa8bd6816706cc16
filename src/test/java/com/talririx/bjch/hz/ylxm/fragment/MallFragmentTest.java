/*
 * Drives the mall tab of a launched main activity through the shared MainScreen helpers. The first
 * test waits for the goods, category and display lists to fill, scrolls the goods list for more,
 * picks a category and opens one product, then checks the extras of the detail intent. The second
 * test launches with "1" as its second argument where the first uses "0", and checks which blocks
 * of the mall layout are hidden or shown.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talririx.bjch.hz.ylxm.MainScreen;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.CommodityDetailsAct;
import com.talririx.bjch.hz.ylxm.act.MainAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The mall tab, its shops and its goods by category. */
public class MallFragmentTest extends MainScreen {

    @Test
    public void goodsFollowTheChosenCategory() {
        MainAct main = launchMain("1", "0");
        View mall = tab(main, "商城");
        RecyclerView goods = mall.findViewById(R.id.mallRecyclerView);
        RecyclerView categories = mall.findViewById(R.id.recycle_title);
        awaitItems(goods, 11);
        awaitItems(categories, 3);
        awaitItems((RecyclerView) mall.findViewById(R.id.display), 3);
        assertNotNull(findText(mall, "康宁大药房"));
        assertNotNull(findText(categories, "保健品"));

        // Reaching the end must grow the goods list from 11 items to 13.
        scrollToEnd(goods);
        awaitItems(goods, 13);

        // The list goes back to the top before a category is tapped.
        goods.scrollToPosition(0);
        frames();
        // The tap goes to the row that holds the text, not to the text view itself.
        tap((View) findText(categories, "医疗器械").getParent());
        awaitRows(goods, 4);
        scrollToEnd(goods);
        tap((View) findText(goods, "电子血压计").getParent());
        // The product opened this way must carry goodId 113 and point 1 in its detail intent.
        Intent detail = started(main, CommodityDetailsAct.class);
        assertEquals("113", detail.getStringExtra("goodId"));
        assertEquals("1", detail.getStringExtra("point"));
    }

    @Test
    public void suppliersSeeTheirBlockInsteadOfTheThemedLists() {
        MainAct main = launchMain("1", "1");
        View mall = tab(main, "商城");
        assertEquals(View.GONE, mall.findViewById(R.id.cakes).getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.urlAdvert).getVisibility());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.supplier).getVisibility());
    }
}
