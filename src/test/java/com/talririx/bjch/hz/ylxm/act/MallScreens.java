package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;

import java.util.List;

/** Base of the mall, cart and checkout tests: the goods' styles, paying with the balance, the user's balance. */
abstract class MallScreens extends AppTest {

    /** Waits until the product detail has the goods' styles (nothing shows them before a tap). */
    static void awaitStyles(CommodityDetailsAct detail, int count) {
        await(() -> {
            java.lang.reflect.Field styles = CommodityDetailsAct.class.getDeclaredField("lstBeans");
            styles.setAccessible(true);
            return ((List<?>) styles.get(detail)).size() == count;
        });
    }

    /** On PayOrderAct: chooses the balance, confirms and types the pay password; the dialog's confirm button. */
    static View payWithBalance(Activity payOrder, String password) {
        click(payOrder, R.id.balance);
        click(payOrder, R.id.submit);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.payPwd)).setText(password);
        return dialog.findViewById(R.id.tv_affirm);
    }

    /** The stored user's balance. */
    String balance(String userId) {
        return user(userId).getString("amont");
    }
}
