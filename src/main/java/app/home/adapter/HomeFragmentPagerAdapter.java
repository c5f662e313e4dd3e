package app.home.adapter;

import a.o.a.g_2;
import a.o.a.k_2;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPagerAdapter extends k_2 {

    public List<Fragment> fragments = new ArrayList<>();

    // 将所有fragment添加到fragments中
    public HomeFragmentPagerAdapter(g_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
    }

    @Override
    public Fragment c(int i) {
        // Positions come from the pager, so they stay within size().
        return fragments.get(i);
    }

    // 显示的页面数目
    @Override
    public int a() {
        return fragments.size();
    }

}
