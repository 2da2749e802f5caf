/*
 * Unit tests of UtilBox's phone and password patterns and its login gate, plus the TimeCount
 * countdown that drives the verification-code button. Each case is checked directly, with the main
 * looper advanced by hand to step the countdown.
 */
package com.belvoro.xyd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.belvoro.xyd.AppTest;
import com.belvoro.xyd.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UtilBoxTest extends AppTest {

    @Test
    public void mobileNumbersAreElevenDigitsFromOneThreeToOneNine() {
        assertTrue(UtilBox.isMobileNO("13800138000"));
        assertTrue(UtilBox.isMobileNO("19912345678"));
        assertFalse(UtilBox.isMobileNO("12800138000"));
        // Ten digits; the next case has twelve and the one after a trailing letter.
        assertFalse(UtilBox.isMobileNO("1380013800"));
        assertFalse(UtilBox.isMobileNO("138001380001"));
        assertFalse(UtilBox.isMobileNO("1380013800a"));
    }

    @Test
    public void passwordsAreSixToTwentyLettersAndDigitsCombined() {
        assertTrue(UtilBox.isPsw("abc123"));
        // Exactly twenty characters is still accepted; twenty-one in the next case is not.
        assertTrue(UtilBox.isPsw("abcdefghij1234567890"));
        assertFalse(UtilBox.isPsw("abc12"));
        assertFalse(UtilBox.isPsw("abcdefghij12345678901"));
        assertFalse(UtilBox.isPsw("abcdefgh"));
        assertFalse(UtilBox.isPsw("12345678"));
        assertFalse(UtilBox.isPsw("abc_12345"));
    }

    @Test
    public void isLoginSendsAGuestToLoginOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No userId has been stored at this point, so the call starts the login screen and returns
        // false.
        assertFalse(UtilBox.isLogin(activity));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferenceUtil.SaveData("userId", "10001");
        assertTrue(UtilBox.isLogin(activity));
        // With a userId stored, nothing more is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void timeCountDisablesTheButtonWhileCountingThenRestoresIt() {
        TextView button = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        button.setText("获取验证码");
        // A 3000 ms countdown ticking every 1000 ms; at 1.5 s it is mid-count.
        new TimeCount(3000, 1000, button).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("秒后重发"));
        // At 3.5 s the countdown has finished, re-enabling the button and restoring its original
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
