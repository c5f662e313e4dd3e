package com.yanzhenjie.album;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in for com.yanzhenjie.album.AlbumConfig (Album 2.1: the served aar is built on the old support
 * library, which this AndroidX build lacks): the loader and locale the album is set up with.
 */
public class AlbumConfig {

    private final AlbumLoader mAlbumLoader;
    private final Locale mLocale;

    /**
     * An unset loader or locale stays null here; Album fills in defaults.
     */
    private AlbumConfig(Builder builder) {
        mAlbumLoader = builder.mAlbumLoader;
        mLocale = builder.mLocale;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public AlbumLoader getAlbumLoader() {
        return mAlbumLoader;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public static final class Builder {

        private AlbumLoader mAlbumLoader;
        private Locale mLocale;

        private Builder() {
        }

        public Builder setAlbumLoader(AlbumLoader loader) {
            mAlbumLoader = loader;
            return this;
        }

        public Builder setLocale(Locale locale) {
            mLocale = locale;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
