/*
 * Seeds favourites through collectCheck, then opens the favourites screen and checks both pager
 * tabs, reaching each tab's list through the pager adapter's fragments. Type "1" marks a video and
 * "2" a shop; the row seeded for user "2" must not appear, which is why each list waits for
 * exactly one row.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.MyFragmentPagerAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A favourite video and a followed shop show in their tabs and open. */
public class CollectTest extends Flows {

    @Test
    public void favouritesShowInTheirTabsAndOpen() {
        loggedIn("1", "0");
        post("collectCheck", "userId", "1", "type", "1", "collectId", "302");
        post("collectCheck", "userId", "1", "type", "2", "collectId", "52");
        post("collectCheck", "userId", "2", "type", "1", "collectId", "301");
        CollectAct collect = launch(CollectAct.class);
        ViewPager pager = collect.findViewById(R.id.vpCourse);
        MyFragmentPagerAdapter pages = (MyFragmentPagerAdapter) pager.getAdapter();

        ListView videos = listOf(pages.getItem(0).getView().findViewById(R.id.pullToRefreshListView));
        awaitRows(videos, 1);
        assertNotNull(findText(row(videos, 0), "糖尿病饮食"));
        tap(row(videos, 0).findViewById(R.id.btn));
        // Opening the video counts a viewer, which the backend then reports as 22 for video 302.
        awaitViewers("302", "22");
        Intent video = started(collect, SchoolVideoAct.class);
        assertEquals("302", video.getStringExtra("Id"));

        clickTab(collect, R.id.indicatorCourse, 1);
        assertEquals(1, pager.getCurrentItem());
        ListView shops = listOf(pages.getItem(1).getView().findViewById(R.id.pullToRefreshListView));
        awaitRows(shops, 1);
        assertNotNull(findText(row(shops, 0), shopName("52")));
        tap(row(shops, 0).findViewById(R.id.btn));
        Intent shop = started(collect, DisplayDetailedAct.class);
        assertEquals("52", shop.getStringExtra("shopId"));
        assertEquals(shopName("52"), shop.getStringExtra("shopName"));
    }

    /**
     * The name is read from the backend store, so the assertions follow whatever the seed data
     * holds.
     */
    private String shopName(String shopId) {
        return stored("shops", "shopId", shopId).getString("shopName");
    }
}
