package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.MyFragmentPagerAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 52: a favourite video and a followed shop show in their tabs and open. */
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
        awaitCount(videos, 1);
        assertNotNull(findText(row(videos, 0), "糖尿病饮食"));
        click(row(videos, 0).findViewById(R.id.btn));
        awaitViewers("302", "22");
        Intent video = shadowOf(collect).getNextStartedActivity();
        assertEquals(SchoolVideoAct.class.getName(), video.getComponent().getClassName());
        assertEquals("302", video.getStringExtra("Id"));

        click(tabs(collect.findViewById(R.id.indicatorCourse), new ArrayList<View>()).get(1));
        assertEquals(1, pager.getCurrentItem());
        ListView shops = listOf(pages.getItem(1).getView().findViewById(R.id.pullToRefreshListView));
        awaitCount(shops, 1);
        assertNotNull(findText(row(shops, 0), shopName("52")));
        click(row(shops, 0).findViewById(R.id.btn));
        Intent shop = shadowOf(collect).getNextStartedActivity();
        assertEquals(DisplayDetailedAct.class.getName(), shop.getComponent().getClassName());
        assertEquals("52", shop.getStringExtra("shopId"));
        assertEquals(shopName("52"), shop.getStringExtra("shopName"));
    }

    /** The indicator's tab titles, in order. */
    private static List<View> tabs(View root, List<View> found) {
        if (root instanceof ClipPagerTitleView) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tabs(((ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    private String shopName(String shopId) {
        return backend.store().find("shops", "shopId", shopId).getString("shopName");
    }
}
