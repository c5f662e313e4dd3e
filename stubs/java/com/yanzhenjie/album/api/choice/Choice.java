package com.yanzhenjie.album.api.choice;

/**
 * Stand-in for com.yanzhenjie.album.api.choice.Choice (Album 2.1: the served aar is built on the old
 * support library, which this AndroidX build lacks): multiple or single choice.
 */
public interface Choice<Multiple, Single> {

    Multiple multipleChoice();

    Single singleChoice();
}
