package com.alralin.shop.my;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alralin.shop.server.StubServer;
import com.alralin.shop.testing.Backend;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/**
 * What the "my" and contract tests do on a screen: log the seed user in, read and type texts, reach a
 * list row.
 */
public final class Screens {

    private Screens() {
    }

    public static void logIn() {
        Backend.start();
        // commit() writes synchronously, so the token is in place before a screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putString("token", Backend.TOKEN).commit();
    }

    /** The seed user's record on the backend stand-in. */
    public static JsonObject user(StubServer server) {
        // The seed user is the one whose "token" equals Backend.TOKEN; an AssertionError fails the
        // test if none does.
        for (JsonObject user : server.records("users")) {
            if (Backend.TOKEN.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        throw new AssertionError("no seed user");
    }

    /** The record of the collection with that id. */
    public static JsonObject record(StubServer server, String collection, int id) {
        // Matches on the integer "id"; a missing record fails with the collection and id in the
        // message.
        for (JsonObject record : server.records(collection)) {
            if (record.get("id").getAsInt() == id) {
                return record;
            }
        }
        throw new AssertionError("no " + collection + " " + id);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The row at position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        // Measures and lays out 1080 x 4000 px so rows get view holders;
        // findViewHolderForAdapterPosition returns null for a row not laid out, and reading
        // itemView then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
