/*
 * Shows fan lists in tabbed pages and offers a dropdown under the title that picks a member
 * filter. initView attaches AdapterFensiViewPager to the ViewPager and links the tabs to it.
 * Tapping the title detail builds the popup on first use and shows it under that view. Each popup
 * option sets the title text, colours itself yellow and the other two grey, passes its filter code
 * to the adapter's refresh, and then closes the popup.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.viewpager.AdapterFensiViewPager;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.ViewUtil;

public class FenSiActivity extends BaseActivity implements TitleInterface, View.OnClickListener{
    @BindView(R.id.tab_Layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_fensi)
    ViewPager vp_fensi;
    @BindView(R.id.titleDetail)
    TextView tv_detail;
    private AdapterFensiViewPager adapterFensiViewPager;
    /**
     * The popup and the views below stay null until initPop first runs. onClick relies on them,
     * which holds because only the popup's options use this activity as their click listener.
     */
    private PopupWindow popupWindow;
    View popView;
    TextView tv_cj;
    TextView tv_tg;
    TextView tv_qb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fensi);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtil.initTitleView(this, "粉丝", "全部会员", null, this);

        adapterFensiViewPager = new AdapterFensiViewPager(getSupportFragmentManager());
        vp_fensi.setAdapter(adapterFensiViewPager);
        // All three tabs are kept, so the member filter's refresh reaches each of them.
        vp_fensi.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(vp_fensi);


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
        // initPop must run before showing, because popupWindow is created lazily and is null on
        // the first tap.
        initPop();
        popupWindow.showAsDropDown(findViewById(R.id.titleDetail), 0, 0);
    }

    private void initPop() {
        if (popupWindow == null) {
            // The size is taken from the title detail view when the popup is first opened: the
            // same width and twice its height. It is not recomputed later, even after the title
            // text changes.
            popupWindow = new PopupWindow(findViewById(R.id.titleDetail).getWidth(), findViewById(R.id.titleDetail).getHeight() * 2);
            popView = View.inflate(this, R.layout.fensipop, null);
            popupWindow.setContentView(popView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            tv_cj = popView.findViewById(R.id.tv_cjhy);
            tv_tg = popView.findViewById(R.id.tv_tghy);
            tv_qb = popView.findViewById(R.id.tv_qbhy);
            // All three options share this activity's onClick, which tells them apart by id.
            tv_tg.setOnClickListener(this);
            tv_cj.setOnClickListener(this);
            tv_qb.setOnClickListener(this);

            // A background drawable is set together with outside touchability so that a tap
            // outside the popup dismisses it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }




    @Override
    public void rightImageClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_qbhy:
                // Before the first selection the title already shows this same label, as set in
                // initView.
                tv_detail.setText("全部会员");
                tv_qb.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
                tv_tg.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                tv_cj.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                // The adapter receives each option's filter code as a string: "0" here, "1" and
                // "2" for the other two options.
                adapterFensiViewPager.refresh("0");
                popupWindow.dismiss();
                break;
            case R.id.tv_cjhy:
                tv_detail.setText("超级会员");
                tv_qb.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                tv_tg.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                tv_cj.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
                adapterFensiViewPager.refresh("1");
                popupWindow.dismiss();
                break;
            case R.id.tv_tghy:
                tv_detail.setText("糖果会员");
                tv_tg.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
                tv_cj.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                tv_qb.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                adapterFensiViewPager.refresh("2");
                popupWindow.dismiss();
                break;
        }
    }
}
