/*
 * Gives a FragmentPagerAdapter its pages from a list, in list order.
 */
package com.drasalin.modules.reserve_field.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a list of fragments.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final Activity activity;
    private final List<Fragment> fragments;

    public ViewPagerAdapter(Activity activity, List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for a page.
        return fragments == null ? 0 : fragments.size();
    }
}
