/*
 * Checks the register and privacy agreement activities and the privacy dialog shown through
 * XPopup. The activity tests build each screen, call Backend.settle() so its request is answered,
 * then read the title and the agreement text view. The dialog tests host the dialog on a bare
 * Activity, click its buttons or links, and observe the result listener, isShow() and the
 * activities the links start.
 */
package com.alralin.shop.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.login.PrivacyAgreementDialog;
import com.alralin.shop.ui.login.activity.PrivacyAgreementActivity;
import com.alralin.shop.ui.login.activity.RegisterAgreementActivity;
import com.lxj.xpopup.XPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The register and privacy agreement screens and the privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void registerAgreementShowsTheServersAgreement() {
        RegisterAgreementActivity activity = Robolectric.buildActivity(RegisterAgreementActivity.class).setup().get();
        // The register text comes from the backend, so it is only in the view after settle().
        Backend.settle();
        assertEquals("注册协议", activity.titleView.getText().toString());
        TextView text = activity.findViewById(R.id.tv_register_agreement);
        assertTrue(text.getText().toString().contains("用户注册时须提供真实的手机号码"));
    }

    @Test
    public void privacyAgreementShowsThePrivacyText() {
        PrivacyAgreementActivity activity = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        Backend.settle();
        assertEquals("隐私协议", activity.titleView.getText().toString());
        // Both agreement screens put their text in the same view id, tv_register_agreement.
        TextView text = activity.findViewById(R.id.tv_register_agreement);
        assertTrue(text.getText().toString().contains("我们只收集提供服务所需的信息"));
    }

    @Test
    public void privacyDialogHandsOverTheAnswerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gathers the values that both dialogs pass to their listeners, in click order.
        List<Boolean> answers = new ArrayList<>();
        PrivacyAgreementDialog agree = new PrivacyAgreementDialog(activity).setResultListener(answers::add);
        // Each dialog is shown in its own popup, and one list records both answers. OK on the
        // first dialog gives true, then No on the second gives false.
        new XPopup.Builder(activity).asCustom(agree).show();
        agree.findViewById(R.id.tv_privacy_agreement_ok).performClick();
        PrivacyAgreementDialog refuse = new PrivacyAgreementDialog(activity).setResultListener(answers::add);
        new XPopup.Builder(activity).asCustom(refuse).show();
        refuse.findViewById(R.id.tv_privacy_agreement_no).performClick();

        assertEquals(List.of(true, false), answers);
        // Each button also dismisses its own dialog, so neither reports being shown afterwards.
        assertFalse(agree.isShow());
        assertFalse(refuse.isShow());
    }

    @Test
    public void privacyDialogLinksOpenTheAgreements() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        new XPopup.Builder(activity).asCustom(dialog).show();
        TextView content = dialog.findViewById(R.id.tv_privacy_agreement_content);
        Spanned text = (Spanned) content.getText();
        // The content text carries exactly two ClickableSpans, returned in text order. The first
        // opens the register agreement and the second the privacy agreement.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(content);
        // Each span starts its screen from the hosting Activity. The shadow hands the started
        // intents back one per call, in order.
        assertEquals(RegisterAgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(content);
        assertEquals(PrivacyAgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
