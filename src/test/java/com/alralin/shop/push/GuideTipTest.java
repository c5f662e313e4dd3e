/*
 * Checks that the guide dialog steps through its pictures on taps of one image view. After four
 * taps it is still showing and the GUIDE_TIP key is absent from the SpUtils preferences. The fifth
 * tap closes it and writes that key.
 */
package com.alralin.shop.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.alralin.shop.R;
import com.alralin.shop.ui.main.dialog.MyGuideTipDialog;
import com.lxj.xpopup.XPopup;
import com.shop.lib.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide shows its five pictures one tap at a time, then notes that it was seen and closes. */
@RunWith(RobolectricTestRunner.class)
public class GuideTipTest {

    @Test
    public void theTapAfterTheFifthPictureClosesTheGuideForGood() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyGuideTipDialog guide = new MyGuideTipDialog(activity);
        new XPopup.Builder(activity).asCustom(guide).show();
        // Four taps move from the first picture to the fifth, and none of them may close the guide
        // or write the key.
        for (int tap = 1; tap <= 4; tap++) {
            guide.findViewById(R.id.iv_my_guide_tip).performClick();
        }
        assertTrue(guide.isShow());
        assertFalse(activity.getSharedPreferences(SpUtils.PREFS, Context.MODE_PRIVATE).contains("GUIDE_TIP"));

        // The tap on the fifth picture is the one that ends the guide and records it.
        guide.findViewById(R.id.iv_my_guide_tip).performClick();
        assertFalse(guide.isShow());
        assertTrue(activity.getSharedPreferences(SpUtils.PREFS, Context.MODE_PRIVATE).contains("GUIDE_TIP"));
    }
}
