/*
 * Splits a raw authorisation answer into its status, result code and auth code. Every field starts
 * as an empty string and is overwritten only by a matching key, so the getters never return null.
 */
package com.jalletor.taxwen.xuexiqiangshui.Utils.alipay;

import android.text.TextUtils;

/**
 * The answer of an Alipay authorisation: "resultStatus={…};memo={…};result={…}", where result
 * is "key=value&amp;…" with result_code and auth_code.
 */
public class AuthResult {
    private String resultStatus = "";
    private String resultCode = "";
    private String authCode = "";

    public AuthResult(String rawResult, boolean removeBrackets) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Traced with removeBrackets,
        // "resultStatus={1};memo={};result={result_code=2&auth_code=x}" gives status "1", code "2"
        // and auth code "x". Without it the braces stay, so result_code is missed and the auth
        // code is "x}".
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1);
            if (removeBrackets && value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                for (String field : value.split("&")) {
                    if (field.startsWith("result_code=")) {
                        resultCode = field.substring("result_code=".length());
                    } else if (field.startsWith("auth_code=")) {
                        authCode = field.substring("auth_code=".length());
                    }
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
