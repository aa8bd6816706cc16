/*
 * Shows the message center with a header, immersive bar and title, and turns taps on its three
 * message rows into a SystemAct launch carrying a type extra. Taps arrive at onClick, which maps
 * each row id to its type string and hands it to openMessages.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;

/**
 * 消息中心：账户消息、活动消息、订单消息，各自打开 SystemAct（type "0"、"1"、"2"）
 */
public class MessageAct extends BaseAct {

    private Intent intent;

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_message);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.message_center);
    }

    @OnClick({R.id.accountMessage, R.id.activityMessage, R.id.orderMessage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accountMessage://账户消息
                openMessages("0");
                break;
            case R.id.activityMessage://活动消息
                openMessages("1");
                break;
            case R.id.orderMessage://订单消息
                openMessages("2");
                break;
        }
    }

    private void openMessages(String type) {
        // When NoDoubleClickUtils.isDoubleClick reports true the tap is ignored and no screen
        // opens, on top of the debouncing the binding's listener already applies.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // A fresh Intent is built for each accepted tap, so the field holds only the one most
            // recently pushed.
            intent = new Intent();
            intent.putExtra("type", type);
            ActivityUtils.push(this, SystemAct.class, intent);
        }
    }
}
