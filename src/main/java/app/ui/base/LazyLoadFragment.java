/*
 * Holds back subclass data loading until the view exists and the fragment is marked visible to the
 * user, and reports loss of visibility once data has been loaded. Both setUserVisibleHint and
 * onCreateView lead into loadIfVisible, so whichever of the two arrives second triggers onVisible.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * UI是否加载完成
     */
    public boolean isViewCreated;

    /**
     * 数据是否加载完成
     */
    public boolean isDataLoaded = false;

    /**
     * 用于在Fragment可见时加载数据，子类必须重写
     */
    public abstract void onVisible();

    /**
     * 用于在Fragment不可见时调用，子类必须重写
     */
    public abstract void onInvisible();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set after super has inflated rootView and run initView, so onVisible cannot run before
        // initView.
        isViewCreated = true;
        loadIfVisible();
        return rootView;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onDestroyView() {
        // Reset so that a recreated view loads its data again when onCreateView runs.
        isViewCreated = false;
        isDataLoaded = false;
        super.onDestroy();
    }


    /**
     * 当Fragment可见时，判断是否需要加载数据和用于清除数据后重载时调用
     */
    private synchronized void loadIfVisible() {
        if (!isViewCreated) {
            return;
        }
        // onVisible runs on every visible call, not only the first; onInvisible runs only if
        // onVisible has run at least once since the view was created.
        if (getUserVisibleHint()) {
            onVisible();
            isDataLoaded = true;
        } else if (isDataLoaded) {
            onInvisible();
        }
    }

}
