package com.alralin.shop.Interface;

import androidx.annotation.NonNull;

import android.text.TextPaint;

//ClickableSpan点击事件可以作用在TextView的span部分文字，覆写相应的方法实现你要处理的事件即可
public interface OnClickableSpanListener {
    //可以设置一些span的属性，如字体颜色，背景颜色，下划线等
    void updateDrawState(@NonNull CharSequence content, int start, TextPaint ds);
    //点击span文字时的操作
    void onClick(@NonNull CharSequence content);
}
