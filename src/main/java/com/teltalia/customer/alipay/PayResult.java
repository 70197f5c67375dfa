/*
 * Splits the payment SDK's raw result on semicolons and keeps the resultStatus and result values,
 * dropping every other part such as memo.
 */
package com.teltalia.customer.alipay;

/**
 * The payment SDK's result string, resultStatus={..};memo={..};result={..}: its status and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; swapping the two
            // checks would store its value in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /** The text between the braces of key={...}. */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // For "result={ok}" the prefix "result={" has length 8, so the text runs from index 8 up
        // to the last brace, giving "ok".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public int getResultStatus() {
        return Integer.parseInt(resultStatus);
    }

    public String getResult() {
        return result;
    }
}
