/*
 * Checks form input: a phone number, password length and mix, a four-digit code and an ID card
 * number. Every check except isPasswordValid shows a short toast through the application context
 * when it fails; isPasswordValid only returns false and leaves any message to its caller.
 */
package app.util;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.alralin.shop.constant.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

    /**
     * 校验手机号
     */
    public static boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(MyApplication.getAppContext(), "请输入手机号");
            return false;
        }

        //判断手机号是否为有效数字
        if (phone.length() == 11) {
            // Each of the 11 characters must be an ISO digit 0 to 9, so a plus sign or a space
            // fails before the regex runs.
            for (int i = 0; i < 11; i++) {
                char c = phone.charAt(i);
                if (!PhoneNumberUtils.isISODigit(c)) {
                    ToastUtil.showShort(MyApplication.getAppContext(), "手机号格式错误，请重新输入");
                    return false;
                }
            }
        } else {
            ToastUtil.showShort(MyApplication.getAppContext(), "手机号格式错误，请重新输入");
            return false;
        }


        //正则表达式控制手机号格式
        String regExp = "[1][3456789]\\d{9}";
        // matches() tests the whole string: a 1, then a digit from 3 to 9, then nine more digits.
        // 13000000000 passes and 12000000000 fails.
        boolean matches = phone.matches(regExp);
        if (!matches) {
            ToastUtil.showShort(MyApplication.getAppContext(), "手机号格式错误，请重新输入");
            return false;
        }
        return true;
    }

    /**
     * 校验密码位数，最少6位
     */
    public static boolean isPasswordLengthValid(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(MyApplication.getAppContext(), "请输入最少6位数密码");
            return false;
        }

        if (password.length() < 6) {
            ToastUtil.showShort(MyApplication.getAppContext(), "请输入最少6位数密码");
            return false;
        }

        return true;
    }

    /**
     * 校验密码复杂度，6-20位，不能全为数字、全为字母或全为符号
     */
    public static boolean isPasswordValid(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        if (password.length() < 6 || password.length() > 20) {
            return false;
        }

        // The lookaheads reject text made only of digits, only of ASCII letters, or only of other
        // characters: abc123 passes, while 123456 and abcdef fail.
        String pattern = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$";
        return password.matches(pattern);
    }

    /**
     * 4位数字验证码校验
     */
    public static boolean isVerifyCodeValid(String verifyCode) {
        // matches() requires the whole input to be exactly four digits, so the trailing $ adds
        // nothing; 12345 and 12a4 both fail.
        Pattern p = Pattern.compile("\\d{4}$");
        Matcher m = p.matcher(verifyCode);
        boolean b = m.matches();
        if(!b){
            ToastUtil.showShort(MyApplication.getAppContext(), "请输入验证码");
        }
        return b;
    }

    /**
     *身份证简单校验
     */
    public static boolean isIdCardValid(String id){
        if (TextUtils.isEmpty(id)){
            //身份证不能为空
            ToastUtil.showShort(MyApplication.getAppContext(), "请输入身份证号码");
            return false;
        }
        // Accepts 15 digits, or 17 digits followed by a digit or an uppercase X; a lowercase x
        // fails.
        String regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
        boolean b = Pattern.matches(regex, id);
        if (!b){
            ToastUtil.showShort(MyApplication.getAppContext(), "请输入正确的身份证号码");
        }
        return b;
    }
}
