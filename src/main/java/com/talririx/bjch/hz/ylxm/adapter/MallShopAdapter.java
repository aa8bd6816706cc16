package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;

import com.talririx.bjch.hz.ylxm.bean.MallShopBean;

import java.util.List;

/**
 * Goods cards of the mall grids: the same card as ChainShopAdapter's, over the mall's beans. The
 * list is kept by reference, so what the caller adds shows after notifyDataSetChanged.
 */
public class MallShopAdapter extends ChainShopAdapter {

    @SuppressWarnings("unchecked")
    public MallShopAdapter(Context context, List<MallShopBean> list) {
        super(context, (List) list);
    }
}
