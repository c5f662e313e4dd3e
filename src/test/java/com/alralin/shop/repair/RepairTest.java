/*
 * Drives a tenant's repair screens under Robolectric against the stub backend. A report is written
 * on the add screen with pictures from the album, then read back from the stub's records and from
 * the reloaded list and progress screens. Other tests open the progress screen for seeded repairs
 * in different states, submit an evaluation, and check which list rows can start one. Started
 * activities are never launched directly: each test takes the intent the click produced and builds
 * the next activity from it, then calls Backend.settle so the requests answer.
 */
package com.alralin.shop.repair;

import static com.alralin.shop.my.Screens.row;
import static com.alralin.shop.my.Screens.text;
import static com.alralin.shop.my.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.alralin.shop.ui.my.activity.MyRepairActivity;
import com.alralin.shop.ui.my.activity.MyRepairAddActivity;
import com.alralin.shop.ui.my.activity.RepairEvaluationActivity;
import com.alralin.shop.ui.my.activity.RepairProgressActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.Album;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A tenant's repairs: reporting one, following its progress, evaluating a finished one.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /**
     * Reused across this class's tests without a reset, because Backend.start resets the seed only
     * when another test class calls it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        Screens.logIn();
        server = Backend.start();
    }

    /**
     * Static and given the server explicitly; it returns the first "maintain" record with that id,
     * or fails the test naming the id.
     */
    private static JsonObject maintain(StubServer server, int id) {
        for (JsonObject record : server.records("maintain")) {
            if (record.get("id").getAsInt() == id) {
                return record;
            }
        }
        throw new AssertionError("no repair " + id);
    }

    @Test
    public void reportedRepairShowsInMyRepairs() {
        // The controller is kept, not just the activity, so the list can be paused and resumed
        // later to reload.
        ActivityController<MyRepairActivity> list = Robolectric.buildActivity(MyRepairActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRepairActivity.class)).setup();
        Backend.settle();
        int before = list.get().adapter.getData().size();
        // At least two rather than an exact count, because a report added by another test of this
        // class stays in the shared records.
        assertTrue(before >= 2);

        // The toolbar's right view starts the add screen; its intent is taken and built below.
        list.get().findViewById(R.id.tv_base_toolbar_right).performClick();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        MyRepairAddActivity add = Robolectric.buildActivity(MyRepairAddActivity.class, next).setup().get();
        Backend.settle();
        assertEquals("我的报修", text(add, R.id.tv_base_toolbar_title));
        // The address is filled in from the logged-in user's room before any typing.
        assertEquals("幸福家园·3栋·1201", text(add, R.id.tv_my_repair_add_address));

        // Reporting with no description shows a toast and sends nothing.
        add.findViewById(R.id.tv_my_repair_add_report).performClick();
        assertEquals("请输入报修内容", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_my_repair_add_describe, "阳台下水道堵了");
        // Two files are queued and the first cell's tap hands both to the app, which leaves three
        // adapter entries, one more than the pictures.
        Album.queuePicks(picture("drain1.jpg"), picture("drain2.jpg"));
        row(add.imageRecycler, 0).findViewById(R.id.iv_select_imgs_img).performClick();
        Backend.settle();
        assertEquals(3, add.imageAdapter.getData().size());
        add.findViewById(R.id.tv_my_repair_add_report).performClick();
        Backend.settle();
        assertTrue(add.isFinishing());

        // The test expects the new report to be the first record the stub returns.
        JsonObject sent = server.records("maintain").get(0);
        assertEquals("阳台下水道堵了", sent.get("note").getAsString());
        assertEquals("1201", sent.get("rentPrhId").getAsString());
        // The picked pictures are uploaded; the report sends their addresses.
        String[] photos = sent.get("brokenImageUrl").getAsString().split(",");
        assertEquals(2, photos.length);
        // Each address points at the stub's files/ path; the second entry is checked here.
        assertTrue(photos[1].startsWith(server.url() + "files/"));

        // Pausing and resuming makes the list fetch again; it should then hold one more row, with
        // the new report at the top in the waiting state.
        list.pause().resume();
        Backend.settle();
        assertEquals(before + 1, list.get().adapter.getData().size());
        assertEquals("阳台下水道堵了", list.get().adapter.getData().get(0).getNote());
        assertEquals("待接单", text(row(list.get().recyclerView, 0), R.id.tv_my_repair_state));
        // The report carries the user's room and name.
        row(list.get().recyclerView, 0).performClick();
        RepairProgressActivity progress = Robolectric.buildActivity(RepairProgressActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        Backend.settle();
        // The progress screen's address adds the unit and the user's name to the add screen's
        // text.
        assertEquals("幸福家园·3栋·1单元·1201·王小明", text(progress, R.id.tv_repair_progress_address));
    }

    @Test
    public void finishedRepairShowsItsProgressAndTakesAnEvaluation() {
        // Repair 3 is a finished repair that has not been evaluated: the progress view stands at
        // node 3 and only the evaluate button shows.
        RepairProgressActivity progress = Robolectric.buildActivity(RepairProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairProgressActivity.class).putExtra("MAINTAIN_ID", 3)).setup().get();
        Backend.settle();
        assertEquals("幸福家园·3栋·1单元·1201·王小明", text(progress, R.id.tv_repair_progress_address));
        assertEquals(3, progress.progressView.currentNode);
        assertEquals("李师傅", text(progress, R.id.tv_repair_progress_receipt_name));
        assertEquals(View.VISIBLE, progress.evaluateButton.getVisibility());
        assertEquals(View.GONE, progress.evaluateContentLayout.getVisibility());

        progress.evaluateButton.performClick();
        Intent next = shadowOf(progress).getNextStartedActivity();
        // The evaluation screen receives the same repair id that the progress screen was opened
        // with.
        assertEquals(3, next.getIntExtra("MAINTAIN_ID", 0));
        RepairEvaluationActivity evaluation = Robolectric.buildActivity(RepairEvaluationActivity.class, next).setup().get();
        evaluation.rea_rb_time.setRating(4);
        evaluation.rea_rb_service.setRating(5);
        type(evaluation, R.id.et_repair_evaluation_content, "修得很快");
        evaluation.findViewById(R.id.tv_repair_evaluation_submission).performClick();
        Backend.settle();
        assertTrue(evaluation.isFinishing());

        JsonObject sent = maintain(server, 3);
        assertEquals("修得很快", sent.get("comment").getAsString());
        // The stored status becomes 50 after the evaluation is submitted.
        assertEquals(50, sent.get("status").getAsInt());
        // A delta of 0 requires the exact float that the rating bar held.
        assertEquals(4f, sent.get("speedScore").getAsFloat(), 0f);
        assertEquals(5f, sent.get("serviceScore").getAsFloat(), 0f);
        // An untouched rating bar is left out.
        assertTrue(!sent.has("professionScore"));
    }

    @Test
    public void evaluatedRepairShowsItsScoresAndNoButton() {
        // Repair 4 is already evaluated, so its comment and scores show and the button is hidden.
        RepairProgressActivity progress = Robolectric.buildActivity(RepairProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairProgressActivity.class).putExtra("MAINTAIN_ID", 4)).setup().get();
        Backend.settle();
        assertEquals(View.GONE, progress.evaluateButton.getVisibility());
        assertEquals("师傅很准时", text(progress, R.id.tv_repair_progress_evaluate_content));
        assertEquals(4f, progress.professionRating.getRating(), 0f);
    }

    @Test
    public void unassignedRepairHidesReceiptAndEvaluation() {
        // Repair 5 has no receiver yet: the progress view stands at node 1 and both sections are
        // gone.
        RepairProgressActivity progress = Robolectric.buildActivity(RepairProgressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairProgressActivity.class).putExtra("MAINTAIN_ID", 5)).setup().get();
        Backend.settle();
        assertEquals(1, progress.progressView.currentNode);
        assertEquals(View.GONE, progress.receiptLayout.getVisibility());
        assertEquals(View.GONE, progress.evaluateLayout.getVisibility());
    }

    @Test
    public void onlyAFinishedRepairOpensTheEvaluation() {
        MyRepairActivity list = Robolectric.buildActivity(MyRepairActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRepairActivity.class)).setup().get();
        Backend.settle();
        // Every row's evaluate view is tapped. getNextStartedActivity removes the intent it
        // returns, so each pass sees only its own tap's intent, and only rows with status 40 start
        // one.
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            int status = list.adapter.getData().get(i).getStatus();
            View evaluate = row(list.recyclerView, i).findViewById(R.id.tv_my_repair_evaluate);
            evaluate.performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(status == 40, next != null);
        }
    }

    /** A real picture file, as the album hands the app. */
    static String picture(String name) {
        // Writes a 4×4 ARGB bitmap as a PNG into the cache directory under the given name,
        // replacing any earlier file of that name, and returns its path for Album.queuePicks.
        try {
            java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        } catch (java.io.IOException e) {
            // The IOException is wrapped unchecked, so callers such as PropertyRepairTest can use
            // the method inside an expression.
            throw new IllegalStateException(e);
        }
    }
}
