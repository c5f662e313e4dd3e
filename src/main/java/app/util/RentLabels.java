/*
 * Maps the integer codes of a rental listing to the Chinese labels shown for them: orientation,
 * payment plan, lease type, two yes/no fields, decoration level, viewing times, and rent type and
 * unit. Each method is a switch over one code, with a default label for codes it does not list.
 * The codes match those RentOptions offers for orientation, payment and yes/no choices.
 */
package app.util;

public class RentLabels {

    public static String getOrientationLabel(int orientation) {
        // Unlike the other methods, an unlisted orientation such as 0 or 14 returns null rather
        // than an empty string, so a caller has to handle null.
        String label = null;

        switch (orientation) {
            case 1:
                // Codes 1 to 4 are single directions, 5 to 9 are pairs, and 10 to 13 add 中 to one
                // direction.
                label = "东";
                break;
            case 2:
                label = "西";
                break;
            case 3:
                label = "南";
                break;
            case 4:
                label = "北";
                break;
            case 5:
                label = "南北";
                break;
            case 6:
                label = "东北";
                break;
            case 7:
                label = "西北";
                break;
            case 8:
                label = "东南";
                break;
            case 9:
                label = "西南";
                break;
            case 10:
                label = "东中";
                break;
            case 11:
                label = "西中";
                break;
            case 12:
                label = "南中";
                break;
            case 13:
                label = "北中";
                break;
            default:
                break;
        }

        return label;
    }

    public static String getPaymentLabel(int payment) {
        String label = "";

        switch (payment) {
            // Codes 1 to 4 match the entries of listPaymentOptions in RentOptions; any other code
            // gives an empty label.
            case 1:
                label = "押一付一";
                break;
            case 2:
                label = "押一付三";
                break;
            case 3:
                label = "半年付";
                break;
            case 4:
                label = "年付";
                break;
            default:
                break;
        }

        return label;
    }

    public static String getLeaseTypeLabel(int leaseType) {
        String label = "";

        switch (leaseType) {
            case 1:
                label = "整租";
                break;
            case 2:
                label = "合租";
                break;
            case 3:
                label = "公寓";
                break;
            // -1 maps to 不限; any code other than -1, 1, 2 or 3 gives an empty string.
            case -1:
                label = "不限";
                break;
            default:
                break;
        }

        return label;
    }

    public static String getStatusLabel(int status) {
        String label = "";

        switch (status) {
            // getStatusLabel and getAvailabilityLabel map the same way: 1 to 有, 0 to 无, and
            // anything else to an empty string.
            case 0:
                label = "无";
                break;
            case 1:
                label = "有";
                break;
            default:
                break;
        }

        return label;
    }

    public static String getAvailabilityLabel(int available) {
        String label = "";

        switch (available) {
            case 0:
                label = "无";
                break;
            case 1:
                label = "有";
                break;
            default:
                break;
        }

        return label;
    }

    public static String getDecorationLabel(int decoration) {
        // The default is the plain decoration label, so 1, 0 and any unknown value all read 简单装修;
        // only codes 2 to 4 change it.
        String label = "简单装修";

        switch (decoration) {
            case 4:
                label = "豪华装修";
                break;
            case 3:
                label = "精装修";
                break;
            case 2:
                label = "中等装修";
                break;
            default:
                break;
        }

        return label;
    }

    public static String getViewingLabel(int viewing) {
        String label = "";

        // Codes outside 1 to 4 give an empty string.
        switch (viewing) {
            case 4:
                label = "仅工作日";
                break;
            case 3:
                label = "仅周末";
                break;
            case 2:
                label = "随时看房";
                break;
            case 1:
                label = "提前预约";
                break;
            default:
                break;
        }

        return label;
    }

    /**
     * Type 1 is rent per square metre and day; any other type is a monthly rent.
     */
    public static String getRentTypeLabel(int direntType) {
        String label = "月租金";

        switch (direntType) {
            case 1:
                label = "日租金";
                break;
            default:
                break;
        }

        return label;
    }

    public static String getRentUnitLabel(int direntType) {
        // Uses the same codes as getRentTypeLabel, so the two labels stay paired when both are
        // given the same value.
        String label = "元/月";

        switch (direntType) {
            case 1:
                label = "元/㎡/天";
                break;
            default:
                break;
        }

        return label;
    }
}
