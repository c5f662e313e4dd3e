/*
 * Builds the fixed choice lists for the rental-listing form, each option pairing an integer code
 * with its label; the codes match those RentLabels turns back into text. Every call returns a new
 * ArrayList, so a caller may change its list without affecting the others.
 */
package app.util;

import com.alralin.shop.ui.release.model.WholeRentSingleRowModel;

import java.util.ArrayList;
import java.util.List;

public class RentOptions {

    public static List<WholeRentSingleRowModel> listOrientationOptions() {
        List<WholeRentSingleRowModel> options = new ArrayList<>();
        // Listed as east, south, west, north, north-south, so list order differs from code order
        // (1, 3, 2, 4, 5); select an entry by its code, not its position. Only codes 1 to 5 of the
        // 13 that getOrientationLabel knows are offered.
        options.add(new WholeRentSingleRowModel(1, "东"));
        options.add(new WholeRentSingleRowModel(3, "南"));
        options.add(new WholeRentSingleRowModel(2, "西"));
        options.add(new WholeRentSingleRowModel(4, "北"));
        options.add(new WholeRentSingleRowModel(5, "南北"));
        return options;
    }

    public static List<WholeRentSingleRowModel> listPaymentOptions() {
        List<WholeRentSingleRowModel> options = new ArrayList<>();
        options.add(new WholeRentSingleRowModel(1, "押一付一"));
        options.add(new WholeRentSingleRowModel(2, "押一付三"));
        options.add(new WholeRentSingleRowModel(3, "半年付"));
        options.add(new WholeRentSingleRowModel(4, "年付"));
        return options;
    }

    public static List<WholeRentSingleRowModel> listAvailabilityOptions() {
        List<WholeRentSingleRowModel> options = new ArrayList<>();
        // Yes comes first with code 1; listPresenceOptions builds the same two entries.
        options.add(new WholeRentSingleRowModel(1, "有"));
        options.add(new WholeRentSingleRowModel(0, "无"));
        return options;
    }

    public static List<WholeRentSingleRowModel> listPresenceOptions() {
        List<WholeRentSingleRowModel> options = new ArrayList<>();
        options.add(new WholeRentSingleRowModel(1, "有"));
        options.add(new WholeRentSingleRowModel(0, "无"));
        return options;
    }

    public static List<WholeRentSingleRowModel> listRoomTypes() {
        List<WholeRentSingleRowModel> options = new ArrayList<>();
        options.add(new WholeRentSingleRowModel(1, "主卧"));
        options.add(new WholeRentSingleRowModel(2, "次卧"));
        return options;
    }
}
