/*
 * Each test signs up a new user on the shared test server, gives the user a real name and opens
 * BankAddActivity through its companion start with a prepared Bank. It then takes the started
 * intent from the caller and waits until the first binding has run. The tests cover the fields
 * shown, the card check on the keyboard's done action, and adding a card when the payer answers
 * unpaid or signed. They also cover the protocol link. After each test the payer's answer goes
 * back to null, null.
 */
package com.sl.sellmachine.bank;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.quatera.wallet.api.data.Bank;
import com.sl.sellmachine.Shop;
import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.http.retrofit.Api;
import com.sl.sellmachine.llzf.MobileSecurePayer;
import com.xr.gyqb.databinding.ActivityBankAddBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a bank card, against the server and payment SDK stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class BankAddActivityTest {
    /**
     * Counts sign-ups across tests so no two register the same mobile number on the one server
     * kept for the whole run; values 0 to 9 keep the number at 11 digits.
     */
    private static int users;
    private BankAddActivity activity;
    private ActivityBankAddBinding binding;

    @Before
    public void openScreen() throws Exception {
        Shop.start();
        Shop.signUp("1370000000" + users++, "secret");
        // Set before the screen opens, because the name view shows it when first bound.
        DataHandle.getIns().getUser().setRealName("张三");
        Bank bank = new Bank();
        bank.setRealbankno("6222020000000009");
        bank.setBankName("中国工商银行");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BankAddActivity.Companion.start(caller, bank);
        // The intent is taken from the for-result queue, so start must launch with
        // startActivityForResult.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(BankAddActivity.class, intent).setup().get();
        binding = activity.getBinding();
        // Waits for the first bind, so the views hold the model's values before any assertion.
        Shop.waitFor(() -> !binding.hasPendingBindings());
    }

    @After
    public void answerUnpaid() {
        // Stops a signed answer set by one test from carrying into the next.
        MobileSecurePayer.answerForTest(null, null);
    }

    private void done(String number) {
        binding.number.setText(number);
        // Setting the text only updates the model through the watcher; the done action is what
        // starts the number check.
        binding.number.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void showsTheUserAndTheCardItWasGiven() {
        assertEquals("张三", binding.name.getText().toString());
        assertEquals("6222020000000009", binding.number.getText().toString());
        assertEquals("中国工商银行", binding.type.getText().toString());
    }

    @Test
    public void doneChecksTheNumber() {
        done("6217000000000003");
        // The check goes to the server, so the test waits until the type shows the bank name and
        // card kind.
        Shop.waitFor(() -> binding.type.getText().toString().equals("中国建设银行  借记卡"));
        done("9999000000000003");
        Shop.waitFor(() -> "暂不支持该银行卡".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addingUnpaidLeavesTheScreenOpen() {
        done("6222020000000010");
        binding.add.performClick();
        // With a null answer, adding shows the unpaid toast and the screen stays open.
        Shop.waitFor(() -> "用户未完成支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addingSignedFinishesWithTheCardSigned() {
        // The answer this test expects the screen to treat as a signed payment.
        MobileSecurePayer.answerForTest("0000", "SUCCESS");
        done("6225880000000011");
        binding.add.performClick();
        Shop.waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The card list is read back from the server: the new card comes first, with state 1.
        List<Bank> cards = (List<Bank>) Shop.await(new Api().getMyBank());
        assertEquals("6225880000000011", cards.get(0).getRealbankno());
        assertEquals(1, cards.get(0).getState());
    }

    @Test
    public void theProtocolLinkOpensTheAgreement() {
        binding.protocol.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The protocol page is opened as a view intent pointing at the server's bank protocol
        // address.
        assertEquals("http://127.0.0.1:18090/protocol/bank.html", intent.getDataString());
        assertTrue(intent.getAction().equals(Intent.ACTION_VIEW));
    }
}
