/*
 * Commission settlement detail screen: tabs over a ViewPager whose pages come from
 * AdapterJieSuanViewPager, plus a full-screen month-picker popup. initData connects the adapter to
 * the pager and the tabs, then initPop builds the popup around a WheelView of three month entries.
 * Picking an entry passes its text to adapter.refresh. Opening the popup dims the window to 0.5
 * alpha, and every dismissal restores it to 1.0.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterJieSuanViewPager;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.ScreenUtils;
import com.valvotra.tangguoke.util.TimeUtil;
import com.valvotra.tangguoke.util.ViewUtil;
import com.valvotra.tangguoke.view.WheelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YongjinjiesuanActivity extends BaseActivity {

    @BindView(R.id.titleText)
    TextView titleText;
    /**
     * Created in initData before initPop. The wheel listener calls refresh on it.
     */
    AdapterJieSuanViewPager adapterJieSuanViewPager;
    @BindView(R.id.vp_jiesuan)
    ViewPager vp_jiesuan;
    @BindView(R.id.tab_Layout)
    TabLayout tabLayout;
    /**
     * The popup view, the window and the wheel are built once in initPop and reused on every open.
     */
    private View popView;
    private PopupWindow popData;
    private WheelView wl_data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjjsmx);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        popData.dismiss();
    }

    @Override
    public void initView() {
        super.initView();
        titleText.setText("佣金结算明细");
    }

    @Override
    public void initData() {
        super.initData();
        adapterJieSuanViewPager = new AdapterJieSuanViewPager(getSupportFragmentManager());
        vp_jiesuan.setAdapter(adapterJieSuanViewPager);
        tabLayout.setupWithViewPager(vp_jiesuan);
        // Runs after the adapter exists, because the wheel listener built here refers to it.
        initPop();
    }

    /**
     * The switch acts only on backImage and iv_data. Any other id that reaches it does nothing.
     */
    @OnClick({R.id.backImage, R.id.iv_data, R.id.iv_wen})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.iv_data:
               // Anchored to the decor view at the top. The popup was sized to the full screen in
               // initPop.
               popData.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
                ViewUtil.backgroundAlpha(0.5f, getActivity());
                break;
        }
    }

    private void initPop() {
        popView = View.inflate(this, R.layout.chose_date, null);
        // Width and height both come from ScreenUtils, so the popup covers the whole screen.
        popData = new PopupWindow(popView, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        // 设置PopupWindow的动画
        popData.setAnimationStyle(R.style.popupwindow_anim_style);
        // Cancel and sure both only dismiss. The month choice has already been applied by the
        // wheel listener when the selection changed.
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popData.dismiss();
            }
        });

        popView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popData.dismiss();
            }
        });
        wl_data = popView.findViewById(R.id.wl_data);
        wl_data.setOffset(1);
        List<String> items = new ArrayList<>();
        // Three entries from TimeUtil.getMonthAgo with offsets -1, 0 and 1 from the current date.
        items.add(TimeUtil.getMonthAgo(new Date(), -1));
        items.add(TimeUtil.getMonthAgo(new Date(), 0));
        items.add(TimeUtil.getMonthAgo(new Date(), 1));
        wl_data.setItems(items);
        // Starts on index 1, the entry built with offset 0.
        wl_data.setSeletion(1);
        wl_data.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The chosen entry's text is passed to the pager adapter unchanged.
                adapterJieSuanViewPager.refresh(item);
            }
        });
        // Restores full opacity on every dismissal path, including both buttons.
        popData.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.backgroundAlpha(1.0f, getActivity());
            }
        });
    }
}
