/*
 * Supplies a ViewPager with a fixed list of fragments and matching tab titles, both given at
 * construction and looked up by page position.
 */
package com.weldemex.dawei.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class WCViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;

    public WCViewPagerAdapter(@NonNull FragmentManager fm
            , List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives no pages.
        return (mFragments!=null)?mFragments.size():0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // There may be fewer titles than fragments: with three fragments and two titles, page 2
        // gets an empty title rather than an index error.
        return (mTitles == null || mTitles.length <= position) ? "" : mTitles[position];
    }
}
