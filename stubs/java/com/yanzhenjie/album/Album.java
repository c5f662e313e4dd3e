package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.choice.Choice;
import com.yanzhenjie.album.api.choice.ImageChoice;
import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

/**
 * Stand-in for com.yanzhenjie.album.Album (Album 2.1: the served aar is built on the old support library,
 * which this AndroidX build lacks). Its gallery screen is the user's part: here the files the user "picks"
 * are the paths a test or the start command queued with {@link #queuePicks(String...)}. A pick takes the
 * queued paths (a single choice takes one) and gives them to onResult; with nothing queued the user backed
 * out and onCancel runs.
 */
public final class Album {

    private static AlbumConfig sAlbumConfig;
    private static final LinkedList<String> sQueuedPaths = new LinkedList<>();

    private Album() {
    }

    public static void initialize(AlbumConfig albumConfig) {
        sAlbumConfig = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        return sAlbumConfig;
    }

    public static Choice<ImageMultipleWrapper, ImageSingleWrapper> image(Context context) {
        return new ImageChoice(context);
    }

    /** Stand-in hook: the files the user picks in the next album screens, in order. */
    public static void queuePicks(String... paths) {
        Collections.addAll(sQueuedPaths, paths);
    }

    /** Takes up to {@code count} queued paths as picked files. */
    public static ArrayList<AlbumFile> takePicks(int count) {
        ArrayList<AlbumFile> files = new ArrayList<>();
        while (files.size() < count && !sQueuedPaths.isEmpty()) {
            AlbumFile file = new AlbumFile();
            file.setPath(sQueuedPaths.removeFirst());
            files.add(file);
        }
        return files;
    }
}
