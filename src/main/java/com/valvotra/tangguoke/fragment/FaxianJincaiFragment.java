/*
 * Shows a swipeable set of pages with a tab strip above them. The pager gets its pages from
 * AdapterFaxianPage, and the TabLayout is wired to the pager so each page has a tab. All setup
 * runs in onViewCreated, once the base class has returned the root view for the layout id chosen
 * in onCreateView.
 */
package com.valvotra.tangguoke.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.viewpager.AdapterFaxianPage;
import com.valvotra.tangguoke.base.BaseFragment;

public class FaxianJincaiFragment extends BaseFragment {
    private AdapterFaxianPage adapterFaxianPage;
    private float downX;
    private LinearLayoutManager linearLayoutManager;
    private float nowSelect;
    private TabLayout tabLayout;
    @BindView(R.id.vp_fxjc)
    ViewPager vp_fxjc;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id is set before calling super, and super.onCreateView then returns the root
        // view.
        setLayoutId(R.layout.fragment_fxjc);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife binds the annotated pager first; initView then takes the pager and the tab
        // strip from the same root view by id.
        ButterKnife.bind(this,getmRootView());
        initView(getmRootView());
    }

    private void initView(View v_content) {
        vp_fxjc =v_content.findViewById(R.id.vp_fxjc);
        tabLayout =v_content.findViewById(R.id.tab_Layout);
        // With the child fragment manager, the page fragments belong to this fragment, so their
        // lifecycle follows it rather than the activity's.
        adapterFaxianPage=new AdapterFaxianPage(getChildFragmentManager());
        linearLayoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        vp_fxjc.setAdapter(adapterFaxianPage);
        // This runs after setAdapter, so the tabs are built from the adapter's pages at once, and
        // tab selection and the current page stay in step.
        tabLayout.setupWithViewPager(vp_fxjc);
    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh() {

    }
}
