package com.sl.sellmachine;

import android.os.Looper;

import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.http.retrofit.Api;
import com.sl.sellmachine.model.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the shop server stand-in for the tests, one for the whole run (kept in the system
 * properties, which every Robolectric sandbox shares), and waits for answers.
 */
public final class Shop {
    /**
     * The presence of this property is what marks the server as running.
     */
    private static final String KEY = "shopserver.stop";

    public static synchronized void start() throws IOException {
        // Only the first call starts a server; later calls, from any sandbox, find the key and
        // return.
        if (!System.getProperties().containsKey(KEY)) {
            ShopServer server = new ShopServer(ShopServer.PORT, ShopServer.SEED);
            server.start();
            // Kept as a Runnable, a JDK type every sandbox shares; a cast to ShopServer may fail
            // where another sandbox loaded its own copy of that class.
            System.getProperties().put(KEY, (Runnable) server::stop);
        }
    }

    public static synchronized void stop() {
        // Removing the key lets the next start() begin a fresh server.
        Runnable stop = (Runnable) System.getProperties().remove(KEY);
        if (stop != null) {
            stop.run();
        }
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        // Ten seconds of wall time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            // Advance the main looper 20 ms to run posted work, then sleep so background requests
            // can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs tasks due now, so callbacks posted as the condition turned true have run; with an
        // always-true condition this is the only looper run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Subscribes and waits for the answer: the value, or the error. */
    public static Object await(Observable<?> observable) {
        Object[] answer = new Object[1];
        observable.subscribe(value -> answer[0] = value, error -> answer[0] = error);
        // An Observable that completes without a value leaves answer empty and fails after ten
        // seconds.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Asks for a code, reads it off the server's console as the SMS, registers and logs in. */
    public static User signUp(String mobile, String password) {
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // The server prints the code to System.out; it is captured here and always restored.
        System.setOut(new PrintStream(sms, true));
        try {
            await(new Api().getcode(mobile, "1"));
        } finally {
            System.setOut(console);
        }
        // Expects six digits after the mobile on a printed line.
        Matcher code = Pattern.compile(mobile + ": 验证码 (\\d{6})").matcher(sms.toString());
        if (!code.find()) {
            throw new AssertionError("no code sent: " + sms);
        }
        await(new Api().register(mobile, password, code.group(1)));
        User user = (User) await(new Api().login(mobile, password));
        // Later requests in the test run as this user.
        DataHandle.getIns().setUser(user);
        return user;
    }
}
