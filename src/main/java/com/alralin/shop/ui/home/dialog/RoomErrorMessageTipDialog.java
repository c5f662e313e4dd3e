package com.alralin.shop.ui.home.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.util.StringUtils;

import com.lxj.xpopup.core.CenterPopupView;
import com.alralin.shop.R;

/**
 * 房间错误信息提示
 */
public class RoomErrorMessageTipDialog extends CenterPopupView implements View.OnClickListener {

    public TextView messageView;
    public TextView okView;

    /**
     * This is read only once, in onCreate(), so it must be set before onCreate() runs. Later changes do not
     * update the shown text.
     */
    public String message;

    public RoomErrorMessageTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_room_error_message_tip;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        messageView = (TextView) findViewById(R.id.tv_room_error_message_tip_msg);
        okView = (TextView) findViewById(R.id.tv_room_error_message_tip_ok);
        okView.setOnClickListener(this);

        // A null message becomes "", so setText never receives null.
        if (StringUtils.isEmpty(message)) {
            message = "";
        }
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_room_error_message_tip_ok:
                // With no listener set, tapping OK does nothing, and dismiss() is not called.
                if (clickListener != null) {
                    clickListener.onClick(v);
                    dismiss();
                }
                break;
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public View.OnClickListener clickListener;

    /**
     * The bare OnClickListener here is the View.OnClickListener that the class inherits. It is the
     * same type as the field.
     */
    public void setOnMyClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
