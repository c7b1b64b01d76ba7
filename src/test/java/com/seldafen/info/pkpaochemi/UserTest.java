/*
 * Robolectric tests of the about, user-centre, login, register and account-change screens against
 * the backend, with the logged-in user read from and written to ConfigPreferences. Most tests type
 * into fields by setting their text, click a button, and then check the toast, the stored user or
 * the text of an already open UserCenterActivity. They wait wherever the answer comes from the
 * backend. The register helper calls HttpUtils directly to create a user before a screen is
 * tested.
 */
package com.seldafen.info.pkpaochemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldafen.info.pkpaochemi.Activity.AboutAPPActivity;
import com.seldafen.info.pkpaochemi.Activity.AlterUserInfoActivity;
import com.seldafen.info.pkpaochemi.Activity.LoginActivity;
import com.seldafen.info.pkpaochemi.Activity.RegisterActivity;
import com.seldafen.info.pkpaochemi.Activity.UserCenterActivity;
import com.seldafen.info.pkpaochemi.config.ConfigPreferences;
import com.seldafen.info.pkpaochemi.http.HttpUtils;
import com.seldafen.info.pkpaochemi.model.Response;

import org.junit.Before;
import org.junit.Test;
import org.kymjs.kjframe.http.HttpCallBack;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserTest extends AppTestBase {
    private ConfigPreferences config;

    @Before
    public void readConfig() {
        // The config is read before each test; the tests both seed the stored user and check it
        // through this object.
        config = ConfigPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events or focus changes.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers a user with the backend, as the app does; returns the user id. */
    private static String register(String phone, String userName, String pwd) throws InterruptedException {
        // A one-slot array lets the callback hand its answer out, because the anonymous class can
        // only capture effectively final locals. Only onSuccess is overridden, so a failed request
        // leaves the slot null.
        String[] answer = new String[1];
        HttpUtils.register(phone, userName, pwd, "184", new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                answer[0] = t;
            }
        });
        waitFor(() -> answer[0] != null);
        // The answer is parsed as a Response, and the new user's id is taken from its content.
        return new Gson().fromJson(answer[0], Response.class).getContent().getUserId();
    }

    @Test
    public void aboutShowsVersionAndTheStoredTextOrHidesIt() {
        config.setAppAbout("关于我们");
        AboutAPPActivity about = open(AboutAPPActivity.class, new Intent());
        assertEquals("1.0", text(about, R.id.versionTv));
        assertEquals("关于我们", text(about, R.id.instructions));
        // An empty about text hides the instructions view instead of showing it blank.
        config.setAppAbout("");
        assertEquals(View.GONE, open(AboutAPPActivity.class, new Intent()).findViewById(R.id.instructions).getVisibility());
    }

    @Test
    public void userCentreLoggedOutSendsEditsToLoginAndLogoutClearsTheUser() throws Exception {
        UserCenterActivity centre = open(UserCenterActivity.class, new Intent());
        assertEquals("未登录", text(centre, R.id.userNameTv));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.loginTv).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.quitView).getVisibility());
        // When logged out, editing the name goes to login instead of to the edit screen.
        click(centre.findViewById(R.id.alterNameView));
        started(LoginActivity.class);

        config.setUserId("7");
        config.setUserName("小明");
        centre = open(UserCenterActivity.class, new Intent());
        assertEquals("小明", text(centre, R.id.userNameTv));
        click(centre.findViewById(R.id.alterPwdView));
        assertEquals("修改密码", started(AlterUserInfoActivity.class).getStringExtra("title"));
        // Logging out needs the confirm step; it then clears the stored id to an empty string and
        // resets the shown name.
        click(centre.findViewById(R.id.quitView));
        confirm();
        assertEquals("未登录", text(centre, R.id.userNameTv));
        assertEquals("", config.getUserId());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordsAndStoresTheUser() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The empty-field checks run locally, phone first and then password, before any dialog
        // appears.
        click(login.findViewById(R.id.loginBtn));
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phoneEdtTxt, "13800000001");
        click(login.findViewById(R.id.loginBtn));
        assertEquals("密碼不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        String userId = register("13800000001", "小明", "secret");
        // The centre is opened before logging in so that the test can check that a successful
        // login updates a centre already on screen.
        UserCenterActivity centre = open(UserCenterActivity.class, new Intent());
        type(login, R.id.pwdEdtTxt, "wrong");
        click(login.findViewById(R.id.loginBtn));
        // A wrong password is refused by the backend, so the toast arrives later and needs a wait.
        waitForToast("手机号或密码错误");
        type(login, R.id.pwdEdtTxt, "secret");
        click(login.findViewById(R.id.loginBtn));
        waitFor(login::isFinishing);
        assertEquals(userId, config.getUserId());
        assertEquals("小明", text(centre, R.id.userNameTv));
    }

    @Test
    public void registerRefusesEmptyFieldsAndATakenPhoneAndClosesLogin() throws Exception {
        // Login is opened first so that the test can check that a successful registration finishes
        // it too.
        LoginActivity login = open(LoginActivity.class, new Intent());
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.phoneEdtTxt, "13900000002");
        // With only the phone typed, the nickname toast shows that the nickname is checked before
        // the password.
        click(register.findViewById(R.id.registerBtn));
        assertEquals("昵称不能为空!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.userNameEdtTxt, "小红");
        type(register, R.id.pwdEdtTxt, "pwd");
        click(register.findViewById(R.id.registerBtn));
        waitFor(register::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals("小红", config.getUserName());

        RegisterActivity again = open(RegisterActivity.class, new Intent());
        type(again, R.id.phoneEdtTxt, "13900000002");
        type(again, R.id.userNameEdtTxt, "小蓝");
        type(again, R.id.pwdEdtTxt, "pwd");
        click(again.findViewById(R.id.registerBtn));
        // Registering the same phone again is refused by the backend with the already-registered
        // toast.
        waitForToast("该手机号已注册");
    }

    @Test
    public void accountChangesCheckTheirEntriesAndTheOldPassword() throws Exception {
        config.setUserId(register("13700000003", "老王", "old"));
        config.setUserName("老王");
        UserCenterActivity centre = open(UserCenterActivity.class, new Intent());

        AlterUserInfoActivity name = open(AlterUserInfoActivity.class, new Intent().putExtra("title", "修改昵称"));
        click(name.findViewById(R.id.completeTv));
        assertEquals("昵称不能为空!", ShadowToast.getTextOfLatestToast());
        type(name, R.id.userNameEdtTxt, "小王");
        click(name.findViewById(R.id.completeTv));
        waitFor(name::isFinishing);
        assertEquals("小王", config.getUserName());
        assertEquals("小王", text(centre, R.id.userNameTv));

        AlterUserInfoActivity pwd = open(AlterUserInfoActivity.class, new Intent().putExtra("title", "修改密码"));
        type(pwd, R.id.pwdOriginEdtTxt, "bad");
        type(pwd, R.id.pwdNewEdtTxt, "new");
        // The two new entries differ, which is caught locally before the wrong old password ever
        // reaches the backend.
        type(pwd, R.id.pwdNewAgainEdtTxt, "neu");
        click(pwd.findViewById(R.id.completeTv));
        assertEquals("两次密码输入不一样!", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.pwdNewAgainEdtTxt, "new");
        click(pwd.findViewById(R.id.completeTv));
        // With matching entries the request goes out, and the backend rejects the old password.
        waitForToast("原密码错误");
        type(pwd, R.id.pwdOriginEdtTxt, "old");
        click(pwd.findViewById(R.id.completeTv));
        waitFor(pwd::isFinishing);
    }
}
