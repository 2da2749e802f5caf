package com.belvoro.xyd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvoro.xyd.utils.SharedPreferenceUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Shared by the tests: the stand-in server (unless -Dxyd.baseUrl points at a running one), waits on the main looper, sign-up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final StubServer server = startServer();
    private static final AtomicInteger phones = new AtomicInteger(1000);

    private static StubServer startServer() {
        if (System.getProperty("xyd.baseUrl") != null && System.getProperty("xyd.ownServer") == null) {
            return null;
        }
        try {
            StubServer s = StubServer.start(0);
            System.setProperty("xyd.baseUrl", "http://127.0.0.1:" + s.port());
            System.setProperty("xyd.ownServer", "1");
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most); returns it. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return true;
            if (System.currentTimeMillis() > deadline) return false;
            Thread.sleep(10);
        }
    }

    public static <T extends Activity> T start(Class<T> type) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        return controller.get();
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String newPhone() {
        return "1390000" + phones.incrementAndGet();
    }

    /** A direct form post to the stand-in server, outside the app. */
    public static String post(String path, String... keyValues) throws Exception {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(System.getProperty("xyd.baseUrl") + "/" + path).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Registers a new user on the server with this password and returns its phone. */
    public static String register(String password) throws Exception {
        String phone = newPhone();
        post("AppInterfaces/getCode", "telPhone", phone, "type", "1");
        post("AppInterfaces/register", "phoneNumber", phone, "passWord", password, "validateCode", server.codes.get(phone), "type", "1");
        return phone;
    }

    /** Registers a new user and stores its id, as a login does; returns the phone. */
    public static String signIn() throws Exception {
        String phone = register("abc12345");
        SharedPreferenceUtil.SaveData("userId", server.userId(phone));
        return phone;
    }
}
