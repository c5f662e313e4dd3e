package com.alralin.shop.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens without a title bar (the map and detail screens): the layout, then the views and data.
 * getSavedState hands the saved state on, which the map view's onCreate needs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Bundle savedState;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        initBeforeLayout();
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public Bundle getSavedState() {
        return savedState;
    }

    public void initBeforeLayout() {
    }

    public void initView() {
    }

    public void initData() {
    }
}
