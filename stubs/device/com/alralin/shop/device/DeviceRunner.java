package com.alralin.shop.device;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alralin.shop.testing.Backend;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.album.Album;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Deque;

/**
 * The device's part of the start command (stubs/device/run.sh): Robolectric hosts the app. It starts the backend
 * stand-in, starts the launcher activity (or the activity named by -Ddevice.activity), then reads lines from
 * standard input: "tap ID [N]" (the N-th view with that id), "type ID TEXT", "enter ID" (the keyboard's action
 * key), "back", "show", and the services' parts: "pick PATH..." (files the album hands the app next), "signin ID"
 * (what WeChat sign-in returns), "push TEXT" (a push notification arrives), "open" (tap it). After each line it lets the main looper and the
 * pending requests settle, follows started and finished activities, and prints the screen's texts; "show"
 * also writes a PNG of the screen. Not a test: surefire's default run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRunner {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shots;

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in at " + Backend.start().url());
        // The user allows what the app asks for when the system's permission dialog shows.
        android.content.pm.PackageInfo packageInfo = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(packageInfo.requestedPermissions);
        String name = System.getProperty("device.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        }
        open(intent);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !stack.isEmpty()) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] parts = line.split(" ", 3);
            try {
                switch (parts[0]) {
                    case "tap":
                        // A touch goes to the nearest clickable view: a row's text taps the row.
                        View view = find(parts[1], parts.length > 2 ? Integer.parseInt(parts[2]) : 1);
                        while (!view.isClickable() && view.getParent() instanceof View) {
                            view = (View) view.getParent();
                        }
                        view.performClick();
                        break;
                    case "type":
                        ((EditText) find(parts[1], 1)).setText(parts.length > 2 ? parts[2] : "");
                        break;
                    case "enter":
                        EditText edit = (EditText) find(parts[1], 1);
                        edit.onEditorAction(edit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                        break;
                    case "pick":
                        Album.queuePicks(line.substring(5).trim().split(" "));
                        break;
                    case "signin":
                        Map<String, String> info = new HashMap<>();
                        info.put("openid", parts[1]);
                        info.put("unionid", parts[1]);
                        info.put("name", parts[1]);
                        UMShareAPI.setPlatformInfo(info);
                        break;
                    case "push":
                        NotificationMessage message = new NotificationMessage();
                        message.notificationTitle = line.substring(5).trim();
                        JPushInterface.deliver(current(), "onNotifyMessageArrived", message);
                        break;
                    case "open":
                        NotificationManager manager = (NotificationManager) current().getSystemService(Context.NOTIFICATION_SERVICE);
                        Shadows.shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
                        break;
                    case "back":
                        current().onBackPressed();
                        break;
                    case "show":
                        break;
                    default:
                        System.out.println("? tap ID [N] | type ID TEXT | enter ID | back | show | pick PATH... | signin ID | push TEXT | open");
                        continue;
                }
            } catch (RuntimeException | PendingIntent.CanceledException e) {
                System.out.println("! " + e);
            }
            settle();
            if (stack.isEmpty()) {
                System.out.println("(the app has closed)");
                break;
            }
            if (parts[0].equals("show")) {
                shot();
            }
            print();
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    /** Runs the main looper until the requests in flight have answered and no activity starts or ends. */
    private void settle() throws Exception {
        // Backend.settle runs the main looper until no request is in flight.
        for (int round = 0; round < 50; round++) {
            Backend.settle();
            Intent next = stack.isEmpty() ? null
                    : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            if (!stack.isEmpty() && current().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    giveResult(done.get(), stack.peek().get());
                    stack.peek().restart().resume();
                }
                continue;
            }
            return;
        }
    }

    /** Hands a finished activity's result to the one that started it for a result. */
    private void giveResult(Activity done, Activity caller) {
        try {
            Shadows.shadowOf(caller).receiveResult(done.getIntent(), Shadows.shadowOf(done).getResultCode(),
                    Shadows.shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // Started without asking for a result.
        }
    }

    /** The n-th view on screen (1 = the first) with that id name. */
    private View find(String idName, int n) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + idName);
        }
        List<View> found = new ArrayList<>();
        collect(current().getWindow().getDecorView(), id, found);
        if (found.size() < n) {
            throw new IllegalArgumentException(idName + " is not on screen");
        }
        return found.get(n - 1);
    }

    private void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private void print() {
        Activity activity = current();
        System.out.println("== " + activity.getClass().getSimpleName());
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        System.out.print(out);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
            ShadowToast.reset();
        }
        System.out.flush();
    }

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
                out.append("  ").append(id.isEmpty() ? "-" : id).append(": ")
                        .append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private void shot() throws Exception {
        View root = current().getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        String file = "target/screen-" + (++shots) + ".png";
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + file);
    }
}
