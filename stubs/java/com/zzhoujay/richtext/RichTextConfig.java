package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

/**
 * Stand-in for com.zzhoujay.richtext.RichTextConfig (RichText 3.0, which is not served here): the
 * settings of one rich text, and the builder that shows it in a TextView.
 */
public class RichTextConfig {

    final String source;
    ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    boolean noImage;

    RichTextConfig(String source) {
        this.source = source;
    }

    public static class RichTextConfigBuild {

        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        /**
         * Stored but never read here; RichText scales the images it loads by it.
         */
        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        /** True leaves the text's images out. */
        public RichTextConfigBuild noImage(boolean noImage) {
            config.noImage = noImage;
            return this;
        }

        /** Shows the HTML in the view. Images are not fetched here: each shows as a placeholder. */
        public RichText into(TextView textView) {
            String html = config.source == null ? "" : config.source;
            if (config.noImage) {
                html = html.replaceAll("(?i)<img[^>]*>", "");
            }
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            return new RichText();
        }
    }
}
