// Stand-in for Banner 1.4 (com.youth.banner.BannerConfig), which is not served here: the style
// constants of setBannerStyle().
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    public static final int NUM_INDICATOR_TITLE = 3;
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    public static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    public static final int TIME = 2000;
    public static final boolean IS_AUTO_PLAY = true;
}
