/*
 * Drives the shop list and store screens through the MallScreens helpers and checks them against
 * the backend. One test walks from the first shop row into its store and then into a product,
 * checking the extras given to the product screen. The other follows store 52 and then unfollows
 * it, reading the favourites back with a direct selectCollectLst post after each click.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse shops; follow and unfollow a store. */
public class ShopsTest extends MallScreens {

    @Test
    public void browseShopsIntoAStoreAndItsGoods() {
        DisplayAct shops = launch(DisplayAct.class);
        ListView list = listOf(shops.findViewById(R.id.pullToRefreshListView));
        // Three rows must arrive before the adapter is read; getView(0, null, list) then builds a
        // fresh view for position 0 instead of using an on-screen child.
        awaitRows(list, 3);
        ListAdapter adapter = list.getAdapter();
        View first = adapter.getView(0, null, list);
        assertEquals("康宁大药房", text(first, R.id.nearName));
        assertEquals(View.VISIBLE, first.findViewById(R.id.five).getVisibility());
        tap(first.findViewById(R.id.distance));

        DisplayDetailedAct store = (DisplayDetailedAct) follow(shops);
        assertEquals("康宁大药房", text(store, R.id.displayName));
        RecyclerView goods = store.findViewById(R.id.recyclerView);
        awaitRows(goods, 10);
        tap(row(goods, 0).findViewById(R.id.ll_shop));
        Intent detail = started(store, CommodityDetailsAct.class);
        // A goods row gives a point of "3", the home ad gives "1" and a recharge gives "5", so the
        // value depends on the screen that opens the detail.
        assertEquals("101", detail.getStringExtra("goodId"));
        assertEquals("3", detail.getStringExtra("point"));
    }

    /**
     * Logs in user 1 with role 0, opens store 52 and waits until the heart shows the drawable for
     * the expected state. Drawables are compared by ConstantState because two getDrawable results
     * are separate objects that share one state.
     */
    private DisplayDetailedAct store(boolean followed) {
        loggedIn("1", "0");
        final DisplayDetailedAct store = launch(DisplayDetailedAct.class, new Intent().putExtra("shopId", "52")
                .putExtra("headUrl", "http://203.0.113.10/img/shop52.png").putExtra("shopName", "优选生活馆"));
        final int heart = followed ? R.mipmap.product_icon_collect_selected : R.mipmap.product_icon_collect;
        await(new Callable<Boolean>() {
            public Boolean call() {
                ImageView view = store.findViewById(R.id.disPlayCollect);
                return view.getBackground().getConstantState() == store.getResources().getDrawable(heart).getConstantState();
            }
        });
        return store;
    }

    @Test
    public void followAStoreItIsAFavouriteUntilUnfollowed() {
        DisplayDetailedAct store = store(false);
        assertEquals("收藏成功", clickForToast(store, R.id.disPlayCollect));
        JSONArray shops = post("selectCollectLst", "userId", "1", "type", "2", "pageNo", "1").getJSONArray("collectList");
        assertEquals(1, shops.size());
        assertEquals("52", shops.getJSONObject(0).getString("collectId"));
        assertEquals("优选生活馆", shops.getJSONObject(0).getString("titile"));

        // Relaunching waits for the filled heart, so the store screen must read the follow back
        // from the backend before unfollow is clicked.
        store = store(true);
        assertEquals("取消收藏", clickForToast(store, R.id.disPlayCollect));
        JSONObject after = post("selectCollectLst", "userId", "1", "type", "2", "pageNo", "1");
        assertTrue(after.getJSONArray("collectList").isEmpty());
    }
}
