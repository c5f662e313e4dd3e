/*
 * Drives the picture editors of a release under Robolectric. Each test starts an editor through
 * its static start method from a plain caller activity. It then builds the editor from the intent
 * that start launched, so the editor reads exactly the extras start wrote. Pictures are empty
 * temporary files, apart from one real JPEG in the crop test. Album picks are queued before the
 * click that opens the album, and results are read from the shadow of the finishing activity.
 */
package com.alralin.shop.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.shop.core.ui.release.fragment.PictureFragment;
import com.alralin.shop.R;
import com.alralin.shop.my.Screens;
import com.alralin.shop.ui.release.activity.ReleaseRentEditPictureActivity;
import com.alralin.shop.ui.release.activity.ReleaseRentEditPictureTwoActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yanzhenjie.album.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pictures of a release: picked through the album, arranged, the first one chosen. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * Returns the path of a new, empty, uniquely named temporary .jpg that is deleted when the
     * test JVM exits; the name only tells the files apart.
     */
    static String file(String name) throws Exception {
        File file = File.createTempFile("pic-" + name, ".jpg");
        file.deleteOnExit();
        return file.getPath();
    }

    /** Opens the editor as the release form does, with its list holding only the "-1" add cell. */
    private ReleaseRentEditPictureActivity open(Activity caller, ArrayList<String> urls) {
        ReleaseRentEditPictureActivity.start(caller, urls, 1);
        // start only asks the caller to launch for a result, so the launched intent is taken from
        // the caller's shadow and used to build the editor through create, start and resume.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ReleaseRentEditPictureActivity.class, intent).setup().get();
    }

    @Test
    public void picksPicturesRemovesOneAndHandsThemBack() throws Exception {
        String a = file("a"), b = file("b"), c = file("c");
        // Queued picks are handed out in order when the album opens: a goes to the first-image
        // slot, and b and c go to the list.
        Album.queuePicks(a, b, c);
        ReleaseRentEditPictureActivity activity = open(Robolectric.buildActivity(Activity.class).setup().get(),
                new ArrayList<>(Arrays.asList("-1")));
        // With only the add marker passed in, the list adapter starts with no entries.
        assertEquals(0, activity.pictureAdapter.getData().size());

        activity.firstImage.performClick();
        // The add cell "-1" stays last, after the picked pictures.
        assertEquals(Arrays.asList(b, c, "-1"), activity.pictureAdapter.getData());
        Screens.row(activity.pictureList, 0).findViewById(R.id.iv_release_rent_edit_picture_close).performClick();
        // imageUrls joins the first picture with the list pictures and leaves out the add cell, so
        // removing row 0 (b) gives [a, c].
        assertEquals(Arrays.asList(a, c), activity.imageUrls);
        String d = file("d");
        Album.queuePicks(d);
        // After the removal the list is [c, "-1"], so row 1 is the add cell; its image opens the
        // album again, which appends d.
        Screens.row(activity.pictureList, 1).findViewById(R.id.iv_release_rent_edit_picture_img).performClick();
        assertEquals(Arrays.asList(a, c, d), activity.imageUrls);

        activity.confirmButton.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Confirming returns every picture, the first one included, under IMAGE_URLS with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Arrays.asList(a, c, d), shadow.getResultIntent().getStringArrayListExtra("IMAGE_URLS"));
    }

    @Test
    public void thePictureEditorMakesTheShownPictureTheFirst() throws Exception {
        String a = file("a"), b = file("b"), c = file("c");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The third argument picks the shown picture by index: 2 is c, so the counter below reads
        // "3/3", the index plus one over the count.
        ReleaseRentEditPictureTwoActivity.start(caller, new ArrayList<>(Arrays.asList(a, b, c)), 2, 1);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<ReleaseRentEditPictureTwoActivity> controller = Robolectric.buildActivity(ReleaseRentEditPictureTwoActivity.class, intent).setup();
        // A page the system recreates, as on a rotation, still shows its picture.
        controller.recreate();
        ReleaseRentEditPictureTwoActivity activity = controller.get();
        List<String> shown = new ArrayList<>();
        // The pages are read after recreation, so this checks the fragments the activity holds
        // after the system rebuilt it.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof PictureFragment) {
                shown.add(((PictureFragment) page).imagePath);
            }
        }
        assertTrue(shown.toString(), shown.contains(c));
        assertEquals("3/3", activity.sizeText.getText().toString());

        // Choosing the shown picture moves it to the front and keeps the others in order: from [a,
        // b, c] with c shown, the result is [c, a, b].
        activity.rightView.performClick();
        assertEquals(Arrays.asList(c, a, b), shadowOf(activity).getResultIntent().getStringArrayListExtra("IMAGE_URLS"));
    }

    @Test
    public void cropMakesTheCentreSquareThatTheEditorThenShows() throws Exception {
        String a = file("a"), b = file("b");
        // Only b holds a real image, 40 by 20 pixels; a stays empty because only the shown
        // picture, index 1, is handed to the crop screen.
        try (FileOutputStream out = new FileOutputStream(b)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReleaseRentEditPictureTwoActivity.start(caller, new ArrayList<>(Arrays.asList(a, b)), 1, 1);
        ReleaseRentEditPictureTwoActivity editor = Robolectric.buildActivity(ReleaseRentEditPictureTwoActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        editor.ucropLayout.performClick();
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The crop screen receives the shown picture, b, as a file URI.
        assertEquals(Uri.fromFile(new File(b)), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        UCropActivity screen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen hides its rotation controls.
        assertEquals(View.GONE, screen.findViewById(R.id.state_rotate).getVisibility());
        screen.findViewById(R.id.menu_crop).performClick();

        ShadowActivity shadow = shadowOf(screen);
        // The crop screen's result is handed back to the editor here, matched to the editor's
        // request by the crop intent.
        shadowOf(editor).receiveResult(crop, shadow.getResultCode(), shadow.getResultIntent());
        String cropped = editor.imageUrls.get(1);
        Bitmap picture = BitmapFactory.decodeFile(cropped);
        // The centre square of a 40 by 20 picture has the shorter side, so it is 20 by 20.
        assertEquals(Arrays.asList(20, 20), Arrays.asList(picture.getWidth(), picture.getHeight()));
        // The cropped file replaces b at index 1, both in imageUrls and in the page that shows it.
        assertEquals(cropped, ((PictureFragment) editor.fragments.get(1)).imagePath);
    }
}
