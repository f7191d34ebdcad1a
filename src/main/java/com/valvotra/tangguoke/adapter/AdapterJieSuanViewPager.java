/*
 * Pager with two YongJinFragment pages, created in the constructor with arguments 0 and 1 and
 * titled by position. refresh passes one info string to each page in list order, so both pages get
 * the same data.
 */
package com.valvotra.tangguoke.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valvotra.tangguoke.adapter.viewpager.MyFragmentPagerAdapter;
import com.valvotra.tangguoke.fragment.viewpager.YongJinFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterJieSuanViewPager extends MyFragmentPagerAdapter {

    /**
     * getItem and getCount both read this list. The titles in getPageTitle match only while it
     * holds the two pages added in the constructor, in that order.
     */
    List<YongJinFragment> yongJinFragmentList = new ArrayList<>();

    public AdapterJieSuanViewPager(FragmentManager fm) {
        super(fm);
        yongJinFragmentList.add(YongJinFragment.newInstance(0));
        yongJinFragmentList.add(YongJinFragment.newInstance(1));
    }

    @Override
    public Fragment getItem(int position) {
        return yongJinFragmentList.get(position);
    }
    @Override
    public int getCount() {
        return yongJinFragmentList.size();
    }

    public void refresh(String info){
        for (int i = 0;i<yongJinFragmentList.size();i++){
            // Each page decides how to use the shared info string.
            yongJinFragmentList.get(i).refresh(info);
        }
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "结算";
            case 1:
                return "维权";
        }
        // Any position other than 0 or 1 gets an empty title.
        return "";
    }
}
