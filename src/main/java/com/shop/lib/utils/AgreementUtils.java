package com.shop.lib.utils;

import android.content.Context;

import com.alralin.shop.ui.login.activity.PrivacyAgreementActivity;
import com.alralin.shop.ui.login.activity.RegisterAgreementActivity;

/**
 * Opens the agreement pages, as the settings screen does.
 */
public class AgreementUtils {

    /**
     * 0 the service agreement, 1 the privacy policy.
     */
    public static void openAgreement(Context context, int type) {
        // Every type other than 0 opens the privacy policy, not only 1.
        if (type == 0) {
            RegisterAgreementActivity.start(context);
        } else {
            PrivacyAgreementActivity.start(context);
        }
    }
}
