package com.alralin.shop.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.PermissionHelper;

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
        // Stored before any hook runs. It is null on a first start, so the map view must accept
        // null.
        savedState = savedInstanceState;
        // Runs before setContentView, where window features must be requested.
        initBeforeLayout();
        setContentView(getLayoutId());
        // Views before data, so initData can use the views found in initView.
        initView();
        initData();
    }

    /** The permission helper's return from the settings screen comes back here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionHelper.onSettingsReturn(requestCode);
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
