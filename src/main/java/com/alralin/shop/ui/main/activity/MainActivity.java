/*
 * Main screen with five pages in a NoAnimationViewPager and a bottom bar of five icon-and-text
 * tabs. Tab taps and page swipes both go through selectTab, which records currentTab, restyles
 * every tab, moves the pager and sets the toolbar for that position. The starting page comes from
 * the "TO_PAGE" extra, read in initBeforeLayout and applied after the pager is built. Back must be
 * pressed twice within two seconds to call ActivityStack.finishAll.
 */
package com.alralin.shop.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.home.adapter.HomeFragmentPagerAdapter;
import app.index.fragment.CollectionFragment;
import app.index.fragment.HomeFragment;
import app.index.fragment.IndexMyFragment;
import app.index.fragment.IndexReleaseFragment;
import app.index.fragment.InformationFragment;
import app.util.ActivityStack;

import com.alralin.shop.R;
import com.alralin.shop.common.BaseTooBarActivity;
import com.alralin.shop.widget.NoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseTooBarActivity implements View.OnClickListener {
    /**
     * The guard in selectTab compares against this value, so a request for the tab already stored
     * changes nothing.
     */
    public int currentTab = 0;//当前选中的导航位置
    /**
     * The pager position to open, taken from the "TO_PAGE" extra; it defaults to 0 when the extra
     * is absent.
     */
    public int toPage = 0;//进入时要打开的导航位置
    public NoAnimationViewPager viewPager;//主显示页
    /**
     * Starting at 0 makes the first Back press always show the toast, because the current time
     * minus 0 is far above 2000 ms.
     */
    public long lastBackPressTime = 0;
    /**
     * 导航图标控件id
     */
    public int[] tabIconIds = new int[]{R.id.iv_navigation_home, R.id.iv_navigation_information, R.id.iv_navigation_release, R.id.iv_navigation_collection, R.id.iv_navigation_my};
    /**
     * 导航文字
     */
    public int[] tabTextIds = new int[]{R.id.tv_navigation_home, R.id.tv_navigation_information, R.id.tv_navigation_release, R.id.tv_navigation_collection, R.id.tv_navigation_my};
    /**
     * 选中导航图标
     */
    public int[] selectedIcons = new int[]{R.mipmap.ic_home_on, R.mipmap.ic_information_on, R.mipmap.ic_release_on, R.mipmap.ic_collection_on, R.mipmap.ic_my_on};
    /**
     * 非选中导航图标
     */
    public int[] unselectedIcons = new int[]{R.mipmap.ic_home_off, R.mipmap.ic_information_off, R.mipmap.ic_release_off, R.mipmap.ic_collection_off, R.mipmap.ic_my_off};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initBeforeLayout() {
        // Read here so toPage is already known when initData2 moves the pager.
        toPage = this.getIntent().getIntExtra("TO_PAGE", 0);
    }

    @Override
    public void initViews() {
        hideToolbar();
    }

    @Override
    public void initData() {
        // This passes the value already held in currentTab, so the guard in selectTab returns
        // without changing any view.
        selectTab(currentTab);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // For example, a press at t = 0 ms shows the toast and stores 0; a press at 1500 ms gives
        // 1500, which is not above 2000, so the app exits; a press at 2500 ms instead shows the
        // toast again and resets the timestamp.
        if (currentTime - lastBackPressTime > 2000L) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            // Calls ActivityStack.finishAll instead of finishing only this activity.
            ActivityStack.finishAll();
        }
    }

    /**
     * 跳转MainActivity
     *
     * @param context 上下文
     * @param toPage  进入MainActivity的selectTab位置
     */
    public static void launch(Context context, int toPage) {
        // toPage should be a pager position from 0 to 4, in the fragment order built in
        // initViewPager.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("TO_PAGE", toPage);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Each navigation container maps to its fixed position, and that position must match the
        // fragment order and the tab arrays.
        switch (view.getId()) {
            case R.id.ll_navigation_home:
                selectTab(0);
                break;
            case R.id.ll_navigation_information:
                selectTab(1);
                break;
            case R.id.ll_navigation_release:
                selectTab(2);
                break;
            case R.id.ll_navigation_collection:
                selectTab(3);
                break;
            case R.id.ll_navigation_my:
                selectTab(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData2() {
        viewPager = (NoAnimationViewPager) findViewById(R.id.content_vp);

        findViewById(R.id.ll_navigation_home).setOnClickListener(this);
        findViewById(R.id.ll_navigation_information).setOnClickListener(this);
        findViewById(R.id.ll_navigation_release).setOnClickListener(this);
        findViewById(R.id.ll_navigation_collection).setOnClickListener(this);
        findViewById(R.id.ll_navigation_my).setOnClickListener(this);

        initViewPager();
        // This runs after initViewPager registers the page listener, so a non-zero toPage reaches
        // selectTab through onPageSelected; ViewPager does not report a page change when asked for
        // the page it already shows.
        viewPager.setCurrentItem(toPage);
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        // The order added here sets the pager positions 0 to 4 that onClick, the tab arrays and
        // the toolbar switch in selectTab rely on.
        fragments.add(HomeFragment.newInstance(""));
        fragments.add(InformationFragment.newInstance(""));
        fragments.add(IndexReleaseFragment.newInstance(""));
        fragments.add(CollectionFragment.newInstance(""));
        fragments.add(IndexMyFragment.newInstance(""));

        HomeFragmentPagerAdapter adapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Keeps the bottom bar in step with swipes by sending each newly selected page through
            // selectTab.
            selectTab(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void selectTab(final int tab) {
        // selectTab sets currentTab before calling setCurrentItem, so when that call fires
        // onPageSelected and re-enters selectTab, this check returns at once and prevents a loop.
        if (currentTab == tab) return;

        currentTab = tab;

        // Restyles all five tabs on each change: for example, with tab 2 selected, position 2 gets
        // its "on" icon, color_00B277 and size 13, and the other four get their "off" icons,
        // color_858585 and size 11.
        for (int i = 0; i < tabIconIds.length; i++) {
            ImageView tabImg = (ImageView) findViewById(tabIconIds[i]);
            tabImg.setImageResource(tab == i ? selectedIcons[i] : unselectedIcons[i]);
            TextView tabText = (TextView) findViewById(tabTextIds[i]);
            tabText.setTextColor(getResources().getColor(tab == i ? R.color.color_00B277 : R.color.color_858585));
            // TextView.setTextSize with a single number uses sp units, so these sizes scale with
            // the user's font setting.
            tabText.setTextSize(tab == i ? 13 : 11);
        }
        viewPager.setCurrentItem(tab);
        // Tabs 2 and 3 call setLeftViewVisibleWithTitle with false, passing the release-category
        // title for 2 and an empty title for 3; every other tab calls hideToolbar.
        switch (tab) {
            case 2:
                setLeftViewVisibleWithTitle(false, "选择发布类别");
                break;
            case 3:
                setLeftViewVisibleWithTitle(false, "");
                break;
            default:
                hideToolbar();
                break;
        }
    }
}
