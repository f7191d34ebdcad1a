/*
 * Shows orders in tabs backed by a ViewPager, and lets the user pick a month from a wheel in a
 * full-screen popup opened from the title bar's right image. initView must run before initPop,
 * because the popup is built around the view inflated there. Choosing a wheel item passes its
 * label to AdapterOrderPage.refresh. The background is dimmed while the popup is shown and
 * restored when it is dismissed.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.viewpager.AdapterOrderPage;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.TimeUtil;
import com.valvotra.tangguoke.util.ViewUtil;
import com.valvotra.tangguoke.view.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderActivity extends BaseActivity implements TitleInterface {
    @BindView(R.id.tab_Layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    private View popView;
    private PopupWindow popData;
    private AdapterOrderPage adapterOrderPage;
    private LinearLayoutManager linearLayoutManager;
    private WheelView wl_data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initView();
        initPop();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        popData.dismiss();
    }

    @Override
    public void initView() {
        super.initView();
        // This view is inflated here because initPop needs it to exist already; onCreate keeps
        // that order.
        popView = View.inflate(this, R.layout.chose_date, null);
        ViewUtil.initTitleView(this, "订单", "", ContextCompat.getDrawable(this, R.drawable.order_right), this);
        adapterOrderPage = new AdapterOrderPage(getSupportFragmentManager());
        vp_order.setAdapter(adapterOrderPage);
        // All four pages stay created, so that a month picked on one tab reaches the other three.
        vp_order.setOffscreenPageLimit(3);
        // The tabs are created from the pager adapter's pages, so the tab row follows
        // AdapterOrderPage's page count.
        tabLayout.setupWithViewPager(vp_order);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void backClick() {
        finish();
    }

    @Override
    public void titleDetailClick() {

    }

    @Override
    public void rightImageClick() {
        // The popup is anchored to the window's decor view at the top. Background alpha drops to
        // 0.5 here and is set back to 1 by the dismiss listener from initPop.
        popData.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
        ViewUtil.backgroundAlpha(0.5f, getActivity());
    }

    private void initPop() {
        // Sized to the full screen width and height so it covers the whole activity.
        popData = new PopupWindow(popView, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        popData.setAnimationStyle(R.style.popupwindow_anim_style);

        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popData.dismiss();
            }
        });
        // Confirm only closes the popup, because the wheel listener has already passed any
        // selection on.
        popView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popData.dismiss();
            }
        });
        wl_data = popView.findViewById(R.id.wl_data);
        wl_data.setOffset(1);
        List<String> items = new ArrayList<>();
        // Three labels from TimeUtil.getMonthAgo with offsets -1, 0 and 1 against the current
        // date, in that order.
        items.add(TimeUtil.getMonthAgo(new Date(), -1));
        items.add(TimeUtil.getMonthAgo(new Date(), 0));
        items.add(TimeUtil.getMonthAgo(new Date(), 1));
        wl_data.setItems(items);
        // Index 1 selects the middle label, the one built with offset 0.
        wl_data.setSeletion(1);
        wl_data.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Each selection immediately passes the chosen label to the page adapter, even
                // before the popup is closed.
                adapterOrderPage.refresh(item);
            }
        });
        popData.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.backgroundAlpha(1, getActivity());
            }
        });
    }
}
