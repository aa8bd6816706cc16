package com.talririx.bjch.hz.ylxm.adapter;

import android.content.Context;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.MothBean;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.List;

/**
 * Months to filter the settlement log by, each shown as the name followed by "月份", like the caller's label.
 */
public class MothAdapter extends ChoiceAdapter<MothBean> {

    public MothAdapter(Context context, List<MothBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected String name(MothBean bean) {
        return TextUtil.isNull(bean.getName()) ? "" : context.getString(R.string.adapter_month_name, bean.getName());
    }

    @Override
    protected boolean isSelected(MothBean bean) {
        return bean.isSelected;
    }
}
