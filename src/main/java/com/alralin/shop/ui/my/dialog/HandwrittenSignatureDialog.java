/*
 * A bottom sheet in which the user draws a signature by hand. Confirm refuses an untouched pad,
 * saves the drawing as a PNG in the app's storage directory, compresses that file with Tiny and
 * passes the compressed file's path to the listener. It then dismisses, and `onDismiss()` clears
 * the strokes. The close button only clears the pad and keeps the sheet open. Set the listener
 * with `setSignatureListener()` before the user confirms.
 */
package com.alralin.shop.ui.my.dialog;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtil;
import app.shop.core.util.FileUtils;
import app.util.ToastUtil;

import com.lxj.xpopup.util.XPopupUtils;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import com.f1reking.signatureview.SignatureView;
import com.lxj.xpopup.core.BottomPopupView;
import com.alralin.shop.Interface.OnHandwrittenSignatureListener;
import com.alralin.shop.R;
import com.zxy.tiny.Tiny;

import java.io.IOException;

/**
 * 手写签名Dialog
 *
 */
public class HandwrittenSignatureDialog extends BottomPopupView implements View.OnClickListener {

    public SignatureView signatureView;
    public TextView closeButton;
    public TextView okButton;
    /**
     * When null, confirm still saves the PNG and dismisses, but the file is not compressed or
     * reported.
     */
    public OnHandwrittenSignatureListener signatureListener;

    public HandwrittenSignatureDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_handwritten_signature;
    }

    @Override
    public int getMaxHeight() {
        // The sheet is capped at 68% of the window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.68f);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The fields are null until the popup is created, so `onClick()` and `onDismiss()` rely on
        // this running first.
        signatureView = (SignatureView) findViewById(R.id.sv_handwritten_signature);
        closeButton = (TextView) findViewById(R.id.tv_handwritten_signature_close);
        closeButton.setOnClickListener(this);
        okButton = (TextView) findViewById(R.id.tv_handwritten_signature_ok);
        okButton.setOnClickListener(this);
    }

    /**
     * Clears the drawn strokes via signatureView.clear() without calling the superclass.
     */
    @Override
    public void onDismiss() {
        signatureView.clear();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_handwritten_signature_close:
                signatureView.clear();
                break;
            case R.id.tv_handwritten_signature_ok:
                // `getTouched()` false means nothing was drawn; a prompt is shown and the sheet
                // stays open.
                if (!signatureView.getTouched()) {
                    ToastUtil.showShort(getContext(), "请先签名");
                    return;
                }

                try {
                    // The file name is the value from `DateUtil.getNetworkTime()` plus ".png",
                    // placed under the storage directory from `FileUtils`.
                    final String path = FileUtils.getStorageDir(getContext()) + "/" + DateUtil.getNetworkTime() + ".png";
                    // This call can throw `IOException`; the catch below then skips the listener
                    // and the dismiss, so the sheet stays open.
                    signatureView.save(path, true, 10);

                    if (signatureListener != null) {
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        // Compression reads the path reported by the view after saving and runs
                        // asynchronously, so the listener may be called after the sheet has
                        // closed.
                        Tiny.getInstance()
                                .source(signatureView.getSavePath())
                                .asFile()
                                .withOptions(options)
                                .compress(new FileWithBitmapCallback() {
                                    @Override
                                    public void callback(boolean success, Bitmap bitmap, String outfile, Throwable t) {
                                        // The output path is passed on as received; the success
                                        // flag and the throwable are not examined.
                                        signatureListener.onSignatureSave(outfile);
                                    }
                                });
                    }

                    // Runs right after compression is started, without waiting for its callback.
                    dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public void setSignatureListener(OnHandwrittenSignatureListener signatureListener) {
        this.signatureListener = signatureListener;
    }
}
