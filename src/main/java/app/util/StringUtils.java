/*
 * Null-tolerant string checks, format validation by regular expression, comma joining and
 * splitting, and number parsing with a fallback. Several methods are aliases that delegate to one
 * implementation.
 */
package app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain string checks and conversions; none of them shows a message.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String phone) {
        // matches requires the whole string: 13812345678 passes, while 12812345678 and
        // +8613812345678 fail.
        return phone != null && phone.matches("[1][3456789]\\d{9}");
    }

    public static boolean isPhone(String phone) {
        return isMobile(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobile(phone);
    }

    /**
     * 15 digits, or 17 digits followed by a digit or X.
     */
    public static boolean isIdCard(String idCard) {
        // Anchors make each alternative cover the whole string; 17 digits then x passes, 16 digits
        // fail.
        return idCard != null && idCard.matches("(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)");
    }

    public static boolean isIdCardNumber(String idCard) {
        return isIdCard(idCard);
    }

    public static boolean isValidEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * Joins the items with commas, the form the server takes image lists in.
     */
    public static String join(List<String> list) {
        // A null list gives an empty string, not "null".
        if (list == null) {
            return "";
        }
        // An empty list also gives an empty string; ["a","b"] gives "a,b".
        return TextUtils.join(",", list);
    }

    public static String listToString(List<String> list) {
        return join(list);
    }

    /**
     * Splits a comma-separated string; an empty string gives an empty list.
     */
    public static List<String> splitToList(String s) {
        List<String> list = new ArrayList<>();
        // Null, empty and whitespace-only input all give a new empty list.
        if (isBlank(s)) {
            return list;
        }
        // Blank pieces are dropped and the rest trimmed: " a, ,b " gives [a, b].
        for (String item : s.split(",")) {
            if (!isBlank(item)) {
                list.add(item.trim());
            }
        }
        return list;
    }

    public static List<String> stringToList(String s) {
        return splitToList(s);
    }

    public static int toInt(Object value, int defaultValue) {
        try {
            // String.valueOf turns null into "null", which fails to parse and returns the default,
            // as does "1.5".
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double toDouble(Object value, double defaultValue) {
        try {
            // Accepts any form Double parses, so "1e3" gives 1000.0; null and other text return
            // the default.
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
