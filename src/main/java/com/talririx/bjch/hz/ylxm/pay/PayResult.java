package com.talririx.bjch.hz.ylxm.pay;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 returns. resultStatus "9000" means paid; result is the
 * signed JSON text (alipay_trade_app_pay_response ...) to be checked by the server.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
