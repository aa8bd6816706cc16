/*
 * Shows BankLst entries in ChoiceAdapter rows, using each entry's cname as the row text.
 */
package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;

import com.talririx.bjch.hz.ylxm.bean.BankLst;

import java.util.List;

/**
 * Regions (province, city or county) to choose from.
 */
public class BankAdapter extends ChoiceAdapter<BankLst> {

    public BankAdapter(Context context, List<BankLst> dataList) {
        super(context, dataList);
    }

    @Override
    protected String name(BankLst bean) {
        return bean.getCname();
    }

    @Override
    protected boolean isSelected(BankLst bean) {
        // The flag is read straight from the field, so the mark moves only after the caller
        // changes it and notifies the adapter.
        return bean.isSelected;
    }
}
