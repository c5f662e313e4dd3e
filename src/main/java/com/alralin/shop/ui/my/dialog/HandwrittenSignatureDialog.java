package com.alralin.shop.ui.my.dialog;

import a.b.g0;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import app.shop.core.callback.SignatureListener;
import app.util.DateUtil;
import app.shop.core.util.FileUtils;
import app.util.ToastUtil;

import c.k.c.g.c_2;
import c.s.a.d.i_2;

import com.f1reking.signatureview.SignatureView;
import com.lxj.xpopup.core.BottomPopupView;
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
    public SignatureListener signatureListener;

    public HandwrittenSignatureDialog(@g0 Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_handwritten_signature;
    }

    @Override
    public int getMaxHeight() {
        // The sheet is capped at 68% of the value c_2.b returns for this context.
        return (int) (c_2.b(getContext()) * 0.68f);
    }

    @Override
    public void o() {
        super.o();

        signatureView = (SignatureView) findViewById(R.id.sv_handwritten_signature);
        closeButton = (TextView) findViewById(R.id.tv_handwritten_signature_close);
        closeButton.setOnClickListener(this);
        okButton = (TextView) findViewById(R.id.tv_handwritten_signature_ok);
        okButton.setOnClickListener(this);
    }

    /**
     * Clears the drawn strokes via signatureView.a() without calling the superclass.
     */
    @Override
    public void p() {
        signatureView.a();
    }

    @Override
    public void q() {
        super.q();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_handwritten_signature_close:
                signatureView.a();
                break;
            case R.id.tv_handwritten_signature_ok:
                // An untouched pad is refused so no blank signature gets saved.
                if (!signatureView.getTouched()) {
                    ToastUtil.showShort(getContext(), "请先签名");
                    return;
                }

                try {
                    // The file name comes from DateUtil.getNetworkTime(), so two saves that return
                    // the same time write to the same file.
                    final String path = FileUtils.getStorageDir(getContext()) + "/" + DateUtil.getNetworkTime() + ".png";
                    // Writes the signature to that path before Tiny reads it back from
                    // getSavePath().
                    signatureView.a(path, true, 10);

                    // Without a listener the image is still saved but not compressed or reported.
                    if (signatureListener != null) {
                        Tiny.c_2 options = new Tiny.c_2();
                        Tiny.getInstance()
                                .source(signatureView.getSavePath())
                                .b()
                                .a(options)
                                .a(new i_2() {
                                    @Override
                                    public void a(boolean success, Bitmap bitmap, String outfile, Throwable t) {
                                        // The result is passed on without checking success, so
                                        // outfile may not be usable when compression fails.
                                        signatureListener.onSignatureSaved(outfile);
                                    }
                                });
                    }

                    // Dismisses straight away; the listener may be called after the dialog has
                    // closed.
                    c();
                } catch (IOException e) {
                    // An IOException leaves the dialog open and only prints the trace.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public void setSignatureListener(SignatureListener signatureListener) {
        this.signatureListener = signatureListener;
    }
}
