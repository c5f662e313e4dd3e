/*
 * Wraps every subclass layout inside a shared title-bar frame and drives setup through empty hooks
 * a subclass overrides. The hooks fall on two sides of setContentView: the earlier ones run while
 * the title-bar fields are still null, the later ones after the views exist. setTitle and titleSet
 * bridge the two, so a title set early is remembered and copied into the bar once it exists. Back
 * and right-hand clicks go through overridable methods, with back ending in finish by default.
 */
package com.alralin.shop.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.PermissionHelper;

import com.alralin.shop.R;

/**
 * Base of the app's screens: a title bar (back icon, title, right-hand text) above the screen's own layout.
 * onCreate runs the template: the hooks before the layout, the layout, the title hooks, the views, the data.
 */
public abstract class BaseTooBarActivity extends AppCompatActivity {

    public RelativeLayout toolbarLayout;
    public ImageView leftIcon;
    public TextView titleView;
    public TextView rightView;
    /**
     * True once setTitle has run; onCreate reads it after the title bar views are found.
     */
    private boolean titleSet;
    /** Log tag of the screen (LoginPasswordActivity logs under TAG, LoginQuickActivity under className). */
    public final String TAG = getClass().getSimpleName();
    /**
     * Same value as TAG, the runtime class's simple name.
     */
    public final String className = getClass().getSimpleName();

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hooks up to onPrepare run before any view exists, so setTitleText or setRightText called
        // there would meet a null field.
        initBeforeLayout();
        initIntent();
        initIntentData();
        initParams();
        readIntentExtras();
        initPresenter();
        onPrepare();
        // The base frame becomes the activity's content; the subclass layout goes into its content
        // FrameLayout below.
        setContentView(R.layout.activity_base_toolbar);
        toolbarLayout = findViewById(R.id.rl_base_toolbar);
        leftIcon = findViewById(R.id.iv_base_toolbar_left);
        titleView = findViewById(R.id.tv_base_toolbar_title);
        rightView = findViewById(R.id.tv_base_toolbar_right);
        // Without an earlier setTitle, the bar keeps the text from the base layout rather than the
        // activity label.
        if (titleSet) {
            titleView.setText(getTitle());
        }
        // The lambdas call overridable methods, so subclass overrides take effect at click time.
        leftIcon.setOnClickListener(v -> onBackClicked());
        rightView.setOnClickListener(v -> onRightClick());
        FrameLayout content = findViewById(R.id.fl_base_toolbar_content);
        // attachToRoot true adds the inflated layout to content directly, so the subclass finds
        // its views with findViewById from here on.
        getLayoutInflater().inflate(getLayoutId(), content, true);
        // From here all views exist; the hooks run in this fixed order, ending with the two data
        // hooks.
        initStatusBar();
        initToolBar();
        initTitleBar();
        initTitle();
        initViews();
        initView();
        bindViews();
        initListener();
        initListeners();
        initData();
        initData2();
    }

    /** The permission helper's return from the settings screen comes back here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, reaches PermissionHelper after the superclass
        // handles it.
        PermissionHelper.onSettingsReturn(requestCode);
    }

    public void initBeforeLayout() {
    }

    public void initIntent() {
    }

    public void initIntentData() {
    }

    public void initParams() {
    }

    public void readIntentExtras() {
    }

    public void initPresenter() {
    }

    public void onPrepare() {
    }

    public void initStatusBar() {
    }

    public void initToolBar() {
    }

    public void initTitleBar() {
    }

    public void initTitle() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void bindViews() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void initData2() {
    }

    public void initBaseData() {
    }

    /** The title bar's back icon. */
    public void onBackClicked() {
        // Back click chain: onBackClicked, onTitleBackClick, backToMain, finish; overriding any
        // link changes what back does.
        onTitleBackClick();
    }

    public void onTitleBackClick() {
        backToMain();
    }

    public void backToMain() {
        finish();
    }

    /** The title bar's right-hand text. */
    public void onRightClick() {
    }

    public void setTitleText(String title) {
        // Needs the views from onCreate; before setContentView, titleView is null.
        titleView.setText(title);
    }

    /** A title set through the activity's setTitle shows in the title bar, also when set before the layout. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The flag is set even when the view is not yet there, so onCreate applies a title given
        // before the layout.
        titleSet = true;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void setRightText(String text) {
        rightView.setText(text);
        // The text view is made visible as soon as text is set; nothing in this class hides it
        // again.
        rightView.setVisibility(View.VISIBLE);
    }

    public void setLeftIconResource(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setLeftIconVisible(boolean visible) {
        // INVISIBLE keeps the icon's space, so the title does not shift.
        leftIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftViewVisibleWithTitle(boolean visible, String title) {
        // Also brings back a bar hidden by hideToolbar.
        toolbarLayout.setVisibility(View.VISIBLE);
        setLeftIconVisible(visible);
        setTitleText(title);
    }

    public void setTooBarResource(int resId) {
        toolbarLayout.setBackgroundResource(resId);
    }

    public void hideToolbar() {
        // GONE removes the bar's space; setLeftViewVisibleWithTitle shows it again.
        toolbarLayout.setVisibility(View.GONE);
    }

    public void hideToolBar() {
        hideToolbar();
    }

    public void hideTitleBar() {
        hideToolbar();
    }
}
