/*
 * Tests the share handlers with a recording ShareCallback whose events land in heard as text. The
 * intent handler shares at once through a chooser. PlatformHandler is never authorised, so each
 * share parks its auth listener in pendingAuth, and the test completes, fails or cancels the
 * authorisation by hand. After completion the share runs as a backend request off the main thread,
 * so awaitHeard pumps the main looper until the answer arrives. The backend records text-only
 * shares, and a base URL that gives no answer makes the listener hear an error.
 */
package com.alralin.shop.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.ShareCallback;
import app.SharePayload;
import app.api.http.HttpClient;
import app.share.IntentShareActivity;
import app.share.ShareActivityBase;

import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The share handlers build the share from their payload and report to their listeners. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The backend's server, kept so the platform test can read what it recorded under shares.
     */
    private StubServer server;
    private Activity activity;
    /** What the share listener heard, e.g. "result WEIXIN". */
    private final List<String> heard = new ArrayList<>();
    /**
     * Each callback appends one line, the event and then the media, plus the message for onError,
     * so a whole exchange is checked with one list comparison.
     */
    private final ShareCallback listener = new ShareCallback() {
        public void onStart(SHARE_MEDIA media) {
            heard.add("start " + media);
        }

        public void onResult(SHARE_MEDIA media) {
            heard.add("result " + media);
        }

        public void onError(SHARE_MEDIA media, Throwable error) {
            heard.add("error " + media + " " + error.getMessage());
        }

        public void onCancel(SHARE_MEDIA media) {
            heard.add("cancel " + media);
        }
    };

    /** A platform handler as the share service has them: it must be authorised first. */
    static class PlatformHandler extends ShareActivityBase {
        /**
         * Holds the listener from the latest authorize call; each new share replaces it.
         */
        UMAuthListener pendingAuth;

        public SHARE_MEDIA getShareMedia() {
            return SHARE_MEDIA.WEIXIN;
        }

        public String getShareName() {
            return "wxsession";
        }

        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        }

        public void onShareAuthRequired() {
        }

        public boolean isAuthorized() {
            // Never authorised, which leaves the test to drive authorisation through pendingAuth.
            return false;
        }

        public void authorize(UMAuthListener listener) {
            pendingAuth = listener;
        }

        public Bundle createExtras(SharePayload content) {
            return new Bundle();
        }

        public SharePayload parseExtras(SharePayload content, Bundle extras) {
            return content;
        }
    }

    @Before
    public void setUp() {
        server = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Backend.start();
    }

    private SharePayload payload(String text, File picture) {
        SharePayload payload = new SharePayload();
        payload.subject = "好房推荐";
        payload.text = text;
        // Without a picture the payload has no media, which the platform test uses to take the
        // text-only share path.
        payload.media = picture == null ? null : new UMImage(activity, picture);
        return payload;
    }

    /** Waits for the share's background request and its answer posted to the main thread. */
    private void awaitHeard(int count) throws InterruptedException {
        // Up to 2000 rounds of an idle plus a 5 ms sleep, about ten seconds, before giving up; the
        // caller's assertion then reports what was heard.
        for (int i = 0; i < 2000 && heard.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void intentShareOpensTheChooserWithTheTextAndPicture() throws Exception {
        IntentShareActivity handler = new IntentShareActivity();
        // attach binds the handler to the activity from which the chooser is started.
        handler.attach(activity, null);
        File picture = File.createTempFile("room", ".jpg");
        assertTrue(handler.share(payload("朝阳区两居室", picture), listener));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals("朝阳区两居室", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("好房推荐", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(picture.getPath(), send.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
        // The chooser reports success at once under SHARE_MEDIA.MORE, with no start event.
        assertEquals(List.of("result MORE"), heard);
    }

    @Test
    public void platformShareAuthorisesThenSendsThePictureThroughTheBackend() throws Exception {
        PlatformHandler handler = new PlatformHandler();
        handler.attach(activity, null);
        File picture = File.createTempFile("room", ".jpg");
        // The picture gets three bytes of content, so there is a file body to send.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        handler.share(payload("朝阳区两居室", picture), listener);
        // Authorisation is driven by hand: onStart is heard as start, and onComplete begins the
        // request whose result arrives later.
        handler.pendingAuth.onStart(SHARE_MEDIA.WEIXIN);
        handler.pendingAuth.onComplete(SHARE_MEDIA.WEIXIN, 0, new HashMap<>());
        awaitHeard(2);
        assertEquals(List.of("start WEIXIN", "result WEIXIN"), heard);

        // Without a picture the text goes to the share path, where the backend keeps it.
        heard.clear();
        handler.share(payload("海淀区一居室", null), listener);
        // This time only onComplete is called, so no start event is heard.
        handler.pendingAuth.onComplete(SHARE_MEDIA.WEIXIN, 0, new HashMap<>());
        awaitHeard(1);
        assertEquals(List.of("result WEIXIN"), heard);
        JsonObject kept = server.records("shares").get(0);
        assertEquals("海淀区一居室", kept.get("text").getAsString());
        // The platform is recorded as weixin, not as the handler's share name.
        assertEquals("weixin", kept.get("platform").getAsString());
    }

    @Test
    public void failedAuthorisationAndNoAnswerReachTheListener() throws Exception {
        PlatformHandler handler = new PlatformHandler();
        handler.attach(activity, null);
        handler.share(payload("朝阳区两居室", null), listener);
        // A failed authorisation passes its error message through and a cancelled one reports
        // cancel, both without a backend call, so no waiting is needed.
        handler.pendingAuth.onError(SHARE_MEDIA.WEIXIN, 0, new Throwable("授权失败"));
        handler.share(payload("朝阳区两居室", null), listener);
        handler.pendingAuth.onCancel(SHARE_MEDIA.WEIXIN, 0);
        assertEquals(List.of("error WEIXIN 授权失败", "cancel WEIXIN"), heard);

        heard.clear();
        // The base URL is pointed at a local port that gives no usable answer, so the request
        // fails and the listener hears an error ending in response is null.
        System.setProperty(HttpClient.BASE_URL_KEY, "http://127.0.0.1:9/");
        handler.share(payload("朝阳区两居室", null), listener);
        handler.pendingAuth.onComplete(SHARE_MEDIA.WEIXIN, 0, new HashMap<>());
        awaitHeard(1);
        assertEquals(1, heard.size());
        // The heard line is passed as the assertion message, so a failure shows what arrived.
        assertTrue(heard.get(0), heard.get(0).startsWith("error WEIXIN") && heard.get(0).endsWith("response is null"));
    }
}
