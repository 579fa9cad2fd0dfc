/*
 * Records every result callback from Pay as a line in heard, holding the callback kind and the
 * code or text it received, and checks the sequences from WeChat statuses and from SDK repayments.
 * MobileSecurePayer.answerForTest sets the code and status the SDK reports. After each test it is
 * reset to null, which reports an unfinished payment.
 */
package com.sl.sellmachine.llzf;

import android.app.Activity;

import com.sl.sellmachine.Shop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Payment results reach the success, in-progress and failure callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * WeChat results carry no ret code, so success and error then record the result text instead
     * of the code or message.
     */
    private final Pay pay = new Pay()
            .success(r -> heard.add("success " + (r.getRet_code() == null ? r.getResult() : r.getRet_code())))
            .ing(r -> heard.add("ing " + r.getRet_code()))
            .error(r -> heard.add("fail " + (r.getRet_code() == null ? r.getResult() : r.getRet_msg())));
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @After
    public void answerUnpaid() {
        MobileSecurePayer.answerForTest(null, null);
    }

    /**
     * Sends a WeChat status through Pay's handler, then waits until heard has the expected size.
     * The sleep lets a callback that should not happen arrive before the count is checked.
     */
    private void wechat(String status, int heardAfter) throws Exception {
        pay.sendHandlerMsg(status, activity);
        Thread.sleep(100);
        Shop.waitFor(() -> heard.size() == heardAfter);
    }

    @Test
    public void wechatResults() throws Exception {
        wechat("0", 1);
        wechat("-1", 2);
        wechat("-2", 3);
        // Status "5" triggers no callback, so the count stays at 3.
        wechat("5", 3);
        assertEquals(Arrays.asList("success 支付成功", "fail 支付失败", "fail 取消支付"), heard);
    }

    @Test
    public void repaymentThroughTheSdk() {
        // With no answer set, the payment fails. "2008" with PROCESSING reports in progress.
        // "2008" with SUCCESS reports nothing, and "0000" with SUCCESS reports success.
        pay.payRepayment(activity, "{}");
        Shop.waitFor(() -> heard.size() == 1);
        MobileSecurePayer.answerForTest("2008", "PROCESSING");
        pay.payRepayment(activity, "{}");
        Shop.waitFor(() -> heard.size() == 2);
        MobileSecurePayer.answerForTest("2008", "SUCCESS");
        pay.payRepayment(activity, "{}");
        MobileSecurePayer.answerForTest("0000", "SUCCESS");
        pay.payRepayment(activity, "{}");
        Shop.waitFor(() -> heard.size() == 3);
        assertEquals(Arrays.asList("fail 用户未完成支付", "ing 2008", "success 0000"), heard);
    }
}
