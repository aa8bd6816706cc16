/*
 * Displays one block of text passed in through the intent, or a stock "none" string when it is
 * absent, under a header whose title comes from resources.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

/**
 * 全部合作地区：FacilitatorNextAct 的 weihezuoAll（selectShenQingInfo.do 返回的文字）全文
 */
public class MoreFaciAct extends BaseAct {

    @BindView(R.id.moreFaci)
    TextView mMoreFaci;

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // getStringExtra yields null when the extra was not supplied; that value goes to
        // TextUtil.isNull, and when isNull reports true the fallback resource is shown instead.
        String weihezuoAll = getIntent().getStringExtra("weihezuoAll");
        if (!TextUtil.isNull(weihezuoAll)) {
            mMoreFaci.setText(weihezuoAll);
        } else {
            mMoreFaci.setText(R.string.more_faci_none);
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_more_faci);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.more_faci_title);
    }
}
