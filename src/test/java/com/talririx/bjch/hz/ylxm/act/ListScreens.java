package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.talririx.bjch.hz.ylxm.AppTest;

/** Base of the tests of the tabbed order lists: the list of the current tab once its rows have come. */
public abstract class ListScreens extends AppTest {

    /** The ListView of the tab the pager shows, once it holds at least one row. */
    protected static ListView currentList(Activity screen, int pagerId) {
        ViewPager pager = screen.findViewById(pagerId);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return list(page.getView());
    }

    /** The ListView inside a PullToRefreshListView, once it holds at least one row. */
    protected static ListView list(View pullToRefresh) {
        ListView list = listOf(pullToRefresh);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }
}
