/*
 * Feeds a list of fragments to a ViewPager, with optional tab titles kept in a parallel list
 * matched by index. The constructors turn null inputs into empty lists, so getCount and getItem
 * can read the fragment list directly. Replacing the list or one title calls notifyDataSetChanged
 * so the pager refreshes.
 */
package app.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    /**
     * Stays null when the two-argument constructor is used; getTitles creates an empty list on
     * demand.
     */
    public List<String> titles;

    public FragmentListAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments != null ? fragments : new ArrayList<>();
    }

    public FragmentListAdapter(@NonNull FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        List<String> list = titles != null ? titles : new ArrayList<>();
        this.fragments = fragments != null ? fragments : new ArrayList<>();
        this.titles = list;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A title is used only when the list reaches this index; for example, with two titles,
        // position 2 falls through to the base class default.
        if (titles != null && titles.size() > position) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<Fragment> getFragments() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public List<String> getTitles() {
        if (titles == null) {
            titles = new ArrayList<>();
        }
        return titles;
    }

    public void setTitle(int position, String title) {
        if (position >= 0 && position < titles.size()) {
            titles.set(position, title);
            notifyDataSetChanged();
        }
    }
}
