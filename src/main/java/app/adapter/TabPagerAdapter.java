/*
 * Serves a list of fragments and optional titles to a ViewPager, with pages and titles matched by
 * index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> items, int behavior) {
        this(fm, items, null, behavior);
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> items, List<String> titles) {
        // Without an explicit behavior, only the current fragment is resumed.
        this(fm, items, titles, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> items, List<String> titles, int behavior) {
        super(fm, behavior);
        this.fragments = items;
        this.titles = titles;
    }


    @Override
    public int getCount() {
        // The fragment list must not be null, since the page count comes straight from it.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or one shorter than the fragment list, gives an empty title rather
        // than an error.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Only swaps the list; callers must call notifyDataSetChanged for the pager to pick up the new
     * pages.
     */
    public void setFragments(List<Fragment> items) {
        this.fragments = items;
    }
}
