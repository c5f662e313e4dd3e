/*
 * Runs the "my" pages under Robolectric against the stub server: profile, settings, real-name
 * certification, qualification and company information. Each test opens a screen through open(),
 * which settles the backend after setup. It works the controls, using Album.queuePicks to supply
 * picture choices before the click that asks for one. It then checks toasts, fields of the seed
 * user's record and the extras of the next started activity. setUp snapshots the user record, and
 * restoreUser rebuilds it, because tests change that shared object.
 */
package com.alralin.shop.my;

import static com.alralin.shop.my.Screens.row;
import static com.alralin.shop.my.Screens.text;
import static com.alralin.shop.my.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ui.base.UserSession;

import com.alralin.shop.R;
import com.alralin.shop.http.HttpMap;
import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.home.activity.SubmitCompanyInformationActivity;
import com.alralin.shop.ui.home.activity.UploadCompanyInfoImgActivity;
import com.alralin.shop.ui.login.activity.LoginQuickActivity;
import com.alralin.shop.ui.my.activity.CertificationAuditActivity;
import com.alralin.shop.ui.my.activity.ModifyNicknameActivity;
import com.alralin.shop.ui.my.activity.MyCertificationActivity;
import com.alralin.shop.ui.my.activity.MyContractListActivity;
import com.alralin.shop.ui.my.activity.MyInformationActivity;
import com.alralin.shop.ui.my.activity.RealNameAuthenticationOneActivity;
import com.alralin.shop.ui.my.activity.RealNameAuthenticationTwoActivity;
import com.alralin.shop.ui.my.activity.SettingActivity;
import com.alralin.shop.ui.my.activity.UploadQualificationActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.Album;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The "my" pages: profile, settings, certification and company information, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * The stub server; tests read its collections to check what a screen sent.
     */
    private StubServer server;
    /**
     * The seed user's record as the server holds it, changed in place by screens and by tests.
     */
    private JsonObject user;
    /**
     * A deep copy taken before the test, used to rebuild user afterwards.
     */
    private JsonObject saved;

    @Before
    public void setUp() {
        Screens.logIn();
        server = Backend.start();
        user = Screens.user(server);
        saved = user.deepCopy();
    }

    @After
    public void restoreUser() {
        // Removes every key first, so fields a test added, such as card, do not survive into the
        // next test. Looping over a copy's key set lets user.remove change the live object during
        // the loop.
        for (String key : user.deepCopy().keySet()) {
            user.remove(key);
        }
        for (String key : saved.keySet()) {
            user.add(key, saved.get(key));
        }
    }

    /**
     * setup() takes the activity through creation to a resumed, visible state. The settle after it
     * lets data requested on opening show before the caller asserts.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /**
     * An explicit intent for the screen class; callers add extras as the screen needs them.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void myInformationShowsTheUserAndUploadsANewPhoto() {
        MyInformationActivity activity = open(MyInformationActivity.class, intent(MyInformationActivity.class));
        assertEquals("租客小王", text(activity, R.id.tv_my_information_name));
        assertEquals(Backend.PHONE, text(activity, R.id.tv_my_information_phone));
        assertEquals("tenant@example.com", text(activity, R.id.tv_my_information_email));
        // The seed user has no bound account, so the row shows the unbound label.
        assertEquals("未绑定", text(activity, R.id.tv_my_information_wx));

        // The pick is queued before the click so the picker returns this path. The path then
        // appears as the user's photo.
        Album.queuePicks("/sdcard/head.png");
        activity.findViewById(R.id.ll_my_information_head).performClick();
        Backend.settle();
        assertEquals("/sdcard/head.png", user.get("photo").getAsString());

        activity.findViewById(R.id.ll_my_information_name).performClick();
        // The name row starts the nickname screen for a result and passes the current name as
        // NAME.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ModifyNicknameActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("租客小王", edit.getStringExtra("NAME"));
    }

    @Test
    public void settingsShowTheCacheAndVersionClearTheCacheAndLogOut() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        // 2048 bytes in the cache directory give the first row's "2.0KB", that is 2048 / 1024
        // shown to one decimal.
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        SettingActivity activity = open(SettingActivity.class, intent(SettingActivity.class));
        assertEquals("2.0KB", text(row(activity.recyclerView, 0), R.id.tv_setting_content));
        assertEquals("当前版本", text(row(activity.recyclerView, 3), R.id.tv_setting_title));

        row(activity.recyclerView, 0).performClick();
        // The confirm button is looked up from the activity's decor view after the row click.
        View dialog = activity.getWindow().getDecorView();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The clearing toast, the deleted file and the row's "0.0KB" are checked only after this
        // wait and the main-looper idle.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertEquals("0.0KB", activity.adapter.getData().get(0).getContent());

        // Logging out ends the session and starts the quick-login screen.
        activity.findViewById(R.id.tv_setting_logout).performClick();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(LoginQuickActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameInTwoStepsEndsOnTheAuditScreen() {
        RealNameAuthenticationOneActivity one = open(RealNameAuthenticationOneActivity.class, intent(RealNameAuthenticationOneActivity.class));
        // Fields are checked in order: with nothing filled, the name prompt comes first. With name
        // and ID filled, the front-image prompt follows.
        one.findViewById(R.id.rv_real_name_authentication_next).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(one, R.id.et_real_name_authentication_name, "王小明");
        type(one, R.id.et_real_name_authentication_id, "110101199001011234");
        one.findViewById(R.id.rv_real_name_authentication_next).performClick();
        assertEquals("请输入上传身份证正面", ShadowToast.getTextOfLatestToast());

        // The two queued picks are used in click order: front for the first image, back for the
        // second.
        Album.queuePicks("/sdcard/front.png", "/sdcard/back.png");
        one.findViewById(R.id.iv_real_name_authentication_zm).performClick();
        one.findViewById(R.id.iv_real_name_authentication_fm).performClick();
        one.findViewById(R.id.rv_real_name_authentication_next).performClick();
        // Step one launches step two and finishes. Its intent is kept to open step two below.
        Intent next = shadowOf(one).getNextStartedActivity();
        assertTrue(one.isFinishing());

        RealNameAuthenticationTwoActivity two = open(RealNameAuthenticationTwoActivity.class, next);
        two.findViewById(R.id.tv_real_name_authentication_two_complete).performClick();
        assertEquals("请上传手持身份证", ShadowToast.getTextOfLatestToast());
        Album.queuePicks("/sdcard/hand.png");
        two.findViewById(R.id.iv_real_name_authentication_two_image).performClick();
        two.findViewById(R.id.tv_real_name_authentication_two_complete).performClick();
        Backend.settle();

        assertEquals("110101199001011234", user.get("number").getAsString());
        assertEquals("/sdcard/hand.png", user.get("numberHand").getAsString());
        Intent audit = shadowOf(two).getNextStartedActivity();
        assertEquals(CertificationAuditActivity.class.getName(), audit.getComponent().getClassName());
        // The audit screen is opened with TAG_FORM 1 after the real-name submission.
        assertEquals(1, audit.getIntExtra("TAG_FORM", 0));
        // Afterwards the first row of the certification list reads as awaiting review.
        assertEquals("待审核", open(MyCertificationActivity.class, intent(MyCertificationActivity.class)).mAdapter.getData().get(0).getContent());
    }

    @Test
    public void auditOfAPassedApplicationLeadsToTheContracts() {
        // TAG_FORM 12 selects the passed state, whose confirm button leads to the contract list.
        CertificationAuditActivity activity = open(CertificationAuditActivity.class,
                intent(CertificationAuditActivity.class).putExtra("TAG_FORM", 12));
        assertEquals("审核成功", text(activity, R.id.tv_certification_audit_msg));
        assertEquals("请立即去支付合同账单", text(activity, R.id.tv_certification_audit_content));
        activity.findViewById(R.id.tv_certification_audit_ok).performClick();
        assertEquals(MyContractListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCertificationShowsEachStateAndOpensItsScreen() {
        // card is set to 2 before opening, so the list is built from it. The restore step removes
        // it again.
        user.addProperty("card", 2);
        MyCertificationActivity activity = open(MyCertificationActivity.class, intent(MyCertificationActivity.class));
        assertEquals("待审核", activity.mAdapter.getData().get(0).getContent());
        assertEquals("去认证", activity.mAdapter.getData().get(1).getContent());

        row(activity.mRecyclerView, 0).performClick();
        // The first row opens the audit screen with TAG_FORM 4; the third row opens a screen with
        // TYPE 2.
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("TAG_FORM", 0));
        row(activity.mRecyclerView, 2).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("TYPE", 0));
    }

    @Test
    public void qualificationIsUploadedThenAudited() {
        // The account label is filled from the session phone, so it is set before opening.
        UserSession.getInstance().putValue(UserSession.KEY_PHONE, Backend.PHONE);
        UploadQualificationActivity activity = open(UploadQualificationActivity.class,
                intent(UploadQualificationActivity.class).putExtra("TYPE", 3));
        assertEquals(Backend.PHONE, text(activity, R.id.tv_upload_qualification_account));
        // Checks run in order: company name first, then the licence image.
        activity.findViewById(R.id.tv_upload_qualification_ok).performClick();
        assertEquals("请输入公司全称", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_upload_qualification_corporate, "示例房产经纪有限公司");
        activity.findViewById(R.id.tv_upload_qualification_ok).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        Album.queuePicks("/sdcard/licence.png");
        activity.findViewById(R.id.iv_upload_qualification_license).performClick();
        activity.findViewById(R.id.tv_upload_qualification_ok).performClick();
        Backend.settle();

        assertEquals("示例房产经纪有限公司", user.get("companyName").getAsString());
        // After a successful upload, medium reads 2 and the screen starts the audit screen with
        // TAG_FORM 3 before finishing.
        assertEquals(2, user.get("medium").getAsInt());
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("TAG_FORM", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void companyInformationIsLoadedCheckedAndSubmitted() {
        SubmitCompanyInformationActivity activity = open(SubmitCompanyInformationActivity.class,
                intent(SubmitCompanyInformationActivity.class).putExtra("ROOM_ID", 5).putExtra("ROOM_MODEL", 3));
        assertEquals("示例科技有限公司", text(activity, R.id.et_submit_company_info_company_name));
        assertEquals("已上传", text(activity, R.id.tv_submit_company_info_business_license));

        // An emptied address makes the first check fail with its field name in the toast.
        type(activity, R.id.et_submit_company_info_company_address, "");
        activity.findViewById(R.id.tv_submit_company_info_complete).performClick();
        assertEquals("请输入 公司地址", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_submit_company_info_company_address, "科技园A栋502");
        // A client name without the other client fields is rejected as incomplete, so it is
        // cleared again before the real submit.
        type(activity, R.id.et_submit_company_info_clients_name, "赵六");
        activity.findViewById(R.id.tv_submit_company_info_complete).performClick();
        assertEquals("委托人信息不完整", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_submit_company_info_clients_name, "");

        // A new company seal from the picture screen replaces the loaded one.
        activity.findViewById(R.id.tv_submit_company_info_corporate_seal).performClick();
        Intent upload = shadowOf(activity).getNextStartedActivityForResult().intent;
        // IMAGE_TYPE 4 is what the seal button passes to the picture screen.
        assertEquals(4, upload.getIntExtra("IMAGE_TYPE", 0));
        Album.queuePicks("/sdcard/seal.png");
        UploadCompanyInfoImgActivity picker = Robolectric.buildActivity(UploadCompanyInfoImgActivity.class, upload).setup().get();
        picker.findViewById(R.id.iv_company_info_img_1).performClick();
        picker.findViewById(R.id.tv_company_info_img_complete).performClick();
        // Returning the picker's result intent with RESULT_OK puts the picked seal path into the
        // form.
        shadowOf(activity).receiveResult(upload, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        activity.findViewById(R.id.tv_submit_company_info_complete).performClick();
        Backend.settle();

        // The first workClients record holds what the form sent; after that the screen starts one
        // with TAG_FORM 43.
        JsonObject sent = server.records("workClients").get(0);
        assertEquals("科技园A栋502", sent.get("companyAddress").getAsString());
        assertEquals("/sdcard/seal.png", sent.get("companySeal").getAsString());
        assertEquals(5, sent.get("roomId").getAsInt());
        assertEquals(43, shadowOf(activity).getNextStartedActivity().getIntExtra("TAG_FORM", 0));
    }
}
