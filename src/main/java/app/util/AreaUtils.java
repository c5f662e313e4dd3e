package app.util;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Number texts for areas, rents and money. The value may be an int, a double or a numeric string
 * from the server; null or a non-number gives "".
 */
public class AreaUtils {

    /**
     * At most two decimals, without trailing zeros: 80.0 gives "80", 12.50 gives "12.5".
     */
    public static String format(Object value) {
        if (value == null) {
            return "";
        }
        try {
            // Going through the text keeps the digits as written: 12.345 gives "12.35" with
            // HALF_UP, where new BigDecimal(double) could round differently.
            BigDecimal number = new BigDecimal(String.valueOf(value).trim())
                    .setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            // toPlainString avoids exponent form: 100 strips to 1E+2 but prints "100".
            return number.toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatArea(Object value) {
        return format(value);
    }

    public static String formatDecimal(Object value) {
        return format(value);
    }

    public static String formatNumber(Object value) {
        return format(value);
    }

    /**
     * Always two decimals: 1200 gives "1200.00".
     */
    public static String formatMoney(Object value) {
        if (value == null) {
            return "";
        }
        try {
            // Locale.CHINA keeps "." as the decimal mark. Rounding follows the double, so 0.125
            // gives "0.13".
            return String.format(Locale.CHINA, "%.2f", Double.parseDouble(String.valueOf(value).trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
