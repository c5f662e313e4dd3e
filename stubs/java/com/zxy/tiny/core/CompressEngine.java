package com.zxy.tiny.core;

/**
 * Stand-in for com.zxy.tiny.core.CompressEngine (Tiny 1.1, which is not served here): the source that is
 * compressed.
 */
public class CompressEngine {

    private final String mSource;

    public CompressEngine(String source) {
        mSource = source;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(mSource);
    }
}
