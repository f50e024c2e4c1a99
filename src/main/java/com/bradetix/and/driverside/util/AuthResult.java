/*
 * Turns the map returned by an Alipay authorisation into fields. Three are copied straight from
 * the map, and three are picked out of the result string by splitting it on & and then at the
 * first =. A null map, or an empty result, leaves the parsed fields null.
 */
package com.bradetix.and.driverside.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorisation (AuthTask.authV2): resultStatus, memo and result, plus the
 * result_code, auth_code and user_id fields read out of result ("k=v&k=v...").
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String user_id;

    /**
     * @param removeBrackets strip the quotes around each value of result, as Alipay sends them
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null)
            return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result))
            return;
        // Example: result_code="200"&user_id="42" with removeBrackets gives resultCode 200 and
        // user_id 42. Unknown keys are ignored, and a repeated key overwrites the earlier value.
        for (String pair : result.split("&")) {
            // Splitting at the first = keeps any later = inside the value, and a pair with no = is
            // skipped.
            int eq = pair.indexOf('=');
            if (eq < 0)
                continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // The length check stops a lone quote from counting as both the opening and the
            // closing quote.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
                value = value.substring(1, value.length() - 1);
            if (key.equals("result_code"))
                resultCode = value;
            else if (key.equals("auth_code"))
                authCode = value;
            else if (key.equals("user_id"))
                user_id = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUser_id() {
        return user_id;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}; user_id={" + user_id + "}";
    }
}
