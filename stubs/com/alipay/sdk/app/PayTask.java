/* Stand-in for the Alipay SDK's PayTask (not served on Maven Central): no payment is made. pay()
 * answers what a payment the user cancelled answers (resultStatus 6001); only a test may set
 * another answer through setResultForTest. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static volatile String result = RESULT_CANCELLED;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        // Returns at once; Alipay's pay blocks while paying.
        return result;
    }

    /** For tests only: the answer of later pay calls; null restores the cancelled answer. */
    public static void setResultForTest(String answer) {
        result = answer != null ? answer : RESULT_CANCELLED;
    }
}
