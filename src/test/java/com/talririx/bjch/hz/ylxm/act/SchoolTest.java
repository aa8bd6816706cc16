/*
 * Tests of the course screens: playing and favouriting a video, the category list, the lecturer
 * list and page, and video search. Screens are launched as user "1" and read once backend replies
 * arrive, mostly through await polls. Favourites are checked through the backend's
 * selectCollectLst reply, and the header heart is checked through the drawable resource
 * Robolectric records. Opening a video from a list is checked against its viewer count.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.talririx.bjch.hz.ylxm.R;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Watch and favourite a course, courses by category, lecturers, video search. */
public class SchoolTest extends Flows {

    @Before
    public void logIn() {
        // Every test runs as user "1".
        loggedIn("1", "0");
    }

    @Test
    public void watchACourseAndFavouriteIt() {
        // Both videoId and Id are passed here. The relaunch below passes only Id and must still
        // find the favourite state.
        SchoolVideoAct video = launch(SchoolVideoAct.class, new Intent().putExtra("videoId", "VD301").putExtra("Id", "301"));
        awaitText(video, R.id.title, "高血压防治");
        assertEquals("20人观看", text(video, R.id.number));
        assertEquals("认识高血压，由专业医生讲解", text(video, R.id.des));
        // The shadow records the URI handed to the VideoView, without any playback.
        assertEquals("http://203.0.113.10/video/301.mp4",
                shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString());
        // heart() returns the resource the header image was made from, so the two mipmap ids
        // distinguish unfavourited from favourited.
        assertEquals(R.mipmap.product_icon_collect, heart(video));
        // Waiting 300 ms after the last request keeps a late status reply from resetting the heart
        // after the click.
        await(() -> System.currentTimeMillis() - backend.lastRequest() > 300); // its favourite check has answered

        assertEquals("收藏成功", clickForToast(video, R.id.right_fl));
        assertEquals(R.mipmap.product_icon_collect_selected, heart(video));
        // The favourite is stored with type "1" and the course id 301 as collectId.
        assertEquals("301", post("selectCollectLst", "userId", "1", "type", "1").getJSONArray("collectList").getJSONObject(0).getString("collectId"));

        final SchoolVideoAct again = launch(SchoolVideoAct.class, new Intent().putExtra("Id", "301"));
        // The new screen learns the favourite state from the backend, so the test waits for the
        // selected heart before unfavouriting.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return heart(again) == R.mipmap.product_icon_collect_selected;
            }
        });
        assertEquals("取消收藏", clickForToast(again, R.id.right_fl));
        assertEquals(R.mipmap.product_icon_collect, heart(again));
        // Unfavouriting removes the record, leaving the user's list empty.
        assertEquals(0, post("selectCollectLst", "userId", "1", "type", "1").getJSONArray("collectList").size());
    }

    @Test
    public void coursesByCategoryPlayTheChosenOne() {
        final CheckMoreAct more = launch(CheckMoreAct.class);
        final RecyclerView tabs = more.findViewById(R.id.checkTitleRecyclerView);
        final RecyclerView videos = more.findViewById(R.id.checkRecyclerView);
        // Both lists fill asynchronously: the category tabs and the first category's two videos.
        awaitRows(videos, 2);
        assertEquals(2, tabs.getAdapter().getItemCount());
        assertNotNull(findText(row(videos, 0), "高血压防治"));
        assertNotNull(findText(row(videos, 1), "冠心病早知道"));

        // Tapping the second tab reloads the video list, and the wait ends once 糖尿病饮食 is in row 0.
        tap(row(tabs, 1));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return findText(row(videos, 0), "糖尿病饮食") != null;
            }
        });
        // tv_bg marks the selected tab: visible on the tapped one, gone on the other.
        assertEquals(View.VISIBLE, row(tabs, 1).findViewById(R.id.tv_bg).getVisibility());
        assertEquals(View.GONE, row(tabs, 0).findViewById(R.id.tv_bg).getVisibility());

        tap(row(videos, 1));
        // The test waits until video 304 reads 24 viewers, the number its page must then show.
        awaitViewers("304", "24");
        SchoolVideoAct video = (SchoolVideoAct) follow(more);
        awaitText(video, R.id.title, "科学减脂");
        assertEquals("24人观看", text(video, R.id.number));
    }

    @Test
    public void lecturersOpenTheirPage() {
        // One favourite, user 2 on video 303, is seeded before the lecturer list loads.
        post("collectCheck", "userId", "2", "type", "1", "collectId", "303");
        BusinesssMoreAct lecturers = launch(BusinesssMoreAct.class);
        // The ListView is taken from inside the pull-to-refresh wrapper before its rows are read.
        ListView list = listOf(lecturers.findViewById(R.id.pullToRefreshListView));
        awaitRows(list, 2);
        View first = row(list, 0);
        assertNotNull(findText(first, "王医生"));
        assertNotNull(findText(first, "心内科"));
        // The five view is shown for the first lecturer and hidden for the second.
        assertEquals(View.VISIBLE, first.findViewById(R.id.five).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.five).getVisibility());

        tap(row(list, 0).findViewById(R.id.btn));
        BusinessDetailedAct page = (BusinessDetailedAct) follow(lecturers);
        awaitText(page, R.id.businessName, "王医生");
        assertEquals("主任医师", text(page, R.id.profession));
        assertEquals("从事心血管临床二十年", text(page, R.id.abstractContent));
        assertEquals("2", text(page, R.id.videos));
        assertEquals("1", text(page, R.id.businessCollect));
        RecyclerView videos = page.findViewById(R.id.recyclerView);
        // The adapter holds 3 items while the videos field shows 2; row 2 holds 冠心病早知道.
        assertEquals(3, videos.getAdapter().getItemCount());
        assertNotNull(findText(row(videos, 2), "冠心病早知道"));
    }

    @Test
    public void searchVideosHitAndMiss() {
        final HomeVideoSearchAct search = launch(HomeVideoSearchAct.class);
        // An empty search box is refused with a toast before any request is made.
        click(search, R.id.frameConfirm);
        assertEquals("请输入内容", toastText());

        type(search, R.id.search_content, "糖尿病");
        click(search, R.id.frameConfirm);
        RecyclerView hits = search.findViewById(R.id.searchRecycle);
        awaitRows(hits, 1);
        tap(row(hits, 0));
        // The test waits until video 302 reads 22 viewers, the count the opened page shows.
        awaitViewers("302", "22");
        SchoolVideoAct video = (SchoolVideoAct) follow(search);
        awaitText(video, R.id.title, "糖尿病饮食");

        // The search screen stays alive under the video page, so it can be typed into again.
        type(search, R.id.search_content, "感冒");
        // A miss shows ll_data, hides the results and clears the search box.
        assertEquals("未搜到视频", clickForToast(search, R.id.frameConfirm));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_data).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.smartRefreshLayout).getVisibility());
        assertEquals("", text(search, R.id.search_content));

        type(search, R.id.search_content, "减脂");
        click(search, R.id.frameConfirm);
        // A hit after a miss swaps the two views back; hits is the same RecyclerView as before.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return search.findViewById(R.id.smartRefreshLayout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, search.findViewById(R.id.ll_data).getVisibility());
        assertNotNull(findText(row(hits, 0), "科学减脂"));
    }

    /** The header's heart: the picture set last on the right image. */
    private static int heart(SchoolVideoAct video) {
        // The shadow of the drawable reports which resource id created it.
        ImageView image = video.findViewById(R.id.right_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
