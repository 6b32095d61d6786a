package com.weldemex.dawei.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager over a fixed list of fragments; the tab titles come from the screen's own
 * indicator.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public MainPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept as passed, so a later change to it changes the pages.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so getItem is never called.
        return mFragments == null ? 0 : mFragments.size();
    }
}
