package com.alralin.shop.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alralin.shop.testing.Backend;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Deque;

/**
 * The device's part of the start command (stubs/device/run.sh): Robolectric hosts the app. It starts the backend
 * stand-in, starts the launcher activity (or the activity named by -Ddevice.activity), then reads lines from
 * standard input: "tap ID [N]" (the map marker with that title, else the N-th view with that id, else with that
 * text), "type ID TEXT" (the field gets focus, then the text), "enter ID" (the keyboard's action key),
 * "drag ID X1 Y1 X2 Y2" (a finger moves across the view, in percents of its size), "wait S" (S seconds pass on
 * the app's clock), "back", "show", and the services' parts: "pick PATH..." (files the album hands the app next),
 * "signin ID" (what WeChat sign-in returns), "push TEXT" (a push notification arrives), "open" (tap it),
 * "position LAT LNG" (the device's GPS position). After each line it lets the main looper and the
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
                        if (tapMarker(parts[1])) {
                            break;
                        }
                        // A finger on the view reaches it, else the clickable view under it, else its clickable
                        // parent: a row's text taps the row.
                        View view = find(parts[1], parts.length > 2 ? Integer.parseInt(parts[2]) : 1);
                        if (!view.isClickable()) {
                            int[] at = new int[2];
                            view.getLocationInWindow(at);
                            View under = under(view, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                            view = under != null ? under : view;
                        }
                        // A row of a ListView (a picker's wheel) is clicked through its list.
                        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                            view = (View) view.getParent();
                        }
                        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                            AdapterView<?> list = (AdapterView<?>) view.getParent();
                            int position = list.getPositionForView(view);
                            list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        } else {
                            view.performClick();
                        }
                        break;
                    case "type":
                        // A finger on the field gives it focus before the keys.
                        EditText field = (EditText) find(parts[1], 1);
                        field.requestFocus();
                        // Robolectric's activity answers getCurrentFocus from what it is told, not from the window.
                        Shadows.shadowOf(current()).setCurrentFocus(field.findFocus());
                        field.setText(parts.length > 2 ? parts[2] : "");
                        break;
                    case "drag":
                        String[] to = line.split(" ");
                        drag(find(to[1], 1), Float.parseFloat(to[2]), Float.parseFloat(to[3]),
                                Float.parseFloat(to[4]), Float.parseFloat(to[5]));
                        break;
                    case "wait":
                        // The app's clock moves on in steps, each letting the messages then due and the requests run.
                        for (long ms = 0; ms < Double.parseDouble(parts[1]) * 1000; ms += 100) {
                            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                            settle();
                        }
                        break;
                    case "position":
                        Location location = new Location(LocationManager.GPS_PROVIDER);
                        location.setLatitude(Double.parseDouble(parts[1]));
                        location.setLongitude(Double.parseDouble(parts[2]));
                        location.setAccuracy(10);
                        location.setTime(System.currentTimeMillis());
                        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                        LocationManager locationManager = (LocationManager) current().getSystemService(Context.LOCATION_SERVICE);
                        Shadows.shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                        Shadows.shadowOf(locationManager).simulateLocation(location);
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
                        System.out.println("? tap ID [N] | type ID TEXT | enter ID | drag ID X1 Y1 X2 Y2 | wait S | back | show"
                                + " | pick PATH... | signin ID | push TEXT | open | position LAT LNG");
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

    /** The dialogs that the current activity shows, the last opened first, then the activity's own window. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == current()) {
                windows.add(0, dialog.getWindow().getDecorView());
            }
        }
        windows.add(current().getWindow().getDecorView());
        return windows;
    }

    /** The n-th view on screen (1 = the first) with that id name. */
    private View find(String idName, int n) {
        // getIdentifier reads a number as the id itself.
        int id = idName.matches("\\d+") ? 0 : current().getResources().getIdentifier(idName, "id", current().getPackageName());
        List<View> found = new ArrayList<>();
        for (View window : windows()) {
            collect(window, id, idName, found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException(idName + " is not on screen");
        }
        return found.get(n - 1);
    }

    /** With no such id name, the views that show it as their text (views with no id are found so). */
    private void collect(View view, int id, String idName, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id != 0 ? view.getId() == id
                : view instanceof TextView && ((TextView) view).getText().toString().replace('\n', ' ').equals(idName)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, idName, found);
            }
        }
    }

    /** The clickable view that a finger at (x, y) of the window reaches inside {@code group}, the topmost first. */
    private View under(View group, int x, int y) {
        if (!(group instanceof ViewGroup)) {
            return null;
        }
        for (int i = ((ViewGroup) group).getChildCount() - 1; i >= 0; i--) {
            View child = ((ViewGroup) group).getChildAt(i);
            int[] at = new int[2];
            child.getLocationInWindow(at);
            if (child.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                    || x >= at[0] + child.getWidth() || y >= at[1] + child.getHeight()) {
                continue;
            }
            View found = under(child, x, y);
            if (found != null || child.isClickable()) {
                return found != null ? found : child;
            }
        }
        return null;
    }

    /**
     * A finger goes down at (x1, y1), moves to (x2, y2) and lifts; the points are percents of the view's width
     * and height. The events go through the window, as the touch screen's do.
     */
    private void drag(View view, float x1, float y1, float x2, float y2) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, steps) / (float) steps;
            float x = at[0] + view.getWidth() * (x1 + (x2 - x1) * f) / 100;
            float y = at[1] + view.getHeight() * (y1 + (y2 - y1) * f) / 100;
            MotionEvent event = MotionEvent.obtain(down, down + 16L * i, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A tap on a map marker by its title, as a finger on the marker; false when no marker has that title. */
    private boolean tapMarker(String title) {
        for (MapView map : maps(current().getWindow().getDecorView(), new ArrayList<>())) {
            List<Marker> markers = map.getMap().getMapScreenMarkers();
            for (int i = 0; i < markers.size(); i++) {
                if (title.equals(markers.get(i).getTitle())) {
                    map.getMap().clickMarker(i);
                    return true;
                }
            }
        }
        return false;
    }

    private List<MapView> maps(View view, List<MapView> found) {
        if (view instanceof MapView && view.getVisibility() == View.VISIBLE) {
            found.add((MapView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                maps(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private void print() {
        Activity activity = current();
        System.out.println("== " + activity.getClass().getSimpleName());
        StringBuilder out = new StringBuilder();
        for (View window : windows()) {
            texts(window, out);
        }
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
        if (view instanceof MapView) {
            for (Marker marker : ((MapView) view).getMap().getMapScreenMarkers()) {
                out.append("  marker: ").append(marker.getTitle()).append('\n');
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
        String file = System.getProperty("device.out", "target") + "/screen-" + (++shots) + ".png";
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + file);
    }
}
