package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"), turned into texts and
 * day counts. A date that can't be read gives "" (texts), 0 (counts) or null (parse).
 */
public class DateUtil {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    /**
     * A fixed 24 hours. Day counts divide midnight-to-midnight spans by it and truncate.
     */
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH starts at 0, so +1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String getCurrentWeekday() {
        String[] names = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so -1 indexes the array from 星期日.
        return names[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd" as midnight.
     */
    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        try {
            // "yyyy-MM-dd" is exactly 10 characters, so anything longer is read as date and time.
            // A new SimpleDateFormat is made per call because it is not thread-safe. parse reads
            // from the start and ignores text after the pattern.
            return new SimpleDateFormat(text.length() > 10 ? DATE_TIME : DATE, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDateTime(String date) {
        return parseDate(date);
    }

    public static String convertDateFormat(String date, String pattern) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
    }

    public static String toDateOnlyString(String date) {
        return convertDateFormat(date, DATE);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatDisplay(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 刚刚 under a minute, then minutes, hours and days ago; from 30 days on the date itself.
     */
    public static String getTimeAgo(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A future date gives a negative diff and so shows 刚刚.
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Integer division truncates: 119 seconds gives "1分钟前".
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < DAY_MILLIS) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (diff < 30 * DAY_MILLIS) {
            return diff / DAY_MILLIS + "天前";
        }
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /**
     * Whole calendar days from start to end (negative when end is earlier).
     */
    public static int getDaysBetween(String start, String end) {
        Date startDate = parseDate(start);
        Date endDate = parseDate(end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Both dates go to midnight, so only days count: 23:00 to 01:00 the next day gives 1.
        return (int) ((dayStart(endDate) - dayStart(startDate)) / DAY_MILLIS);
    }

    /**
     * Whole calendar days between the date and today, whichever comes first.
     */
    public static int getDaysBetween(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return 0;
        }
        // Math.abs makes a date 3 days ahead and one 3 days back both give 3.
        return (int) (Math.abs(dayStart(new Date()) - dayStart(parsed)) / DAY_MILLIS);
    }

    /**
     * Whole calendar days from the date up to today; 0 for today or a later date.
     */
    public static int getDaysSince(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return 0;
        }
        // A later date makes the difference negative, which max turns into 0.
        return (int) Math.max(0, (dayStart(new Date()) - dayStart(parsed)) / DAY_MILLIS);
    }

    /**
     * Milliseconds from now until the date; 0 when it has passed.
     */
    public static long getTimeOffset(String date) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return 0;
        }
        return Math.max(0, parsed.getTime() - System.currentTimeMillis());
    }

    public static boolean isToday(String date) {
        Date parsed = parseDate(date);
        // Compares local midnights, so any time on the same calendar day counts.
        return parsed != null && dayStart(parsed) == dayStart(new Date());
    }

    /**
     * The current time in milliseconds.
     */
    public static long getNetworkTime() {
        return System.currentTimeMillis();
    }

    /**
     * Midnight in the default time zone.
     */
    private static long dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
