/*
 * Checks the home tab of MainAct against seeded backend data: the goods feed with its paging and
 * refresh, the nearby-hospital block that role 2 does not see, and where the banner, notices,
 * consultation button and ad lead. Each block loads on its own, so the waits use item or child
 * counts. Intents are read through started or tapUntilStarted.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.MainScreen;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.CommodityDetailsAct;
import com.talririx.bjch.hz.ylxm.act.MainAct;
import com.talririx.bjch.hz.ylxm.act.NewSubjectAct;
import com.talririx.bjch.hz.ylxm.act.WebAct;
import com.talririx.bjch.hz.ylxm.banner.HomeBanner;
import com.talririx.bjch.hz.ylxm.utils.MarqueeView;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home feed, and what its banners, notices and ad open. */
public class HomeFragmentTest extends MainScreen {

    /** Paging, a pull refresh, and a page rebuilt after a far tab starts again at page 1. */
    @Test
    public void homeFeedShowsItsBlocksRefreshesAndLoadsMore() {
        MainAct main = launchMain("1", "0");
        View home = tab(main, "首页");
        RecyclerView goods = home.findViewById(R.id.recyclerView);
        RecyclerView hospitals = home.findViewById(R.id.expertsSay);
        // The first page holds 11 goods items and the feed holds 13 after page two; the hospital
        // block shows three.
        awaitItems(goods, 11);
        awaitItems(hospitals, 3);
        final LinearLayout dots = home.findViewById(R.id.homeIndicator);
        final MarqueeView notices = home.findViewById(R.id.marquee_view);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return dots.getChildCount() == 3 && notices.getChildCount() == 2;
            }
        });
        assertEquals("平台公告：春节期间正常发货", ((TextView) notices.getChildAt(0)).getText().toString());
        // Hospitals are expected sorted by distance, nearest first.
        assertNotNull("nearest hospital first", findText(hospitals.getChildAt(0), "滨江社区卫生服务中心"));

        scrollToEnd(goods);
        awaitItems(goods, 13);
        scrollToEnd(goods);
        assertNotNull("second page", findText(goods, "氨基葡萄糖"));

        // Scrolling back to the top lets the pull reach the refresh layout, and the refresh must
        // bring the feed back to its first page of 11.
        goods.scrollToPosition(0);
        frames();
        pull(home.findViewById(R.id.smartRefreshLayout), true);
        awaitRows(goods, 11);

        scrollToEnd(goods);
        awaitItems(goods, 13);
        // Switching to a far tab and back rebuilds the home page, which starts again at page 1
        // with 11 items, so the list has to be looked up again.
        tab(main, "我的");
        goods = tab(main, "首页").findViewById(R.id.recyclerView);
        awaitRows(goods, 11);
    }

    @Test
    public void hospitalRoleSeesNoNearbyHospitals() {
        MainAct main = launchMain("2", "2");
        View home = tab(main, "首页");
        assertEquals(View.GONE, home.findViewById(R.id.roleHospital).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.expertsSay).getVisibility());
    }

    @Test
    public void bannerNoticeAndAdOpenWhatTheyName() {
        final MainAct main = launchMain("1", "0");
        View home = tab(main, "首页");
        final HomeBanner banner = home.findViewById(R.id.homeBanner);
        final MarqueeView notices = home.findViewById(R.id.marquee_view);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return banner.getAdapter() != null && notices.getChildCount() == 2;
            }
        });
        // One more frame lets the banner lay out its current page before that page is tapped.
        frames();

        tap(shownPage(banner));
        Intent web = started(main, WebAct.class);
        assertEquals("http://203.0.113.10/active1_0.html", web.getStringExtra("url"));
        assertEquals("活动1-1", web.getStringExtra("title"));

        tap(notices.getChildAt(0));
        Intent article = started(main, NewSubjectAct.class);
        // The first notice opens an article by type and id; the second opens a web page.
        assertEquals("2", article.getStringExtra("type"));
        assertEquals("601", article.getStringExtra("id"));
        tap(notices.getChildAt(1));
        assertEquals("http://203.0.113.10/active2_1.html", started(main, WebAct.class).getStringExtra("url"));
        // 健康咨询 opens the page that the type-10 row names
        // one tap: each tap asks the backend again, and each answer opens a page
        tap(home.findViewById(R.id.consultation));
        awaitStarted(main);
        Intent consult = started(main, WebAct.class);
        assertEquals("http://203.0.113.10/consult.html", consult.getStringExtra("url"));

        Intent goods = tapUntilStarted(main, home.findViewById(R.id.homeUrl), CommodityDetailsAct.class);
        assertEquals("101", goods.getStringExtra("goodId"));
        assertEquals("1", goods.getStringExtra("point"));

        // the ad becomes a web page: a refresh brings it
        JSONObject ad = backend.store().table("ads").getJSONObject(0);
        // Editing the stored ad row changes only what the backend returns; the screen shows the
        // change after the pull refresh.
        ad.put("subType", "0");
        ad.put("connectUrl", "http://203.0.113.10/vitamin.html");
        pull(home.findViewById(R.id.smartRefreshLayout), true);
        final View adImage = home.findViewById(R.id.homeUrl);
        final Intent[] opened = new Intent[1];
        // The wait ends only on a WebAct intent, so intents started by taps before the refreshed
        // ad lands are read and dropped.
        await(new Callable<Boolean>() {
            public Boolean call() {
                // until the refreshed ad arrives, a tap still opens the goods
                tap(adImage);
                opened[0] = shadowOf(main).getNextStartedActivity();
                return opened[0] != null && WebAct.class.getName().equals(opened[0].getComponent().getClassName());
            }
        });
        // The url comes from the new connectUrl, while the title is the ad's own, which the edit
        // left unchanged.
        assertEquals("http://203.0.113.10/vitamin.html", opened[0].getStringExtra("url"));
        assertEquals("维生素C限时特惠", opened[0].getStringExtra("title"));
    }
}
