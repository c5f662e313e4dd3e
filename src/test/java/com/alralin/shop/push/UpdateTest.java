/*
 * Covers the update flow's pieces one at a time. The update dialog shows the given release note
 * and passes the confirm and close taps to its listener. The download dialog mirrors setProgress
 * in its bar and in a percent label. AndroidOPermissionActivity reports the install-permission
 * outcome to its static listener and finishes, offering the unknown-sources settings when the
 * permission is denied. heard collects the listener calls in order, so each test compares one
 * list.
 */
package com.alralin.shop.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alralin.shop.R;
import com.alralin.shop.utils.updatedVersion.AppDownloadManager;
import com.alralin.shop.utils.updatedVersion.activity.AndroidOPermissionActivity;
import com.alralin.shop.utils.updatedVersion.dialog.AppUpdateDialog;
import com.alralin.shop.utils.updatedVersion.dialog.UpdateVersionDialog;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The update dialog, the download's progress and the install-permission screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The listener calls recorded so far; it is new for each test instance.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void updateDialogShowsTheNewsAndHandsOverTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdateDialog update = new AppUpdateDialog(activity, "新版本：修复了已知问题");
        update.setAppUpdateListener(new AppUpdateDialog.AppUpdateListener() {
            public void doConfirm() {
                heard.add("confirm");
            }

            public void doCancel() {
                heard.add("cancel");
            }
        });
        new XPopup.Builder(activity).asCustom(update).show();
        assertEquals("新版本：修复了已知问题", ((TextView) update.findViewById(R.id.tv_app_update_msg)).getText().toString());
        update.findViewById(R.id.tv_app_update).performClick();
        // The confirm tap also dismisses the dialog, so the dialog is shown again before the close
        // icon is tried.
        assertFalse(update.isShow());
        update.show();
        update.findViewById(R.id.iv_app_update_close).performClick();
        // Each tap hands over exactly one choice, in tap order.
        assertEquals(List.of("confirm", "cancel"), heard);
    }

    @Test
    public void downloadDialogShowsTheProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateVersionDialog download = new UpdateVersionDialog(activity);
        new XPopup.Builder(activity).asCustom(download).show();
        download.setProgress(45);
        assertEquals(45, ((ProgressBar) download.findViewById(R.id.progressBar)).getProgress());
        // The label is the progress value followed by a percent sign, so 45 gives 45%.
        assertEquals("45%", ((TextView) download.findViewById(R.id.progress_tv)).getText().toString());
    }

    private AppDownloadManager.AndroidOInstallPermissionListener listener() {
        return new AppDownloadManager.AndroidOInstallPermissionListener() {
            public void permissionSuccess() {
                heard.add("success");
            }

            public void permissionFail() {
                heard.add("fail");
            }
        };
    }

    @Test
    public void grantedInstallPermissionReportsSuccess() {
        // The listener is a static field, so it must be set before the activity is built.
        AndroidOPermissionActivity.installPermissionListener = listener();
        AndroidOPermissionActivity activity = Robolectric.buildActivity(AndroidOPermissionActivity.class).setup().get();
        // Only the grant result matters here, so the permission names are left empty.
        activity.onRequestPermissionsResult(AndroidOPermissionActivity.REQUEST_UNKNOWN_SOURCES, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("success"), heard);
        // Once the listener has been told, the screen finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedInstallPermissionOffersTheSettingsOrFails() {
        AndroidOPermissionActivity.installPermissionListener = listener();
        ActivityController<AndroidOPermissionActivity> controller = Robolectric.buildActivity(AndroidOPermissionActivity.class).setup();
        AndroidOPermissionActivity activity = controller.get();
        // The screen asks for the install permission first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(AndroidOPermissionActivity.REQUEST_UNKNOWN_SOURCES, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's positive button leads to the system settings for unknown app sources.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog button clicks are delivered through a message, so the main looper is idled
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Back from the settings without the permission.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // Only fail is heard, with no success, and the screen still finishes.
        assertEquals(List.of("fail"), heard);
        assertTrue(activity.isFinishing());
    }
}
