/*
 * Drives the address book as user "1" against the in-test backend. addresses launches the manage
 * screen and waits for its rows, pickRegion walks the three-level region dialog, and stored reads
 * the user's rows straight from the backend store. The single test chains add, edit and delete,
 * relaunching the manage screen between steps so each list reflects what the store holds after the
 * step before.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Manage addresses: add with the region picker, edit, delete (picking one for an order is in CheckoutTest). */
public class AddressTest extends MallScreens {

    /**
     * Logs in again and relaunches on every call, so the screen returned shows the store as it is
     * now; count is the number of rows to wait for, 1 before the add and 2 after it.
     */
    private AddressManageAct addresses(int count) {
        loggedIn("1", "0");
        AddressManageAct manage = launch(AddressManageAct.class, new Intent().putExtra("address", "1"));
        awaitRows((RecyclerView) manage.findViewById(R.id.recycleView), count);
        return manage;
    }

    /** Picks province, city and county by their positions in the region picker and confirms. */
    private static void pickRegion(Activity edit, int... positions) {
        click(edit, R.id.province);
        Dialog picker = dialog();
        int[] lists = {R.id.city_picker_province, R.id.city_picker_city, R.id.city_picker_county};
        // Each level's list fills only after the level above is picked, hence the wait before each
        // click and the idle after it; positions must hold at least three entries.
        for (int level = 0; level < 3; level++) {
            final ListView list = picker.findViewById(lists[level]);
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return list.getAdapter().getCount() > 0;
                }
            });
            int position = positions[level];
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            idle();
        }
        tap(picker.findViewById(R.id.city_picker_confirm));
    }

    private List<JSONObject> stored() {
        // Rows come back in store order, so index 0 is the address user "1" already had and index
        // 1 is the one added here.
        return backend.store().where("addresses", "userId", "1");
    }

    @Test
    public void addWithTheRegionPickerThenEditAndDelete() {
        AddressManageAct manage = addresses(1);
        click(manage, R.id.rl_new_address);
        Activity add = follow(manage);
        assertEquals("新增地址", text(add, R.id.base_title));
        pickRegion(add, 0, 0, 1);
        assertEquals("浙江省杭州市滨江区", text(add, R.id.city));
        type(add, R.id.ed_address, "江南大道1号");
        type(add, R.id.ed_name, "王五");
        // Seven digits are refused with the phone-number toast; the eleven-digit number typed next
        // passes.
        type(add, R.id.ed_phone, "1390000");
        click(add, R.id.rl_new_address);
        assertEquals("请输入正确的手机号", toastText());
        type(add, R.id.ed_phone, "13900000003");
        // Ticking the default box gives the new row flg 1 and clears the older row to 0, as the
        // assertions below check.
        click(add, R.id.check_select);
        assertEquals("保存成功", clickForToast(add, R.id.rl_new_address));
        assertTrue(add.isFinishing());
        assertEquals(2, stored().size());
        assertEquals("浙江省杭州市滨江区江南大道1号", stored().get(1).getString("address"));
        assertEquals(1, stored().get(1).getIntValue("flg"));
        assertEquals(0, stored().get(0).getIntValue("flg"));

        manage = addresses(2);
        RecyclerView list = manage.findViewById(R.id.recycleView);
        tap(row(list, 1).findViewById(R.id.rl_btn));
        Activity edit = follow(manage);
        assertEquals("编辑地址", text(edit, R.id.base_title));
        assertEquals("王五", text(edit, R.id.ed_name));
        pickRegion(edit, 1, 0, 0);
        type(edit, R.id.ed_address, "中山路1号");
        type(edit, R.id.ed_name, "王小五");
        assertEquals("编辑成功", clickForToast(edit, R.id.rl_new_address));
        assertEquals("江苏省南京市鼓楼区中山路1号", stored().get(1).getString("address"));
        assertEquals("王小五", stored().get(1).getString("userName"));

        manage = addresses(2);
        list = manage.findViewById(R.id.recycleView);
        // The right-hand title toggles edit mode, which relabels it and shows a delete button on
        // each row.
        click(manage, R.id.right_text);
        assertEquals("完成", text(manage, R.id.right_text));
        View first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.del).getVisibility());
        // Deleting row 0 removes the older address and leaves only the edited one in the store.
        tap(first.findViewById(R.id.del));
        confirm();
        awaitRows(list, 1);
        assertEquals(1, stored().size());
        assertEquals("王小五", stored().get(0).getString("userName"));
    }
}
