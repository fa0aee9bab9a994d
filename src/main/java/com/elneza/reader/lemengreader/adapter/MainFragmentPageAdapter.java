/*
 * Pages a fixed list of fragments for a ViewPager. It keeps no saved state and reports every page
 * as changed, so each data-set change rebuilds the pages.
 */
package com.elneza.reader.lemengreader.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainFragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public MainFragmentPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of an exception.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // The pager asks only for indexes 0 to getCount()-1; any other index throws, as List.get
        // does.
        return this.fragments.get(i);
    }

    //不保存页面状态
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        //要进行重新绘制
        return POSITION_NONE;
    }

}
