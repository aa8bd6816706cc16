/*
 * Checks the business school tab by waiting for five hot videos, two lecturers and two banner
 * dots. It then follows the Tencent link, a lecturer and the top video, checking each started
 * intent. Opening the video must also raise its study count in the backend store.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.MainScreen;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.BusinessDetailedAct;
import com.talririx.bjch.hz.ylxm.act.MainAct;
import com.talririx.bjch.hz.ylxm.act.SchoolVideoAct;
import com.talririx.bjch.hz.ylxm.act.WebAct;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The business school tab: banner, Tencent link, lecturers and hot videos. */
public class BusinessFragmentTest extends MainScreen {

    @Test
    public void schoolShowsLecturersAndHotVideosAndOpensThem() {
        MainAct main = launchMain("1", "0");
        View school = tab(main, "商学院");
        RecyclerView videos = school.findViewById(R.id.recyclerView);
        RecyclerView lecturers = school.findViewById(R.id.lectureRecyclerView);
        awaitItems(videos, 5);
        awaitItems(lecturers, 2);
        final LinearLayout dots = school.findViewById(R.id.homeIndicator);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return dots.getChildCount() == 2;
            }
        });

        Intent tencent = tapUntilStarted(main, school.findViewById(R.id.tencentUrl), WebAct.class);
        // The url must carry the logged-in user's id.
        assertEquals("http://203.0.113.10/active6_0.html?userId=1", tencent.getStringExtra("url"));

        // The lecturer's name is a child of the tappable row, so its parent takes the tap.
        tap((View) findText(lecturers, "王医生").getParent());
        assertEquals("701", started(main, BusinessDetailedAct.class).getStringExtra("userId"));

        scrollToEnd(videos);
        // the most watched video comes first
        View first = videos.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("科学减脂", ((TextView) first.findViewById(R.id.name)).getText().toString());
        tap(first.findViewById(R.id.btn));
        Intent play = started(main, SchoolVideoAct.class);
        assertEquals("VD304", play.getStringExtra("videoId"));
        assertEquals("304", play.getStringExtra("Id"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Playing the video raises its stored studySum to 24; the wait covers the
                // asynchronous update.
                return "24".equals(stored("videos", "id", "304").getString("studySum"));
            }
        });
    }
}
