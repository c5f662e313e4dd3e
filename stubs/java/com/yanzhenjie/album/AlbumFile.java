package com.yanzhenjie.album;

/**
 * Stand-in for com.yanzhenjie.album.AlbumFile (Album 2.1: the served aar is built on the old support
 * library, which this AndroidX build lacks): one picked file.
 */
public class AlbumFile {

    private String mPath;

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }
}
