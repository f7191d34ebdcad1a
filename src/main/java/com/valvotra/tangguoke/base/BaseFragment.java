package com.valvotra.tangguoke.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment上一级. A subclass either sets its layout id before super.onCreateView, which then
 * inflates and keeps the root view, or inflates its own. onVisible runs each time the fragment
 * comes into the user's sight while resumed: as the current page of a ViewPager, when shown after
 * a hide, and when its screen comes back to the front.
 */
public abstract class BaseFragment extends Fragment {

    public String TAG = this.getClass().getSimpleName();
    private int layoutId;
    private View mRootView;
    /**
     * Page title, for the pager adapters that show fragments as tabs.
     */
    private String title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(layoutId, container, false);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    protected void onVisible() {
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public View getmRootView() {
        return mRootView;
    }

    public void initView() {
    }

    public void initData() {
    }

    public abstract void refresh();

    public BaseFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    protected void showActivity(Class c) {
        startActivity(new Intent(getActivity(), c).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
