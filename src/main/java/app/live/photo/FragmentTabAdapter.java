/*
 * Pager adapter that serves a fixed list of fragments by index, with optional tab titles. Without
 * titles it falls back to the superclass title.
 */
package app.live.photo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;


    /**
     * This form leaves titles null, so getPageTitle always uses the superclass value.
     */
    public FragmentTabAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when a non-empty list was given. Because they are indexed by page,
        // a titles list shorter than fragments throws for the later pages.
        return (titles == null || titles.isEmpty()) ? super.getPageTitle(position) : titles.get(position);
    }

}
