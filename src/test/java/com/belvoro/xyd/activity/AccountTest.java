/*
 * End-to-end tests of the account screens against the server set up by AppTest: login,
 * registration by SMS code, password reset and change, profile editing, feedback, and logout. Each
 * test makes fresh phone numbers through register or newPhone, so runs never share a user on the
 * server. Screens are driven by typing into fields and tapping, and validation is checked through
 * the latest toast text; server-side effects are then confirmed with direct form posts that bypass
 * the app.
 */
package com.belvoro.xyd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.Gravity;

import com.belvoro.xyd.AppTest;
import com.belvoro.xyd.R;
import com.belvoro.xyd.utils.SharedPreferenceUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {

    /**
     * Success is read from the raw JSON text: a resultCode of 0 means the server accepted this
     * phone and password.
     */
    private static boolean loginWorks(String phone, String password) throws Exception {
        return post("AppInterfaces/login", "phoneNumber", phone, "passWord", password).contains("\"resultCode\":0");
    }

    /**
     * tap idles the main looper before and after the click, so the toast raised by the click is
     * already the latest when compared.
     */
    private static void check(BaseActivity activity, int button, String toast) {
        tap(activity.findViewById(button));
        assertEquals(toast, toast());
    }

    @Test
    public void loginChecksThenStoresUserAndRefreshesDrawer() throws Exception {
        // The user exists on the server before the login screen opens, so only the app's own
        // checks can fail.
        String phone = register("abc12345");
        // The main screen is started first so the test can see its drawer update once login
        // finishes.
        final MainActivity main = start(MainActivity.class);
        final LoginActivity login = start(LoginActivity.class);
        check(login, R.id.tv_ok_login, "请输入手机号");
        // Starts with 2, so it fails the mobile pattern and reaches the second check.
        type(login, R.id.et_phone_login, "23800000000");
        check(login, R.id.tv_ok_login, "请输入正确的手机号");
        type(login, R.id.et_phone_login, phone);
        check(login, R.id.tv_ok_login, "请输入密码");
        type(login, R.id.et_psw_login, "abc12345");
        tap(login.tvOkLogin);
        assertTrue(waitFor(login::isFinishing));
        assertEquals(server.userId(phone), SharedPreferenceUtil.getStringData("userId"));
        // The drawer of the already-open main screen must show the phone without being restarted.
        assertTrue(waitFor(() -> phone.equals(main.tvPhoneMine.getText().toString())));
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        final String phone = newPhone();
        final RegistActivity regist = start(RegistActivity.class);
        check(regist, R.id.tv_get_code_psw, "请输入手机号");
        type(regist, R.id.et_phone_psw, phone);
        tap(regist.tvGetCodePsw);
        // The server records each code it sends under its phone; the disabled button shows the
        // countdown has started.
        assertTrue(waitFor(() -> server.codes.containsKey(phone) && !regist.tvGetCodePsw.isEnabled()));
        assertTrue(regist.tvGetCodePsw.getText().toString().endsWith("秒后重发"));
        type(regist, R.id.et_code_psw, server.codes.get(phone));
        // Six letters with no digit fail the letter-and-digit rule.
        type(regist, R.id.et_new_psw_psw, "abcdef");
        check(regist, R.id.tv_ok_psw, "请输入6-20位字母和数字组合");
        // Valid now, but the confirmation field is still empty, so the mismatch check fires.
        type(regist, R.id.et_new_psw_psw, "abc123");
        check(regist, R.id.tv_ok_psw, "两次输入密码不一致,请重新设置");
        type(regist, R.id.et_new_psw2_psw, "abc123");
        tap(regist.tvOkPsw);
        assertTrue(waitFor(regist::isFinishing));
        // The new account is proven by logging in directly with its password.
        assertTrue(loginWorks(phone, "abc123"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        final String phone = register("abc12345");
        final FindPswActivity find = start(FindPswActivity.class);
        type(find, R.id.et_phone_psw, phone);
        tap(find.tvGetCodePsw);
        assertTrue(waitFor(() -> server.codes.containsKey(phone)));
        type(find, R.id.et_code_psw, server.codes.get(phone));
        type(find, R.id.et_new_psw_psw, "new12345");
        type(find, R.id.et_new_psw2_psw, "new12345");
        tap(find.tvOkPsw);
        assertTrue(waitFor(find::isFinishing));
        assertTrue(loginWorks(phone, "new12345"));
    }

    @Test
    public void avatarOpensDrawerOrAsksToLogIn() throws Exception {
        MainActivity guest = start(MainActivity.class);
        tap(guest.ivMineMain);
        // Without a stored userId the avatar tap starts the login screen instead of opening the
        // drawer.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        final String phone = signIn();
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> phone.equals(main.tvNameMine.getText().toString()));
        assertEquals(phone, main.tvNameMine.getText().toString());
        assertEquals(phone, main.tvPhoneMine.getText().toString());
        tap(main.ivMineMain);
        // waitFor idles the looper between polls while the lambda steps the drawer's settle
        // animation until it reports open.
        assertTrue(waitFor(() -> {
            main.drawer.computeScroll(); // what each drawn frame does
            return main.drawer.isDrawerOpen(Gravity.LEFT);
        }));
    }

    @Test
    public void profileSavesNameAndUploadedPicture() throws Exception {
        final String phone = signIn();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // The picture is placed in the shared DCIM folder before the profile screen opens, and is
        // what the camera option in the upload dialog then picks up.
        Files.copy(Paths.get("stubs/backend/files/avatar.png"), new File(dcim, "photo.png").toPath());
        final MainActivity main = start(MainActivity.class);
        final UserInfoActivity info = start(UserInfoActivity.class);
        assertTrue(waitFor(() -> phone.equals(info.etNameInfo.getText().toString())));
        tap(info.ivHeardInfo);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pw_uploadPic_camera));
        // Picking the picture only records its local path; the upload happens on saving.
        assertEquals(new File(dcim, "photo.png").getPath(), info.imgUrl);
        type(info, R.id.et_name_info, "小明");
        tap(info.tvOkInfo);
        assertTrue(waitFor(info::isFinishing));
        String user = post("AppInterfaces/UserInfo", "userId", server.userId(phone));
        // A headImg beginning with "upload/" shows the server received and stored the file.
        assertTrue(user, user.contains("\"name\":\"小明\"") && user.contains("\"headImg\":\"upload/"));
        assertTrue(waitFor(() -> "小明".equals(main.tvNameMine.getText().toString())));
    }

    @Test
    public void changePasswordChecksThenWorksAtLogin() throws Exception {
        String phone = signIn();
        final SetPswActivity set = start(SetPswActivity.class);
        check(set, R.id.tv_ok_set_psw, "请输入旧密码");
        type(set, R.id.et_old_psw_set_psw, "abc12345");
        // Five characters is below the six-character minimum.
        type(set, R.id.et_new_psw_set_psw, "12345");
        check(set, R.id.tv_ok_set_psw, "新密码应输入6-20位字母和数字");
        type(set, R.id.et_new_psw_set_psw, "xyz12345");
        check(set, R.id.tv_ok_set_psw, "新密码与确认密码不一致,请重新输入");
        type(set, R.id.et_new_psw2_set_psw, "xyz12345");
        tap(set.tvOkSetPsw);
        assertTrue(waitFor(set::isFinishing));
        assertTrue(loginWorks(phone, "xyz12345"));
    }

    @Test
    public void feedbackChecksThenServerHoldsIt() throws Exception {
        signIn();
        final FeedBackActivity back = start(FeedBackActivity.class);
        check(back, R.id.tv_ok_set_feeb_back, "请输入反馈内容");
        type(back, R.id.et_content_feeb_back, "字太小");
        check(back, R.id.tv_ok_set_feeb_back, "请输入手机号");
        type(back, R.id.et_phone_feeb_back, "1380000");
        check(back, R.id.tv_ok_set_feeb_back, "请输入正确的手机号");
        type(back, R.id.et_phone_feeb_back, "13800001111");
        tap(back.tvOkSetFeebBack);
        assertTrue(waitFor(back::isFinishing));
        // The server appends each feedback as an array of fields, so the newest is last and its
        // content is followed by its phone.
        String[] last = server.feedback.get(server.feedback.size() - 1);
        assertTrue(String.join(",", last).contains("字太小,13800001111"));
    }

    @Test
    public void logoutAfterConfirmClearsUserAndDrawer() throws Exception {
        final String phone = signIn();
        final MainActivity main = start(MainActivity.class);
        assertTrue(waitFor(() -> phone.equals(main.tvPhoneMine.getText().toString())));
        tap(main.rvLoginOutMine);
        // The first tap only opens the confirmation dialog; the user stays stored until it is
        // confirmed.
        assertFalse(SharedPreferenceUtil.getStringData("userId").isEmpty());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_dialog));
        assertEquals("", SharedPreferenceUtil.getStringData("userId"));
        assertEquals("", main.tvNameMine.getText().toString());
        assertEquals("", main.tvPhoneMine.getText().toString());
        assertFalse(main.drawer.isDrawerOpen(Gravity.LEFT));
    }
}
