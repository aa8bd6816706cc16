package com.talririx.bjch.hz.ylxm.pay;

import java.util.Map;

/**
 * 支付宝授权结果: the map PayTask's authV2 returns. resultStatus "9000" means the call went
 * through; its result text ("success=true&auth_code=...&result_code=200&...") says whether the
 * user agreed: result_code "200".
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /**
     * @param removeBrackets whether the values in result are wrapped in quotes (as in
     *                       result_code="200") that are to be dropped
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && "result_code".equals(pair.substring(0, equals))) {
                String value = pair.substring(equals + 1);
                resultCode = removeBrackets ? removeBrackets(value) : value;
            }
        }
    }

    private static String removeBrackets(String value) {
        String text = value.trim();
        if (text.length() >= 2 && ((text.startsWith("\"") && text.endsWith("\""))
                || (text.startsWith("{") && text.endsWith("}")))) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
