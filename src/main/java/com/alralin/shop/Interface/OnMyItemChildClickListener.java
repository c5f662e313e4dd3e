/*
 * Callback that forwards adapter child clicks, with an int tag that tells apart the kinds of event
 * sent through it.
 */
package com.alralin.shop.Interface;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

//返回适配器各种事件监听
public interface OnMyItemChildClickListener {
    void onItemChildClick(int tag, BaseQuickAdapter adapter, View view, int position);
}
