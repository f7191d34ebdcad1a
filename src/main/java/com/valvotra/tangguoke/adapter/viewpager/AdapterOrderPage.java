/*
 * Holds four OrderFragment pages built with indexes 0 to 3, each with its tab title, and serves
 * them to a ViewPager by position from one list. refresh forwards a parameter to every page, so
 * all four reload together rather than only the visible one.
 */
package com.valvotra.tangguoke.adapter.viewpager;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valvotra.tangguoke.fragment.viewpager.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterOrderPage extends MyFragmentPagerAdapter {
    List<OrderFragment> orderFragments = new ArrayList<>();

    public AdapterOrderPage(FragmentManager fm) {
        super(fm);
        // setTitle's result is cast back to OrderFragment before it is stored, so the list keeps
        // the concrete type that refresh calls refreshData on.
        orderFragments.add((OrderFragment) OrderFragment.newInstance(0).setTitle("全部"));
        orderFragments.add((OrderFragment) OrderFragment.newInstance(1).setTitle("已付款"));
        orderFragments.add((OrderFragment) OrderFragment.newInstance(2).setTitle("已结算"));
        orderFragments.add((OrderFragment) OrderFragment.newInstance(3).setTitle("已生效"));
    }

    @Override
    public Fragment getItem(int position) {
        return orderFragments.get(position);
    }

    @Override
    public int getCount() {
        return orderFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return orderFragments.get(position).getTitle();
    }

    public void refresh(String param) {
        for (int i = 0; i < orderFragments.size(); i++) {
            orderFragments.get(i).refreshData(param);
        }
    }


}
