/*
 * Checks the shared helpers directly, without building any screen. Each test calls one helper with
 * edge inputs and asserts its return value, the toast it shows, or the text it writes into a view.
 * The validation helpers report a failure by returning false and showing a toast, so each test
 * reads the latest toast right after the failing call. The timer tests call onTick and onFinish by
 * hand, so no real clock runs.
 */
package com.alralin.shop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.widget.LinearDividerDecoration;
import app.util.CodeCountDownTimer;
import app.util.InputLimiter;
import app.util.MultiUnitCountDownTimer;
import app.util.RentLabels;
import app.util.RentOptions;
import app.util.Validator;

import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;

import com.alralin.shop.widget.ContractProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules of the first commit's helpers that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    /**
     * The Robolectric application context, used to build the views and the widgets under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneCheckTellsTheUserWhatIsWrong() {
        // An empty number gets its own toast, apart from the format error shown for badly formed
        // numbers.
        assertFalse(Validator.isPhoneValid(""));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail, and so do eleven digits starting with 12; eleven digits starting with
        // 13 pass.
        assertFalse(Validator.isPhoneValid("1381234567"));
        assertFalse(Validator.isPhoneValid("12812345678"));
        assertEquals("手机号格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(Validator.isPhoneValid("13812345678"));
    }

    @Test
    public void passwordCodeAndIdCardRules() {
        // A length of 5 fails with a toast, while 6 passes the length check, although "123456"
        // then fails the complexity check.
        assertFalse(Validator.isPasswordLengthValid("12345"));
        assertEquals("请输入最少6位数密码", ShadowToast.getTextOfLatestToast());
        assertTrue(Validator.isPasswordLengthValid("123456"));
        // Complexity: 6 to 20 characters, not all digits, letters or symbols.
        assertFalse(Validator.isPasswordValid("123456"));
        assertFalse(Validator.isPasswordValid("abcdef"));
        // 21 characters, one over the upper bound, although the string mixes letters and digits.
        assertFalse(Validator.isPasswordValid("abc123abc123abc123abc"));
        assertTrue(Validator.isPasswordValid("abc123"));
        // Four digits pass, five fail.
        assertTrue(Validator.isVerifyCodeValid("1234"));
        assertFalse(Validator.isVerifyCodeValid("12345"));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Fifteen digits pass, as do eighteen characters ending in an uppercase X; a lowercase x
        // is rejected with a toast.
        assertTrue(Validator.isIdCardValid("123456789012345"));
        assertTrue(Validator.isIdCardValid("12345678901234567X"));
        assertFalse(Validator.isIdCardValid("12345678901234567x"));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rentLabelsAndTheirDefaults() {
        assertEquals("西", RentLabels.getOrientationLabel(2));
        assertEquals("南北", RentLabels.getOrientationLabel(5));
        // The label functions differ on an unknown code: orientation returns null, while payment
        // returns an empty string.
        assertNull(RentLabels.getOrientationLabel(99));
        assertEquals("押一付三", RentLabels.getPaymentLabel(2));
        assertEquals("", RentLabels.getPaymentLabel(9));
        // -1 is a valid lease-type code with its own label, and decoration code 0 also has a
        // label.
        assertEquals("不限", RentLabels.getLeaseTypeLabel(-1));
        assertEquals("豪华装修", RentLabels.getDecorationLabel(4));
        assertEquals("简单装修", RentLabels.getDecorationLabel(0));
        assertEquals("提前预约", RentLabels.getViewingLabel(1));
        assertEquals("有", RentLabels.getAvailabilityLabel(1));
    }

    @Test
    public void rentOptionsListTheCodesTheReleaseScreensSend() {
        // The orientation picked on release is shown under the same label afterwards.
        for (WholeRentSingleRowModel option : RentOptions.listOrientationOptions()) {
            // Every orientation option's text equals the label shown later for its id, so a
            // release and its display agree.
            assertEquals(option.getMsg(), RentLabels.getOrientationLabel(option.getId()));
        }
        assertEquals(4, RentOptions.listPaymentOptions().size());
        assertEquals(1, RentOptions.listAvailabilityOptions().get(0).getId());
        // Each call builds a new list, so one caller changing its list cannot affect the next.
        assertNotSame(RentOptions.listRoomTypes(), RentOptions.listRoomTypes());
    }

    @Test
    public void inputLimiterCountsAndCutsTheOverflow() {
        EditText edit = new EditText(context);
        TextView count = new TextView(context);
        // With a limit of 5, the counter shows "0/5" as soon as the limiter is attached, before
        // any typing.
        InputLimiter.limitInput(edit, count, 5);
        assertEquals("0/5", count.getText().toString());
        edit.setText("abcd");
        assertEquals("4/5", count.getText().toString());
        edit.setText("abcde");
        edit.setSelection(5);
        // Appending a sixth character is cut back, so the text stays "abcde" and the counter stays
        // "5/5".
        edit.getText().append("f");
        assertEquals("abcde", edit.getText().toString());
        assertEquals("5/5", count.getText().toString());
    }

    @Test
    public void codeButtonCountsDownAndComesBack() {
        TextView button = new TextView(context);
        CodeCountDownTimer timer = new CodeCountDownTimer(button, 60000, 1000);
        // 59800 ms is shown as whole seconds, 59800 / 1000 = 59, and the button cannot be clicked
        // while the countdown runs.
        timer.onTick(59800);
        assertEquals("59秒", button.getText().toString());
        assertFalse(button.isClickable());
        // Finishing restores the button's text and makes it clickable again.
        timer.onFinish();
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void multiUnitTimerSplitsTheRemainingTime() {
        final long[][] got = new long[3][];
        MultiUnitCountDownTimer timer = new MultiUnitCountDownTimer(100000000L, 1000L)
                .setDhmsListener((d, h, m, s, ms) -> got[0] = new long[]{d, h, m, s, ms})
                .setHmsListener((h, m, s) -> got[1] = new long[]{h, m, s})
                .setMillisListener(ms -> got[2] = new long[]{ms});
        // 90061001 ms = 86400000 (1 d) + 3600000 (1 h) + 60000 (1 min) + 1000 (1 s) + 1 ms, so
        // every unit is 1.
        timer.onTick(90061001L);
        assertEquals("[1, 1, 1, 1, 1]", java.util.Arrays.toString(got[0]));
        // Hours are not wrapped at 24.
        assertEquals("[25, 1, 1]", java.util.Arrays.toString(got[1]));
        assertEquals(90061001L, got[2][0]);
        // After onFinish the hour listener receives zeros.
        timer.onFinish();
        assertEquals("[0, 0, 0]", java.util.Arrays.toString(got[1]));
    }

    @Test
    public void contractBarShowsTheTruncatedPercent() {
        // An empty attribute set, so the bar is built with its defaults.
        ContractProgressBar bar = new ContractProgressBar(context, Robolectric.buildAttributeSet().build());
        // 33 of 200 is 16.5 percent, and the bubble shows 16%: the fraction is dropped, not
        // rounded.
        bar.setMax(200).setProgress(33);
        assertEquals("16%", bar.bubbleTextView.getText().toString());
        bar.setProgress(0);
        assertEquals("0%", bar.bubbleTextView.getText().toString());
    }

    /**
     * The decoration's constructor throws for orientation 5.
     */
    @Test(expected = IllegalArgumentException.class)
    public void dividerRefusesAnUnknownOrientation() {
        new LinearDividerDecoration(context, 5);
    }
}
