package app.ui.widget.crop;

import a.b.h0;

import android.annotation.SuppressLint;

import java.util.List;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

/**
 * 文字适配器
 *
 */
public class TextAdapter extends c_2<String, f_2> {

    public TextAdapter(int layoutResId,@h0 List<String> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void a(f_2 helper, String s) {
    }
}
