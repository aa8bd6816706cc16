package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;

import org.robolectric.shadows.ShadowDialog;

/** Base of the mall, cart and checkout tests: the goods' styles, the user's balance. */
abstract class MallScreens extends AppTest {

    /** Waits until the product detail's 款式 opens the goods' style rows (before they arrive it says 暂无款式), then closes them. */
    static void awaitStyles(CommodityDetailsAct detail, int count) {
        await(() -> {
            click(detail, R.id.model);
            Dialog styles = ShadowDialog.getLatestDialog();
            if (styles == null || !styles.isShowing()) {
                return false;
            }
            styles.dismiss();
            return ((RecyclerView) styles.findViewById(R.id.recycle_model)).getAdapter().getItemCount() == count;
        });
    }

    /** The stored user's balance. */
    String balance(String userId) {
        return user(userId).getString("amont");
    }
}
