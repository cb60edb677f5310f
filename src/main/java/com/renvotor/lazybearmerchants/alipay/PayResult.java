/*
 * Splits the Alipay result string on ";" and keeps the resultStatus and result values, each with
 * one pair of enclosing braces removed; the memo part is ignored.
 */
package com.renvotor.lazybearmerchants.alipay;

/**
 * The Alipay SDK's answer, "resultStatus={..};result={..};memo={..}", taken apart.
 */
public class PayResult {

    /**
     * Stays null if the raw string has no such part.
     */
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = valueOf(part, "resultStatus=");
            } else if (part.startsWith("result=")) {
                result = valueOf(part, "result=");
            }
        }
    }

    /**
     * Braces come off only when both are present, so "resultStatus={x}" gives "x" and "result=y"
     * gives "y".
     */
    private static String valueOf(String part, String key) {
        String value = part.substring(key.length());
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
