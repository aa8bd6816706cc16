/*
 * Shows a horizontal tab strip of three link-area categories (province, city and county, with
 * cateNo "1", "2" and "3") and fills five text views with the cooperation details the server
 * returns for the selected one. initData builds the fixed tab list, and typeTitle binds it to the
 * RecyclerView, marks the first tab selected and loads its data straight away. Each tap on a tab
 * reselects it and reloads through goodList. A successful response also stores weihezuoAll, which
 * the "more" button forwards to MoreFaciAct, so that button carries whatever the latest successful
 * load returned, or an empty string before any load succeeds.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.FaciTitleAdapter;
import com.talririx.bjch.hz.ylxm.bean.FacilNextTitleBean;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//代理链接区
public class FacilitatorNextAct extends BaseAct {
    @BindView(R.id.facilitatorTitle)
    RecyclerView mFacilitatorTitle;
    @BindView(R.id.cooperateProvince)
    TextView mCooperateProvince;
    @BindView(R.id.province)
    TextView mProvince;
    @BindView(R.id.geographic)
    TextView mGeographic;
    @BindView(R.id.cooperate)
    TextView mCooperate;
    @BindView(R.id.inter)
    TextView mInter;
    private FaciTitleAdapter titleAdapter;
    /**
     * Filled by titleData and handed to FaciTitleAdapter. typeTitle and the tab click listener set
     * each entry's isSelected flag, leaving exactly one entry true after either loop runs.
     */
    private List<FacilNextTitleBean> facilNextTitleBeans = new ArrayList<>();
    /**
     * Currently selected category code. It starts at "0", but typeTitle overwrites it with the
     * first tab's "1" before any request is sent.
     */
    private String cateNo = "0";
    /**
     * weihezuoAll from the most recent successful response. It stays empty until one arrives and
     * is the value the moreFac button passes on.
     */
    private String weihezuoAll = "";

    @Override
    protected void setListener() {

    }


    @Override
    protected void initData() {
        titleData();
    }

    //获取头布局标题
    private void titleData() {
        // Clearing first keeps the list at exactly three entries if titleData runs again.
        facilNextTitleBeans.clear();
        FacilNextTitleBean facilNextTitleBean = new FacilNextTitleBean();
        facilNextTitleBean.setName("省链接区");
        facilNextTitleBean.setCateNo("1");
        facilNextTitleBeans.add(facilNextTitleBean);

        FacilNextTitleBean facilNextTitleBean1 = new FacilNextTitleBean();
        facilNextTitleBean1.setName("市链接区");
        facilNextTitleBean1.setCateNo("2");
        facilNextTitleBeans.add(facilNextTitleBean1);

        FacilNextTitleBean facilNextTitleBean2 = new FacilNextTitleBean();
        facilNextTitleBean2.setName("县区链接区");
        facilNextTitleBean2.setCateNo("3");
        facilNextTitleBeans.add(facilNextTitleBean2);
        // Must run after the list is filled, because typeTitle selects index 0 and loads it.
        typeTitle();
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_facilitator_next);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.mine_agent_facilitator);

    }

    //选择头部列表内容
    private void typeTitle() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        // Horizontal so the three category titles sit side by side as tabs.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFacilitatorTitle.setLayoutManager(mLinearLayoutManager);
        mFacilitatorTitle.setItemAnimator(new DefaultItemAnimator());

        titleAdapter = new FaciTitleAdapter(this, facilNextTitleBeans);
        mFacilitatorTitle.setAdapter(titleAdapter);
        // Selects only the first tab and requests its data at once, so the screen opens on type
        // "1". Every other entry is cleared.
        for (int i = 0; i < facilNextTitleBeans.size(); i++) {
            if (i == 0) {
                cateNo = facilNextTitleBeans.get(0).getCateNo();
                facilNextTitleBeans.get(i).isSelected = true;
                goodList(cateNo);
            } else {
                facilNextTitleBeans.get(i).isSelected = false;
            }
        }

        // On a tap, the listener stores the tapped cateNo, makes that entry the only selected one,
        // redraws the strip and then fetches that category. For example, tapping position 2 sets
        // cateNo to "3" and requests type "3".
        titleAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cateNo = facilNextTitleBeans.get(position).getCateNo();
                for (int i = 0; i < facilNextTitleBeans.size(); i++) {
                    if (position == i) {
                        facilNextTitleBeans.get(i).isSelected = true;
                    } else {
                        facilNextTitleBeans.get(i).isSelected = false;
                    }
                }
                titleAdapter.notifyDataSetChanged();
                goodList(cateNo);
            }
        });
    }

    /**
     * Posts the category code as "type" together with the common request envelope, and on bizSucc
     * writes the returned fields into the views. On failure it toasts the server's errMsg or the
     * HTTP error.
     */
    private void goodList(String type) {
        // One timestamp feeds sign, stime and param, so all three describe the same request.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // The sign is an MD5 of the timestamp followed by the version string, the same version
        // sent in "version".
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("type", type);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectShenQingInfo.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String quanyi = jsonObject.getString("quanyi");   //本身相应字段的权益
                    String tiaojian = jsonObject.getString("tiaojian");  //合作模式
                    String weihezou = jsonObject.getString("weihezou");  //合作地区
                    weihezuoAll = jsonObject.getString("weihezuoAll");  //更多己合作省所有地区
                    String yihezuo = jsonObject.getString("yihezuo");  //模式合作渠道
                    // The heading label follows the requested type rather than anything in the
                    // response, and an unrecognised type blanks it.
                    if ("1".equals(type)) {
                        mCooperateProvince.setText(R.string.agency_cooperate_province);  //合作省
                    } else if ("2".equals(type)) {
                        mCooperateProvince.setText(R.string.agency_cooperate_city);  //合作市
                    } else if ("3".equals(type)) {
                        mCooperateProvince.setText(R.string.agency_cooperate_area);  //合作县
                    } else {
                        mCooperateProvince.setText("");
                    }
                    // Each view is overwritten only when its field is non-empty by
                    // TextUtil.isNull. An empty field leaves the text from the previous load in
                    // place.
                    if (!TextUtil.isNull(yihezuo)) {
                        mProvince.setText("");
                        mProvince.setText(yihezuo);
                    }


                    if (!TextUtil.isNull(weihezou)) {
                        mGeographic.setText("");
                        mGeographic.setText(weihezou);
                    }
                    if (!TextUtil.isNull(tiaojian)) {
                        mCooperate.setText("");
                        mCooperate.setText(tiaojian);
                    }
                    if (!TextUtil.isNull(quanyi)) {
                        mInter.setText("");
                        mInter.setText(quanyi);
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * Reused by both buttons, and a fresh Intent is created on every click.
     */
    private Intent intent;

    /**
     * submit opens FacilitatorAct with an empty Intent. moreFac opens MoreFaciAct with weihezuoAll
     * under the key "weihezuoAll".
     */
    @OnClick({R.id.moreFac, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                intent = new Intent();
                ActivityUtils.push(this, FacilitatorAct.class, intent);
                break;
            case R.id.moreFac:
                intent = new Intent();
                intent.putExtra("weihezuoAll", weihezuoAll);
                ActivityUtils.push(this, MoreFaciAct.class, intent);
                break;
        }
    }
}
