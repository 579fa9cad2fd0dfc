/*
 * Drives the Retrofit-backed Api class against the local shop server and unwraps each asynchronous
 * call with the Shop helper's await. A call that succeeds yields its payload: an empty string when
 * there is no data, otherwise a parsed model or list. A call that fails yields a Fault whose error
 * code is checked, and the failure text is left in DataHandle. signUp leaves a logged-in user in
 * DataHandle, and later calls read that user's token. Each test signs up with its own phone
 * number.
 */
package com.sl.sellmachine.http;

import com.quatera.wallet.api.data.Bank;
import com.quatera.wallet.api.data.BankCheckResult;
import com.quatera.wallet.api.data.BankData;
import com.quatera.wallet.api.data.Shop;
import com.quatera.wallet.api.data.User_Search;
import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.http.retrofit.Api;
import com.sl.sellmachine.http.retrofit.Fault;
import com.sl.sellmachine.model.Goods;
import com.sl.sellmachine.model.Order;
import com.sl.sellmachine.model.User;
import com.sl.sellmachine.model.UserCert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import static com.sl.sellmachine.Shop.await;
import static com.sl.sellmachine.Shop.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Api against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * Runs before every test, so signUp and await always have a running server to talk to.
     */
    @Before
    public void startServer() throws Exception {
        com.sl.sellmachine.Shop.start();
    }

    @Test
    public void accountRegistersLogsInAndShowsItsCard() {
        // signUp registers and logs in, returning the User whose token the Api calls below send.
        User user = signUp("13900000001", "secret");
        assertEquals("13900000001", user.getUserName());
        assertNotNull(user.getToken());
        // A card id of 0 binds a new card, whereas an existing card's id replaces that card. The
        // empty string is the success answer for calls that carry no data.
        assertEquals("", await(new Api().submitBank("6222020000000001", 0)));

        // The server fills in the bank name from the card number, so the user info shows both the
        // number and its bank.
        User_Search info = (User_Search) await(new Api().showUserInfo());
        assertEquals(user.getUserId(), info.getUserId());
        assertEquals("6222020000000001", info.getUserback().getBankNo());
        assertEquals("中国工商银行", info.getUserback().getBankName());
    }

    @Test
    public void wrongPasswordOrCodeOrTokenFails() {
        signUp("13900000002", "secret");
        // A wrong password comes back as Fault 12001, and its message is also kept in DataHandle
        // for display.
        Fault fault = (Fault) await(new Api().login("13900000002", "wrong"));
        assertEquals(12001, fault.getErrorCode());
        assertEquals("用户名或密码错误", DataHandle.getIns().getMsg());

        // A verification code that is not purely digits is rejected with 12004.
        assertEquals(12004, ((Fault) await(new Api().register("13900000003", "secret", "000000x"))).getErrorCode());

        // Overwriting the token on the in-memory user is enough to make the next authenticated
        // call fail with 12003, because the Api takes the token from DataHandle at call time.
        DataHandle.getIns().getUser().setToken("unknown");
        assertEquals(12003, ((Fault) await(new Api().getMyBank())).getErrorCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shopListsGoodsTakesAndPaysAnOrder() {
        signUp("13900000004", "secret");
        // The server holds two shops; the first shop's first item is the one ordered below.
        List<Shop> shops = (List<Shop>) await(new Api().showMagasinList());
        assertEquals(2, shops.size());
        List<Goods> goods = (List<Goods>) await(new Api().showMarchandiseList(shops.get(0).getID()));
        assertEquals("矿泉水", goods.get(0).getName());

        // Buying creates an unpaid order, and paying it marks it paid with a payment record of
        // 2.5. Paying the same order a second time fails with 12016.
        await(new Api().acheter(goods.get(0).getID()));
        Order order = ((List<Order>) await(new Api().showOrderList())).get(0);
        assertEquals("矿泉水", order.getMarchandise().getName());
        assertEquals("待支付", order.getStatut());

        await(new Api().payer(String.valueOf(order.getID())));
        order = ((List<Order>) await(new Api().showOrderList())).get(0);
        assertEquals("已支付", order.getStatut());
        assertEquals(2.5, order.getPayrecord().get(0).getSomme(), 0);
        assertEquals(12016, ((Fault) await(new Api().payer(String.valueOf(order.getID())))).getErrorCode());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bankCardsAreCheckedBoundSignedAndDeleted() {
        User user = signUp("13900000005", "secret");
        // checkBankNo returns the bank name and card type for a supported number; an unsupported
        // number fails with 12007 and leaves the message in DataHandle.
        BankCheckResult check = (BankCheckResult) await(new Api().checkBankNo("6217000000000002"));
        assertEquals("中国建设银行", check.getBankname());
        assertEquals("借记卡", check.getBanktype());
        Fault unknown = (Fault) await(new Api().checkBankNo("9999000000000000"));
        assertEquals(12007, unknown.getErrorCode());
        assertEquals("暂不支持该银行卡", DataHandle.getIns().getMsg());

        await(new Api().submitBank("6217000000000002", 0));
        // getBankData returns the card owner's user id and a signature. signBank rejects a made-up
        // signature with 12008 and accepts the one fetched again here.
        BankData data = (BankData) await(new Api().getBankData("6217000000000002"));
        assertEquals(String.valueOf(user.getUserId()), data.getUser_id());
        assertEquals(12008, ((Fault) await(new Api().signBank(data.getUser_id(), "forged"))).getErrorCode());
        data = (BankData) await(new Api().getBankData("6217000000000002"));
        assertEquals("", await(new Api().signBank(data.getUser_id(), data.getSign())));

        // Once signed, the card appears in getMyBank with state 1.
        ArrayList<Bank> cards = (ArrayList<Bank>) await(new Api().getMyBank());
        assertEquals(1, cards.size());
        assertEquals("6217000000000002", cards.get(0).getRealbankno());
        assertEquals(1, cards.get(0).getState());

        // Submitting with the existing card's id swaps that card's number instead of adding a
        // second card, so the list still has one entry.
        await(new Api().submitBank("6222020000000009", cards.get(0).getId()));
        cards = (ArrayList<Bank>) await(new Api().getMyBank());
        assertEquals(1, cards.size());
        assertEquals("6222020000000009", cards.get(0).getRealbankno());

        // delBank removes the card by id, leaving getMyBank empty.
        await(new Api().delBank(cards.get(0).getId()));
        assertTrue(((ArrayList<Bank>) await(new Api().getMyBank())).isEmpty());
    }

    @Test
    public void loanAddressAndCertification() throws Exception {
        User user = signUp("13900000006", "secret");
        assertEquals("", await(new Api().setAdress("上海市浦东新区")));
        Map<String, String> form = new HashMap<>();
        form.put("token", user.getToken());
        // getBorrowDetail takes its token in an explicit form map rather than reading it from the
        // stored user.
        assertNotNull(await(new Api().getBorrowDetail(form)));
        // Before any certification is submitted, getUserCert fails with 12009.
        assertEquals(12009, ((Fault) await(new Api().getUserCert())).getErrorCode());

        // Three small temporary files are enough for submitCert, which takes the ID number, the
        // name and three image files and answers with the saved UserCert; afterwards getUserCert
        // succeeds.
        File[] images = new File[3];
        for (int i = 0; i < 3; i++) {
            images[i] = File.createTempFile("img", ".png");
            Files.write(images[i].toPath(), new byte[]{1, 2, 3});
        }
        assertTrue(await(new Api().submitCert("310000199001010000", "张三", images[0], images[1], images[2])) instanceof UserCert);
        assertTrue(await(new Api().getUserCert()) instanceof UserCert);
    }

    @Test
    public void mapToReqBodyIsJson() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("a", 1);
        // mapToReqBody serialises the map to JSON; writing the body into an okio Buffer lets the
        // exact bytes be read back.
        RequestBody body = new Api().mapToReqBody(params);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // Only type and subtype are compared, so a charset parameter on the content type does not
        // affect the check.
        assertEquals("application/json", body.contentType().type() + "/" + body.contentType().subtype());
        assertEquals("{\"a\":1}", buffer.readUtf8());
    }
}
