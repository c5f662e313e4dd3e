/*
 * Base for fragments whose subclass supplies a layout and sets up the inflated views. onAttach
 * stores the host context, and onCreateView inflates getLayoutId() and hands the root to initView
 * before returning it. Every activity result is also passed on to PermissionHelper. Child
 * fragments are swapped into a container through the child fragment manager.
 */
package app.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.PermissionHelper;

public abstract class BaseFragment extends Fragment {

    public Context context;
    public View rootView;

    /**
     * 子类必须重写
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 此方法在 onCreateView()中调用，子类必须重写
     */
    public abstract void initView(View view);

    /**
     * Evaluated per instance, so it holds the runtime subclass's simple name rather than
     * BaseFragment.
     */
    public String tag = getClass().getSimpleName();
    public static final String SAVE_STATE_IS_HIDDEN_KEY = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself, so initView gets a view that is not yet attached.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever the request code, after the super call.
        PermissionHelper.onSettingsReturn(requestCode);
    }

    /**
     * 将子Fragment放入指定容器，args不为空时作为其参数，出错时忽略
     */
    public void addChildFragment(@IdRes int containerViewId, Fragment fragment, Bundle args) {
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (args != null) {
                fragment.setArguments(args);
            }
            // replace removes whatever fragment is already in the container; commit only queues
            // the transaction, so the child is not yet added when this method returns.
            ft.replace(containerViewId, fragment);
            ft.commit();
        } catch (Exception e) {

        }
    }

}
