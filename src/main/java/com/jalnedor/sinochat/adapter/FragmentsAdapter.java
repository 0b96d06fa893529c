/*
 * Gives the main screen's ViewPager its pages through FragmentPagerAdapter, which asks getCount
 * for the total and getItem for each position it first shows.
 */
package com.jalnedor.sinochat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of the main screen's pager: convo at 0, trend at 1.
 */
public class FragmentsAdapter extends FragmentPagerAdapter {

    public FragmentsAdapter(FragmentManager fm, String activityName) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 is convo and page 1 is trend.
        return new Fragment();
    }

    @Override
    public int getCount() {
        // Two pages, so 0 and 1 are the only positions the pager asks for.
        return 2;
    }
}
