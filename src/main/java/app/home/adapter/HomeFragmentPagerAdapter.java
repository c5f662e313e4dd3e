/*
 * Serves a fixed list of fragments to a ViewPager: page i is the fragment at index i, and the page
 * count is the list size.
 */
package app.home.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    // 将所有fragment添加到fragments中
    public HomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    // 显示的页面数目
    @Override
    public int getCount() {
        return fragments.size();
    }

}
