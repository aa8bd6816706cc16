/*
 * Runs an Alipay payment on a worker thread and hands the result map back to mHandler. On status
 * 9000, mHandler opens PayMemberBear with the trade number, amount, timestamp, point and type;
 * otherwise it shows a failure toast. It also sends WeChat Pay requests. payV2 saves the activity,
 * point and type in the singleton's fields before the worker starts, and the handler reads those
 * same fields once the result arrives. initWeChatSDK creates the static api that weChatPay and
 * getIWXAPI use, so it has to be called before them.
 */
package com.talririx.bjch.hz.ylxm.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talririx.bjch.hz.ylxm.act.PayMemberBear;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;

import java.util.Map;

/**
 * 类描述：支付宝与微信支付管理类
 */

public class PayMemBerUtils {
    /**
     * These Message.what codes tell the handler whether msg.obj is a payment result or an
     * authorization result map; code in this class only ever sends SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Static, so every caller shares one WeChat API object; it stays null until initWeChatSDK
     * runs.
     */
    private static IWXAPI api;
    /**
     * These three fields are overwritten by each payV2 call and read later by the handler, so a
     * second payV2 before the first result arrives changes what the first result is reported with.
     */
    private Activity mContext;
    private String mPoint;
    private String type;

    /**
     * The holder class is initialized only on first access, and the JVM runs that initialization
     * once, so every caller gets the same instance.
     */
    public static PayMemBerUtils getInstance(){
        return SingleInstanceHolder.instance;
    }

    public static class SingleInstanceHolder{
        public static PayMemBerUtils instance = new PayMemBerUtils();
    }

    private PayMemBerUtils(){}

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息（字段：alipay_trade_app_pay_response）
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        JSONObject jsonObject = JSON.parseObject(resultInfo);
                        // resultInfo is a JSON string whose alipay_trade_app_pay_response object
                        // carries trade_no, timestamp and total_amount; a missing object here
                        // makes jsonObj null.
                        JSONObject jsonObj = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                        String out_trade_no = jsonObj.getString("trade_no");
                        String timestamp = jsonObj.getString("timestamp");
                        String total_amount = jsonObj.getString("total_amount");

                        Intent intent = new Intent();
                        // The next screen receives these values under exactly these keys,
                        // including orderAmont, so renaming a key here alone changes what it
                        // reads.
                        intent.putExtra("orderNo",out_trade_no);
                        intent.putExtra("orderAmont",total_amount);
                        intent.putExtra("timestamp",timestamp);
                        intent.putExtra("point",mPoint);
                        intent.putExtra("type",type);
                        intent.putExtra("pay","支付宝");
                        // The activity is the one saved by the most recent payV2 call, not
                        // necessarily the one that started this payment.
                        ActivityUtils.push(mContext, PayMemberBear.class,intent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        SysToast.showShort("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The toast text does not include the returned auth code; it shows only a
                        // fixed success or failure word.
                        Toast.makeText(mContext,
                                "授权成功\n" + String.format("authCode:%s", "成功"), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(mContext,
                                "授权失败" + String.format("authCode:%s", "失败"), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread, and its
     * result is posted back instead of returned.
     */
    public void payV2(final Activity activity, final String orderInfo,String point,String mType) {
        mContext = activity;
        mPoint = point;
        type = mType;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending through mHandler moves the result map onto the handler's thread before
                // any UI work is done with it.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void initWeChatSDK(Context context){
        // The true argument asks the WeChat SDK to check the app signature, and the same app id is
        // then registered with WeChat.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 微信支付接口
     */
    public void weChatPay(Context context, String timeStamp, String prepay_id, String nonceStr, String paySign,
                          String partnerid, String time, String total_fee,String mPoint){
        // Only timeStamp, prepay_id, nonceStr, paySign and partnerid reach the request; when
        // WeChat is not installed, a toast is shown and nothing is sent.
        if(!api.isWXAppInstalled()){
            SysToast.show(mContext,"您还未安装微信客户端",Toast.LENGTH_SHORT);
        }else {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = partnerid;
            request.prepayId = prepay_id;
            // packageValue and signType are fixed, so paySign has to be an MD5 signature that
            // matches these exact field values.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = paySign;
            request.signType = "MD5";
            // sendReq only hands the request to the WeChat app; the payment outcome comes back
            // through WeChat's callback, not from this method.
            api.sendReq(request);
        }
    }

    /**
     * Returns null until initWeChatSDK has been called.
     */
    public static IWXAPI getIWXAPI(){ return api; }
}
