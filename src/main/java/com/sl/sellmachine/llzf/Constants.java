/*
 * Holds payment result strings and two return codes. Compare incoming values against them with
 * equals, not ==.
 */
package com.sl.sellmachine.llzf;

public final class Constants {
    public static final String RESULT_PAY_SUCCESS = "SUCCESS";
    public static final String RESULT_PAY_PROCESSING = "PROCESSING";
    public static final String RESULT_PAY_FAILURE = "FAILURE";
    public static final String RESULT_PAY_REFUND = "REFUND";

    public static final String RET_CODE_SUCCESS = "0000";
    public static final String RET_CODE_PROCESS = "2008";
}
