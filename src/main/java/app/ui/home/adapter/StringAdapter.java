package app.ui.home.adapter;

import a.b.h0;

import c.e.a.b.a.c_2;
import c.e.a.b.a.f_2;

import java.util.List;

/**
 * Adapter over plain strings whose bind step sets nothing.
 */
public class StringAdapter extends c_2<String, f_2> {
    public StringAdapter(int layoutResId, @h0 List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Intentionally empty, so rows show only the layout's static content.
     */
    @Override
    public void a(f_2 holder, String item) {

    }
}
