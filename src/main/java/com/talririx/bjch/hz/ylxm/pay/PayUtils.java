/*
 * Runs an Alipay payment on a worker thread and, on the handler's thread, either opens PayBear
 * with the trade number, amount, timestamp and point when the status is 9000, or shows a failure
 * toast. It also sends WeChat Pay requests. payV2 saves the activity and point in the singleton's
 * fields before starting the worker, and the handler reads them when the result arrives.
 * initWeChatSDK creates the static api used by weChatPay and getIWXAPI, so it has to run first.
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
import com.talririx.bjch.hz.ylxm.act.PayBear;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;

import java.util.Map;

/**
 * 类描述：支付宝与微信支付管理类
 */

public class PayUtils {
    /**
     * Codes stored in Message.what so the handler knows how to read msg.obj; payV2 is the only
     * sender here and always uses SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static IWXAPI api;
    /**
     * Both fields are replaced on every payV2 call, so an overlapping payment reports with the
     * latest caller's activity and point.
     */
    private Activity mContext;
    private String mPoint;

    /**
     * The nested holder creates the instance on first access only, and class initialization
     * guarantees that happens once.
     */
    public static PayUtils getInstance(){
        return SingleInstanceHolder.instance;
    }

    public static class SingleInstanceHolder{
        public static PayUtils instance = new PayUtils();
    }

    private PayUtils(){}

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
                        // The success path expects a JSON string with an
                        // alipay_trade_app_pay_response object holding trade_no, timestamp and
                        // total_amount.
                        JSONObject jsonObj = jsonObject.getJSONObject("alipay_trade_app_pay_response");
                        String out_trade_no = jsonObj.getString("trade_no");
                        String timestamp = jsonObj.getString("timestamp");
                        String total_amount = jsonObj.getString("total_amount");

                        Intent intent = new Intent();
                        intent.putExtra("orderNo",out_trade_no);
                        intent.putExtra("orderAmont",total_amount);
                        intent.putExtra("timestamp",timestamp);
                        // Unlike the member flow, no type extra is added; only the point saved by
                        // payV2 is passed along.
                        intent.putExtra("point",mPoint);
                        intent.putExtra("pay","支付宝");
                        // Starts PayBear from the activity saved by the latest payV2 call.
                        ActivityUtils.push(mContext, PayBear.class,intent);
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
     * The Alipay call blocks until the user finishes paying, so it runs on a separate thread and
     * returns nothing to the caller directly.
     */
    public void payV2(final Activity activity, final String orderInfo,String point) {
        mContext = activity;
        mPoint = point;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The raw result map travels in msg.obj and is unpacked by PayResult inside the
                // handler.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void initWeChatSDK(Context context){
        // This has to be called before weChatPay, which dereferences api without a null check.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 微信支付接口
     */
    public void weChatPay(Context context, String timeStamp, String prepay_id, String nonceStr, String paySign,
                          String partnerid, String time, String total_fee,String mPoint){
        // Parameters time, total_fee, mPoint and context are not used in building the request;
        // without WeChat installed, only a toast appears.
        if(!api.isWXAppInstalled()){
            SysToast.show(mContext,"您还未安装微信客户端",Toast.LENGTH_SHORT);
        }else {
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = partnerid;
            request.prepayId = prepay_id;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = paySign;
            request.signType = "MD5";
            // The request goes to the WeChat app, and the result arrives through WeChat's own
            // callback rather than here.
            api.sendReq(request);
        }
    }

    /**
     * Gives other classes the same static API object, which is null before initialization.
     */
    public static IWXAPI getIWXAPI(){ return api; }
}
