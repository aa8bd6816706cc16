/*
 * Lists nearby hospitals, searches by name, opens a detail and tries both map apps. The distance
 * shown on a list row carries over to the detail screen, and with neither map app installed each
 * map choice ends in a toast rather than a started screen.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Find a hospital nearby or by name, see its detail, and navigate there. */
public class HospitalsTest extends ListScreens {

    @Test
    public void findAHospitalByNameAndNavigateWithoutAMapApp() {
        NearbyHospitalAct hospitals = launch(NearbyHospitalAct.class);
        ListView list = list(hospitals.findViewById(R.id.pullToRefreshListView));
        assertEquals(4, list.getAdapter().getCount());
        View nearest = row(list, 0);
        assertEquals("滨江社区卫生服务中心", text(nearest, R.id.nearName));
        assertEquals(View.VISIBLE, nearest.findViewById(R.id.three).getVisibility());
        assertEquals(View.GONE, nearest.findViewById(R.id.four).getVisibility());

        click(hospitals, R.id.nameConfirm);
        // An empty search is refused with a toast.
        assertEquals("请输入要搜索医院的名字", toastText());
        type(hospitals, R.id.search_name, "人民医院");
        click(hospitals, R.id.nameConfirm);
        // Searching replaces the four nearby rows with the two matches.
        awaitRows(list, 2);
        View first = row(list, 0);
        assertEquals("杭州市第一人民医院", text(first, R.id.nearName));
        String distance = text(first, R.id.distance);

        tap(first.findViewById(R.id.btn));
        HospitalDetailsAct detail = (HospitalDetailsAct) follow(hospitals);
        assertEquals("杭州市第一人民医院", text(detail, R.id.nearName));
        assertEquals("浙江省杭州市上城区", text(detail, R.id.title));
        assertEquals(distance, text(detail, R.id.hostDistance));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.five).getVisibility());

        click(detail, R.id.submit);
        Dialog maps = ShadowDialog.getLatestDialog();
        // The toast count is taken first, so the check below proves that this tap added exactly
        // one toast.
        int toasts = ShadowToast.shownToastCount();
        maps.findViewById(R.id.amap).performClick();
        idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请先安装高德地图", toastText());
        click(detail, R.id.submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.baiduMap).performClick();
        assertEquals("请先安装百度地图", toastText());
    }
}
