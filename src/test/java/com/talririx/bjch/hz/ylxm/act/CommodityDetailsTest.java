/*
 * Opens product details as user "1" and checks what they show and where their taps lead. open
 * waits for the product name, which ties the tests to two known ids: "101" has two styles, "102"
 * has none. The cart tests read cart rows straight from the backend store to confirm what the
 * style sheet added.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Product detail and contacting the seller; adding to the cart with a style and a quantity. */
public class CommodityDetailsTest extends MallScreens {

    private CommodityDetailsAct open(String goodId) {
        loggedIn("1", "0");
        CommodityDetailsAct detail = launch(CommodityDetailsAct.class,
                new Intent().putExtra("goodId", goodId).putExtra("point", "1"));
        // Any id other than "101" is expected to load the second product.
        awaitText(detail, R.id.mallName, goodId.equals("101") ? "维生素C片" : "蛋白质粉");
        return detail;
    }

    @Test
    public void detailShowsTheGoodsAndReachesTheSellerAndTheShop() {
        CommodityDetailsAct detail = open("102");
        assertEquals("80.00", text(detail, R.id.mallPrice));
        assertEquals("销售：202件", text(detail, R.id.number));
        assertEquals("8.00", text(detail, R.id.fee));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycle_url)).getAdapter().getItemCount());
        click(detail, R.id.model);
        // Product 102 has no styles, so the style row only shows a toast.
        assertEquals("暂无款式", toastText());

        click(detail, R.id.commodityService);
        // The service tap asks first; confirming starts a dial intent with the shop's number
        // instead of placing a call.
        confirm();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880051", dial.getDataString());

        click(detail, R.id.commodityShop);
        Intent shop = started(detail, DisplayDetailedAct.class);
        assertEquals("51", shop.getStringExtra("shopId"));
        assertEquals("康宁大药房", shop.getStringExtra("shopName"));
    }

    @Test
    public void addToCartWithAStyleAndAQuantity() {
        final CommodityDetailsAct detail = open("101");
        awaitStyles(detail, 2);
        click(detail, R.id.commodityCard);
        Dialog add = dialog();
        RecyclerView styles = add.findViewById(R.id.recycle_model);
        assertEquals(2, styles.getAdapter().getItemCount());
        // Style row 1 is the one priced 60.00; the two adds take the count from 1 to 3.
        tap(row(styles, 1).findViewById(R.id.ll_model));
        tap(add.findViewById(R.id.add));
        tap(add.findViewById(R.id.add));
        assertEquals("3", text(add, R.id.number));
        // The detail page's price follows the sheet: 3 × 60.00 = 180.00.
        assertEquals("180.00", text(detail, R.id.mallPrice));
        assertEquals("已加入购物车", toastAfter(tapping(add.findViewById(R.id.tv_login))));
        assertFalse(add.isShowing());

        List<JSONObject> cart = backend.store().where("cart", "userId", "1");
        // A single cart row holds the whole quantity together with the picked style's name.
        assertEquals(1, cart.size());
        assertEquals("120片装", cart.get(0).getString("specs"));
        assertEquals(3, cart.get(0).getIntValue("goodSum"));
    }

    /** The count picked on the page is the one the style sheet shows, prices and adds. */
    @Test
    public void theStyleSheetTakesTheCountPickedOnThePage() {
        CommodityDetailsAct detail = open("101");
        awaitStyles(detail, 2);
        // Two adds on the page raise the count to 3 before the sheet opens, and the sheet starts
        // from that count instead of 1.
        click(detail, R.id.add);
        click(detail, R.id.add);
        click(detail, R.id.commodityCard);
        Dialog add = dialog();
        assertEquals("3", text(add, R.id.number));
        assertEquals("105.00", text(add, R.id.tv_price));
        assertEquals("已加入购物车", toastAfter(tapping(add.findViewById(R.id.tv_login))));
        assertEquals(3, backend.store().find("cart", "userId", "1").getIntValue("goodSum"));
    }

    /** A goods that is gone: the detail says so, and the shop, service and buy taps stay on the screen. */
    @Test
    public void aGoneGoodsLeavesTheShopServiceAndBuyTapsOnTheScreen() {
        loggedIn("1", "0");
        // No point extra is passed here, and the id matches no product.
        CommodityDetailsAct detail = launch(CommodityDetailsAct.class, new Intent().putExtra("goodId", "999"));
        await(() -> ShadowToast.shownToastCount() > 0 && "商品不存在".equals(toastText()));
        click(detail, R.id.commodityShop);
        click(detail, R.id.commodityService);
        click(detail, R.id.submit);
        // None of the three taps starts a screen, and the detail stays open.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }
}
