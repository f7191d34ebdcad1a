/*
 * Supplies a ViewPager with four fixed FaxianjincaiFragment pages, created once in the constructor
 * with indexes 0 to 3 and their tab titles. getItem and getPageTitle read from the same list, so
 * position n gives both the fragment and the title built from newInstance(n).
 */
package com.valvotra.tangguoke.adapter.viewpager;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valvotra.tangguoke.fragment.viewpager.FaxianjincaiFragment;

import java.util.ArrayList;
import java.util.List;

public class AdapterFaxianPage extends MyFragmentPagerAdapter{

    List<FaxianjincaiFragment> faxianJincaiFragments = new ArrayList<>();

    public AdapterFaxianPage(FragmentManager fm) {
        super(fm);
        // setTitle's result is cast back to FaxianjincaiFragment so the chained call can be stored
        // in the typed list.
        faxianJincaiFragments.add((FaxianjincaiFragment) FaxianjincaiFragment.newInstance(0).setTitle("每日爆款"));
        faxianJincaiFragments.add((FaxianjincaiFragment) FaxianjincaiFragment.newInstance(1).setTitle("趣分享"));
        faxianJincaiFragments.add((FaxianjincaiFragment) FaxianjincaiFragment.newInstance(2).setTitle("宣传素材"));
        faxianJincaiFragments.add((FaxianjincaiFragment) FaxianjincaiFragment.newInstance(3).setTitle("糖果学院"));
    }

    @Override
    public Fragment getItem(int position) {
        return faxianJincaiFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return faxianJincaiFragments.get(position).getTitle();
    }

    @Override
    public int getCount() {
        // Fixed at four to match the fragments added in the constructor.
        return 4;
    }

}
