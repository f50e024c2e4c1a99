package com.bradetix.and.driverside.data.bean;

import java.util.Map;

/**
 * Outcome of an Alipay payment, built from the map PayTask.payV2 returns (keys resultStatus,
 * result and memo) and posted on EventBus. "9000" means paid.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A missing key leaves its field null; isSuccess is then false.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public boolean isSuccess() {
        // Constant first, so a null status yields false instead of a NullPointerException.
        return "9000".equals(resultStatus);
    }

    @Override
    public String toString() {
        return "AliPayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
