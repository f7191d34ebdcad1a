/*
 * Holds three FensiFragment pages built with indexes 0, 1 and 2 and titled right after creation;
 * getItem, getCount and getPageTitle all read this one list. refresh pushes one parameter into
 * every page at once, so pages that are not on screen reload as well.
 */
package com.valvotra.tangguoke.adapter.viewpager;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valvotra.tangguoke.fragment.viewpager.FensiFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterFensiViewPager extends MyFragmentPagerAdapter {
    List<FensiFragment> fensiFragments = new ArrayList<>();

    public AdapterFensiViewPager(FragmentManager fm) {
        super(fm);
        fensiFragments.add(FensiFragment.newInstance(0));
        fensiFragments.add(FensiFragment.newInstance(1));
        fensiFragments.add(FensiFragment.newInstance(2));
        fensiFragments.get(0).setTitle("全部粉丝");
        fensiFragments.get(1).setTitle("直属粉丝");
        fensiFragments.get(2).setTitle("推荐粉丝");
    }

    @Override
    public Fragment getItem(int position) {
        return fensiFragments.get(position);
    }

    @Override
    public int getCount() {
        return fensiFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fensiFragments.get(position).getTitle();
    }

    /**
     * Calls getFans(param, true) on each page in list order. The pages are created in the
     * constructor, so they exist even before the pager has shown them.
     */
    public void refresh(String param) {
        for (int i = 0; i < fensiFragments.size(); i++) {
            fensiFragments.get(i).getFans(param,true);
        }}
}
