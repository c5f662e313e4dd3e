/*
 * Drives the profile-editing screens under Robolectric and checks what each one writes to the seed
 * user's record on the stub server, along with the screen's result and whether it finishes. Each
 * test starts an activity with its extras, types into its fields and clicks its buttons. It then
 * calls Backend.settle() before reading the record. Validation toasts are checked before the valid
 * input is sent. setUp keeps a deep copy of the user record, and restoreUser writes it back,
 * because the tests change that shared object in place.
 */
package com.alralin.shop.my;

import static com.alralin.shop.my.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.ui.base.UserSession;

import com.alralin.shop.R;
import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.my.activity.ModificationRecordActivity;
import com.alralin.shop.ui.my.activity.ModifyNicknameActivity;
import com.alralin.shop.ui.my.activity.MyInformationActivity;
import com.alralin.shop.ui.my.activity.SetEmailActivity;
import com.alralin.shop.ui.my.activity.SetPasswordActivity;
import com.alralin.shop.ui.my.activity.UpDataPhoneActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Profile edits (nickname, e-mail) and the modification record, each sent to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * The stub server started in setUp; tests read issued SMS codes and stored records from it.
     */
    private StubServer server;
    /**
     * The seed user's record object as held by the server; assertions read it directly after a
     * screen acts.
     */
    private JsonObject user;
    /**
     * A snapshot taken before the test; deepCopy keeps it unaffected by the edits made through
     * user.
     */
    private JsonObject saved;

    @Before
    public void setUp() {
        // Stores the seed token in the "user_info" preferences so the screens run as the logged-in
        // seed user.
        Screens.logIn();
        server = Backend.start();
        user = Screens.user(server);
        // Must be taken before any screen runs, or the snapshot would already hold a test's edits.
        saved = user.deepCopy();
    }

    @After
    public void restoreUser() {
        // Puts each snapshot value back onto the same object, so the next test starts from the
        // seed values.
        for (String key : saved.keySet()) {
            user.add(key, saved.get(key));
        }
    }

    @Test
    public void nicknameIsSavedAndTheScreenEndsWithOk() {
        // The NAME extra pre-fills the input, as the next assertion shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyNicknameActivity.class).putExtra("NAME", "租客小王");
        ModifyNicknameActivity activity = Robolectric.buildActivity(ModifyNicknameActivity.class, intent).setup().get();
        assertEquals("租客小王", activity.nameInput.getText().toString());

        type(activity, R.id.et_modify_nickname_name, "新昵称");
        activity.findViewById(R.id.tv_base_toolbar_right).performClick();
        Backend.settle();

        // The nickname is stored under the key "namez".
        assertEquals("新昵称", user.get("namez").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyNicknameIsNotSent() {
        // No NAME extra here; the close icon then empties the input, so the save click meets the
        // empty-name check.
        ModifyNicknameActivity activity = Robolectric.buildActivity(ModifyNicknameActivity.class).setup().get();
        activity.findViewById(R.id.iv_modify_nickname_close).performClick();
        activity.findViewById(R.id.tv_base_toolbar_right).performClick();
        Backend.settle();

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The screen stays open because nothing was sent.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emailIsSavedAfterItsChecks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetEmailActivity.class).putExtra("EMAIL", "tenant@example.com");
        SetEmailActivity activity = Robolectric.buildActivity(SetEmailActivity.class, intent).setup().get();
        // The current address appears as the hint, not as text, so the field is still empty for
        // the first save.
        assertEquals("tenant@example.com", activity.emailEdit.getHint().toString());

        activity.findViewById(R.id.btn_set_email_save).performClick();
        assertEquals("请输入电子邮箱", ShadowToast.getTextOfLatestToast());
        // Non-empty but badly formed input reaches the second check, which gives its own toast.
        type(activity, R.id.et_set_email_text, "not-an-address");
        activity.findViewById(R.id.btn_set_email_save).performClick();
        assertEquals("电子邮箱格式错区,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_set_email_text, "new@example.com");
        activity.findViewById(R.id.btn_set_email_save).performClick();
        Backend.settle();

        assertEquals("new@example.com", user.get("email").getAsString());
        // The request's type names the edited field: the user stays a tenant.
        assertEquals(1, user.get("type").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordIsSetWithAnSmsCode() {
        // The phone field is filled from the session, so KEY_PHONE must be set before the activity
        // is built.
        UserSession.getInstance().putValue(UserSession.KEY_PHONE, Backend.PHONE);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        assertEquals(Backend.PHONE, Screens.text(activity, R.id.et_set_password_phone));
        activity.findViewById(R.id.tv_set_password_send_code).performClick();
        Backend.settle();
        // server.code returns the code the stub issued for that phone after the send-code click.
        type(activity, R.id.et_set_password_code, server.code(Backend.PHONE));
        // Three characters fail the six-character minimum before any request is made.
        type(activity, R.id.et_set_password_password, "123");
        activity.findViewById(R.id.tv_set_password_ok).performClick();
        assertEquals("请输入最少6位数密码", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_set_password_password, "abc123");
        activity.findViewById(R.id.tv_set_password_ok).performClick();
        Backend.settle();
        assertEquals("abc123", user.get("password").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneIsChangedFromTheProfileRowWithAnSmsCode() {
        // The phone screen is reached from the profile row, so the launch intent and the result
        // path are the real ones.
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        Backend.settle();
        info.findViewById(R.id.ll_my_information_phone).performClick();
        // The captured intent is used both to build UpDataPhoneActivity and to return its result
        // to info.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        UpDataPhoneActivity activity = Robolectric.buildActivity(UpDataPhoneActivity.class, started.intent).setup().get();
        activity.findViewById(R.id.tv_set_password_send_code).performClick();
        // With the phone field empty, the send-code click only shows a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_set_password_phone, "13800138999");
        activity.findViewById(R.id.tv_set_password_send_code).performClick();
        Backend.settle();
        type(activity, R.id.et_set_password_code, server.code("13800138999"));
        type(activity, R.id.et_set_password_password, Backend.PASSWORD);
        activity.findViewById(R.id.tv_set_password_ok).performClick();
        Backend.settle();

        assertEquals("13800138999", user.get("phone").getAsString());
        assertTrue(activity.isFinishing());
        // Feeds the phone screen's result code and intent back to the profile. The phone label is
        // checked after the following settle.
        shadowOf(info).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        Backend.settle();
        assertEquals("13800138999", Screens.text(info, R.id.tv_my_information_phone));
    }

    @Test
    public void modificationRecordUpdatesTheRoundsRecord() {
        // ID 9001 selects the record to update; it is looked up under "checkhome" afterwards.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModificationRecordActivity.class).putExtra("ID", 9001);
        ModificationRecordActivity activity = Robolectric.buildActivity(ModificationRecordActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_modification_record_updata).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_modification_record_content, "墙面裂缝已修补");
        activity.findViewById(R.id.tv_modification_record_updata).performClick();
        Backend.settle();

        JsonObject record = Screens.record(server, "checkhome", 9001);
        assertEquals("墙面裂缝已修补", record.get("content").getAsString());
        assertTrue(activity.isFinishing());
    }
}
