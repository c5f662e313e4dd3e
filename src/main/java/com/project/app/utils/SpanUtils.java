/*
 * Builds a regex from the target and marks each match in a SpannableString with a ClickableSpan
 * that hands its matched text to the listener, then sets the text and a LinkMovementMethod on the
 * view.
 */
package com.project.app.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alralin.shop.Interface.OnClickableSpanListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes parts of a text clickable.
 */
public class SpanUtils {

    /**
     * Sets content on the view with every occurrence of target made a clickable span. A "%s" in
     * target stands for any text, so "《%s》" marks every 《...》 part.
     */
    public static void setClickableSpan(TextView textView, String content, String target, final OnClickableSpanListener listener) {
        SpannableString spannable = new SpannableString(content);
        String regex;
        int wildcard = target.indexOf("%s");
        if (wildcard >= 0) {
            // Only the first "%s" acts as a wildcard, and the text around it is quoted literally.
            // Because ".*?" is lazy, "《%s》" over "《A》和《B》" yields two spans, not one covering
            // both; no span crosses a line break, since "." skips line terminators.
            regex = Pattern.quote(target.substring(0, wildcard)) + ".*?" + Pattern.quote(target.substring(wildcard + 2));
        } else {
            regex = Pattern.quote(target);
        }
        Matcher matcher = Pattern.compile(regex).matcher(content);
        while (matcher.find()) {
            // part and start are fixed per match, so each span reports its own text and offset.
            final CharSequence part = matcher.group();
            final int start = matcher.start();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(part);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // No super call is made, so the colour and underline come only from the
                    // listener.
                    listener.updateDrawState(part, start, ds);
                }
            }, start, matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        // Without the movement method, taps would not reach the spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
