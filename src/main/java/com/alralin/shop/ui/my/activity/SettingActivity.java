/*
 * Shows a settings list of four rows: cache size, registration agreement, privacy agreement and
 * app version, plus a logout text. Tapping the cache row opens a confirm popup. Confirming runs
 * clearCacheTask on a new background thread, which clears the cache, waits one second and, if the
 * size is then zero, sends message 9 to cleanHandler. The handler toasts and rewrites row 0 with
 * the new cache size text. Taps are routed by each row's model id, not by its position.
 */
package com.alralin.shop.ui.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SettingAdapter;
import app.ui.base.UserLoginHelper;
import app.ui.widget.LinearDividerDecoration;
import app.core.base.util.CacheUtils;
import app.util.ToastUtil;
import app.core.base.util.VersionUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.ui.login.activity.PrivacyAgreementActivity;
import com.alralin.shop.ui.login.activity.RegisterAgreementActivity;
import com.alralin.shop.ui.my.model.SettingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 设置
 * =============================================
 */
public class SettingActivity extends BaseTooBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public TextView logoutButton;
    public SettingAdapter adapter;
    /**
     * Runs off the main thread and reaches the UI only through cleanHandler. Any exception,
     * including an interrupted sleep, is swallowed. If the cache is not yet empty after one
     * second, no message is sent and the row keeps its old size.
     */
    public Runnable clearCacheTask = new Runnable() {
        @Override
        public void run() {
            try {
                CacheUtils.clearCache(SettingActivity.this);
                // Gives the clearing one second before the size is read back.
                Thread.sleep(1000);
                if (CacheUtils.getCacheSize(SettingActivity.this) == 0) {
                    getCleanHandler(SettingActivity.this).sendEmptyMessage(9);
                }
            } catch (Exception ignored) {
            }
        }
    };
    @SuppressLint("HandlerLeak")
    public Handler cleanHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 9 is the only message acted on, and it is the value clearCacheTask sends.
            if (msg.what == 9) {
                ToastUtil.showShort(SettingActivity.this, "清理完成");
                if (getAdapter(SettingActivity.this) == null) return;
                List<SettingModel> data = getAdapter(SettingActivity.this).getData();
                if (data == null) return;
                // Row 0 is the clear-cache item created in initRecyclerView, so the guard only protects
                // against an empty list.
                if (data.size() == 0) return;
                SettingModel model = getAdapter(SettingActivity.this).getData().get(0);
                // Recomputes the size text instead of writing a fixed zero, and setData(0, ...)
                // refreshes just that row.
                model.setContent(CacheUtils.getCacheSizeText(SettingActivity.this));
                getAdapter(SettingActivity.this).setData(0, model);
            }
        }
    };

    public static void start2(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        setTitleText("设置");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initData2() {
        recyclerView = findViewById(R.id.rv_setting);
        logoutButton = findViewById(R.id.tv_setting_logout);
        logoutButton.setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_logout:
                UserLoginHelper.loginWithWeChat((Context) this);
                break;
        }
    }

    private void showClearCacheDialog() {
        // The title is empty. The cancel listener does nothing, so cancelling leaves the cache
        // untouched.
        new XPopup.Builder(this).asConfirm("", "是否清空缓存", getResources().getString(R.string.cancel), "清空", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Each confirmation starts its own thread running the same task.
                new Thread(clearCacheTask).start();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        }, false).bindLayout(R.layout.dialog_prompt).show();
    }

    /*
     * 页面初始化
     * */
    private void initRecyclerView() {
        List<SettingModel> list = new ArrayList<>();
        // Id 1 has to stay at index 0 because cleanHandler updates position 0.
        list.add(new SettingModel(1, "清除缓存", CacheUtils.getCacheSizeText(this)));
        list.add(new SettingModel(2, "注册协议"));
        list.add(new SettingModel(3, "隐私协议"));
        // Id 4 has no case in onItemClick, so tapping the version row does nothing.
        list.add(new SettingModel(4, "当前版本", VersionUtils.getVersionName(this)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 1.0F, R.color.color_F0F0F0));
        adapter = new SettingAdapter(R.layout.item_setting, list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof SettingAdapter) {
            // Switching on the model id keeps taps correct if rows are reordered, though
            // cleanHandler still assumes index 0.
            SettingModel data = ((SettingAdapter) adapter).getData().get(position);
            switch (data.getId()) {
                case 1:
                    showClearCacheDialog();
                    break;
                case 2:
                    RegisterAgreementActivity.start(this);
                    break;
                case 3:
                    PrivacyAgreementActivity.start(this);
                    break;
            }
        }
    }

    /**
     * Static accessors let the anonymous task and handler read the instance fields.
     */
    public static SettingAdapter getAdapter(SettingActivity settingActivity) {
        return settingActivity.adapter;
    }

    public static Handler getCleanHandler(SettingActivity settingActivity) {
        return settingActivity.cleanHandler;
    }
}
