/*
 * Walks the login screens end to end against the test backend. Each test opens a screen by class
 * name, types into its fields, taps buttons, and checks toasts, the stored token and the next
 * started screen. setUp clears the user_info preferences, drops the UserSession singleton and
 * nulls the WeChat platform info, so every test starts logged out with a failing WeChat sign-in.
 * tap() settles the backend after every click, so a toast or token read on the next line reflects
 * the server's answer. SMS codes are read from server.code(phone), and server records are
 * inspected or edited directly. The password test restores the shared seed user's password
 * afterwards.
 */
package com.alralin.shop.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.base.UserSession;

import com.alralin.shop.R;
import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Login, registration, password retrieval and phone binding. These screens are opened by name.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Used only by the registration test, which must be able to create an account for this number.
     */
    private static final String NEW_PHONE = "13912345678";
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        // Keeps the server handle that start() returns, so tests can read sent SMS codes and
        // stored records.
        server = Backend.start();
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().commit();
        // The session singleton keeps the application of the test that made it; each test has its own.
        UserSession.instance = null;
        // With no platform info, a WeChat sign-in fails. Only the binding test sets user data
        // here.
        UMShareAPI.setPlatformInfo(null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the login screen as the app does: the class with an optional "PHONE" extra. */
    private Activity open(String screen, String phone) {
        // A missing class becomes an AssertionError, so the test fails without open() declaring a
        // checked exception.
        Class<? extends Activity> type = null;
        try {
            type = Class.forName("com.alralin.shop.ui.login.activity." + screen).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Intent intent = new Intent(context, type);
        // Only a null phone leaves the extra off. The bound-account WeChat step passes an empty
        // string, which is still put.
        if (phone != null) {
            intent.putExtra("PHONE", phone);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Every click is followed by settle(), so any request it started has been answered before
        // the caller asserts.
        Backend.settle();
    }

    private String token() {
        // An empty string means no token has been stored; the failure checks rely on this default.
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("token", "");
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started. Otherwise the regex strips everything up to the
        // last dot, so .ui.main.activity.MainActivity becomes MainActivity. Each call takes one
        // intent off the shadow's queue.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void quickLoginWithAnSmsCodeKeepsTheTokenAndOpensTheMainScreen() throws Exception {
        Activity activity = open("LoginQuickActivity", null);
        type(activity, R.id.et_login_quick_phone, Backend.PHONE);
        tap(activity, R.id.tv_login_quick_verification_code);
        // The timer is read by reflection from a public field. invokeTick(59000) fakes one tick
        // with 59000 ms left, which the code button shows as 59 seconds.
        CountDownTimer timer = (CountDownTimer) activity.getClass().getField("countDownTimer").get(activity);
        shadowOf(timer).invokeTick(59000);
        assertEquals("59秒", ((TextView) activity.findViewById(R.id.tv_login_quick_verification_code)).getText().toString());
        type(activity, R.id.et_login_quick_verification_code, server.code(Backend.PHONE));
        tap(activity, R.id.tv_login_quick_login);

        assertEquals(Backend.TOKEN, token());
        assertEquals("MainActivity", next(activity));
        // The device's push registration id reached the backend.
        assertEquals(JPushInterface.getRegistrationID(context), server.records("equipment").get(0).get("equipmentId").getAsString());
    }

    @Test
    public void quickLoginChecksThePhoneAndTheCode() {
        Activity activity = open("LoginQuickActivity", null);
        // Requesting a code without a phone is refused with a toast. With a phone but an empty
        // code, and then a wrong code, login is refused each time and no token is stored.
        tap(activity, R.id.tv_login_quick_verification_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_login_quick_phone, Backend.PHONE);
        tap(activity, R.id.tv_login_quick_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_login_quick_verification_code, "0000");
        tap(activity, R.id.tv_login_quick_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", token());
    }

    @Test
    public void passwordLoginChecksThePasswordThenLogsIn() {
        // The phone arrives as the PHONE extra, so only the password is typed.
        Activity activity = open("LoginPasswordActivity", Backend.PHONE);
        tap(activity, R.id.tv_login_password_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_login_password_password, "wrong1");
        tap(activity, R.id.tv_login_password_login);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_login_password_password, Backend.PASSWORD);
        tap(activity, R.id.tv_login_password_login);

        assertEquals(Backend.TOKEN, token());
        assertEquals("MainActivity", next(activity));
    }

    @Test
    public void registeringMakesTheAccountAndLogsIn() {
        Activity activity = open("RegisterAccountActivity", NEW_PHONE);
        tap(activity, R.id.tv_register_account_verification_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_register_account_verification_code, server.code(NEW_PHONE));
        // A five-character password gets the minimum-length toast and no account; abc123, with six
        // characters, is accepted.
        type(activity, R.id.et_register_account_password, "12345");
        tap(activity, R.id.tv_register_account);
        assertEquals("请输入最少6位数密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_register_account_password, "abc123");
        tap(activity, R.id.tv_register_account);

        // Only a non-empty token is checked, because the new account's token is issued by the
        // server and is not the seed token.
        assertFalse(token().isEmpty());
        assertEquals("MainActivity", next(activity));
    }

    @Test
    public void retrievingThePasswordShowsTheSuccessScreenAndLeadsBackToLogin() {
        Activity activity = open("RetrievePasswordActivity", Backend.PHONE);
        tap(activity, R.id.tv_retrieve_password_verification_code);
        // A wrong code fails first. The same screen is then reused with the right code and the
        // password already typed.
        type(activity, R.id.et_retrieve_password_verification_code, "0000");
        type(activity, R.id.et_retrieve_password_password, "newpass1");
        tap(activity, R.id.tv_retrieve_password);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_retrieve_password_verification_code, server.code(Backend.PHONE));
        tap(activity, R.id.tv_retrieve_password);
        assertEquals("RetrievePasswordSuccessActivity", next(activity));

        // The success screen is built separately, because Robolectric only records started intents
        // and never launches them.
        Activity success = open("RetrievePasswordSuccessActivity", Backend.PHONE);
        tap(success, R.id.tv_retrieve_password_success_login);
        Intent login = shadowOf(success).getNextStartedActivity();
        // The success screen's login button passes the phone on, so the password screen can open
        // with it.
        assertEquals(Backend.PHONE, login.getStringExtra("PHONE"));
        Activity again = open("LoginPasswordActivity", Backend.PHONE);
        // Logging in with the new password shows that the change reached the server.
        type(again, R.id.et_login_password_password, "newpass1");
        tap(again, R.id.tv_login_password_login);
        assertEquals(Backend.TOKEN, token());
        // The seed user's password stays as the other tests know it.
        for (JsonObject user : server.records("users")) {
            if (Backend.PHONE.equals(user.get("phone").getAsString())) {
                user.addProperty("password", Backend.PASSWORD);
            }
        }
    }

    @Test
    public void weChatLoginOfANewAccountBindsAPhone() {
        Map<String, String> weChat = new HashMap<>();
        weChat.put("openid", "wx-open-1");
        weChat.put("unionid", "wx-union-1");
        weChat.put("name", "微信用户");
        weChat.put("iconurl", "");
        // Sets what the WeChat sign-in returns. This openid and unionid belong to no account yet,
        // so the quick screen sends the user to binding.
        UMShareAPI.setPlatformInfo(weChat);
        Activity activity = open("LoginQuickActivity", null);
        tap(activity, R.id.iv_login_quick_wx);
        assertEquals("BindPhoneActivity", next(activity));

        Activity bind = open("BindPhoneActivity", null);
        // The bind screen first rejects an empty phone. It then binds with the sent code and
        // stores the seed user's token.
        tap(bind, R.id.tv_bind_phone_bind);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_bind_phone_phone, Backend.PHONE);
        tap(bind, R.id.tv_bind_phone_verification_code);
        type(bind, R.id.et_bind_phone_verification_code, server.code(Backend.PHONE));
        tap(bind, R.id.tv_bind_phone_bind);
        assertEquals(Backend.TOKEN, token());

        // The next WeChat login finds the bound account.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().clear().commit();
        // Clearing the preferences logs out, but the same WeChat info is still set. So the
        // password screen's WeChat button now logs straight into the bound account.
        Activity later = open("LoginPasswordActivity", "");
        tap(later, R.id.iv_login_password_wx);
        assertEquals(Backend.TOKEN, token());
    }

    @Test
    public void failedWeChatSignInIsReported() {
        // With the platform info left null by setUp, the sign-in ends in the authorisation failure
        // toast.
        Activity activity = open("LoginQuickActivity", null);
        tap(activity, R.id.iv_login_quick_wx);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }
}
