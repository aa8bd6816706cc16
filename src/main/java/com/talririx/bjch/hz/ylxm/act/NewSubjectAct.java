/*
 * Shows one news item's picture, title, time and text. With the intent extra "type" equal to "1",
 * the values come straight from the intent's extras. With "2", only an "id" extra is read and call
 * fetches the item from the server, then fills the same four views. Any other type leaves the
 * views as the layout defines them.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

import library.PullToRefreshBase;
import library.PullToRefreshScrollView;

/**
 * 描述：消息列表标题详情页
 */
public class NewSubjectAct extends BaseAct {
    @BindView(R.id.pulltorefreshscrollview)
    PullToRefreshScrollView mPulltorefreshscrollview;
    @BindView(R.id.url)
    ImageView mUrl;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.titleContent)
    TextView mTitleContent;
    private String mType;
    /**
     * Holds the "id" extra; it is set only for type "2".
     */
    private String id;

    @Override
    protected void setListener() {
        // The page is static, so pull-to-refresh is turned off and the view only scrolls.
        mPulltorefreshscrollview.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void initData() {
        mType = getIntent().getStringExtra("type");
        // Each view is set only when its extra is non-empty, so missing values keep the layout's
        // defaults.
        if ("1".equals(mType)) {
            String title = getIntent().getStringExtra("title");
            // Here the time arrives as ready-made text under the key "getGmtCreate", while the
            // server path formats a timestamp itself.
            String getGmtCreate = getIntent().getStringExtra("getGmtCreate");
            String content = getIntent().getStringExtra("content");
            String contentUrl = getIntent().getStringExtra("contentUrl");
            if (!TextUtil.isNull(contentUrl)) {
                Glide.with(this).load(contentUrl).into(mUrl);
            }
            if (!TextUtil.isNull(title)) {
                mTitle.setText(title);
            }

            if (!TextUtil.isNull(getGmtCreate)) {
                mTime.setText(getGmtCreate);
            } else {
                if (!TextUtil.isNull(getGmtCreate)) {
                    mTime.setText(getGmtCreate);
                }
            }
            if (!TextUtil.isNull(content)) {
                mTitleContent.setText(content);
            }
        }else if ("2".equals(mType)){
            id= getIntent().getStringExtra("id");
            call(id);
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_new_subject);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.home_more_news_info);
    }

    /**
     * Sends the signed common fields plus the item key under "Id"; one timestamp feeds stime, the
     * sign and ParamUtil.getParam.
     */
    private void call(String id){
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + ("1.0.7")));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("Id", id);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectInfoById.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // informationDO is read as a string first, so an absent or empty value skips
                    // the whole update instead of being parsed as an object.
                    if (!TextUtil.isNull(jsonObject.getString("informationDO"))) {
                        JSONObject informationDO = jsonObject.getJSONObject("informationDO");
                        String title = informationDO.getString("title");
                        // gmtCreate is read as a long and formatted with the given pattern before
                        // display.
                        String getGmtCreate = TextUtil.timestampTotime(informationDO.getLong("gmtCreate"), "yyyy-MM-dd HH:mm:ss");
                        String content = informationDO.getString("content");
                        String contentUrl = informationDO.getString("contentUrl");

                        // The response can arrive after the screen has closed, and Glide will not
                        // start a load for a destroyed activity, so the image is skipped in that
                        // case.
                        if (!TextUtil.isNull(contentUrl) && !isDestroyed()) {
                            Glide.with(NewSubjectAct.this).load(contentUrl).into(mUrl);
                        }
                        if (!TextUtil.isNull(title)) {
                            mTitle.setText(title);
                        }

                        if (!TextUtil.isNull(getGmtCreate)) {
                            mTime.setText(getGmtCreate);
                        } else {
                            if (!TextUtil.isNull(getGmtCreate)) {
                                mTime.setText(getGmtCreate);
                            }
                        }
                        if (!TextUtil.isNull(content)) {
                            mTitleContent.setText(content);
                        }
                    }

                } else {
                    // On business failure only the server's errMsg is shown and the views keep
                    // what they had.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // A network failure also shows a message only, with no retry.
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

}
