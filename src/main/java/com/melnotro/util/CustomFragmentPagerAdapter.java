/*
 * Supplies a four-page swipe view whose titles come from the static contents array. Every position
 * yields a fresh EmptyFragment because the switch has only a default branch.
 */
package com.melnotro.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melnotro.fragments.EmptyFragment;

public class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public final static String[] contents = new String[]{"Live", "Match Info", "1st Innings","2nd Innings"};


    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new EmptyFragment();
        switch (i) {
          default:
                return fragment;
        }
    }



    @Override
    public int getCount() {
        return contents.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must lie in 0..3 to match getCount, or the array index throws.
        return contents[position];
    }
}
