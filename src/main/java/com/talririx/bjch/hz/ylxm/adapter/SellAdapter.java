/*
 * Gives ChoiceAdapter each SupplierGoodBean's category name as its label and its isSelected flag
 * as its state.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;

import com.talririx.bjch.hz.ylxm.bean.SupplierGoodBean;

import java.util.List;

/**
 * Main-goods categories a supplier can pick.
 */
public class SellAdapter extends ChoiceAdapter<SupplierGoodBean> {

    public SellAdapter(Context context, List<SupplierGoodBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String name(SupplierGoodBean bean) {
        // Returned unformatted, without the null check that MothAdapter makes.
        return bean.getCateName();
    }

    @Override
    protected boolean isSelected(SupplierGoodBean bean) {
        // Only read here; the flag is changed elsewhere.
        return bean.isSelected;
    }
}
