/*
 * Displays the account's earnings summary. onCreate binds the views and sets up the title bar with
 * a help icon. It then requests userAccountOverView once and writes its fields into the text
 * views, prefixing money values with the currency sign while order counts are set without it. The
 * three clickable rows open the settlement detail, withdrawal record and withdrawal screens, and
 * back closes this one.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.model.reqinfo.ShouYiInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ShouYiActivity extends BaseActivity implements TitleInterface
{
	@BindView(R.id.tv_leiji)
	TextView tv_leiji;
	/**
	 * The field name differs from its layout id tv_jiesuanshouru; it receives the last-month
	 * estimate.
	 */
	@BindView(R.id.tv_jiesuanshouru)
	TextView tv_jiesuanshouyi;
	@BindView(R.id.tv_yugushouyi)
	TextView tv_yugushouyi;
	@BindView(R.id.tv_yugushouru)
	TextView tv_yugushouru;
	@BindView(R.id.tv_fukuanbishu)
	TextView tv_fukuanbishu;
	/**
	 * Fields ending in 2 hold the previous day's figures, and their unsuffixed partners hold the
	 * current day's, as filled in initData.
	 */
	@BindView(R.id.tv_fukuanbishu2)
	TextView tv_fukuanbishu2;
	@BindView(R.id.tv_yuguyongjing)
	TextView tv_yuguyongjing;
	@BindView(R.id.tv_yuguyongjing2)
	TextView tv_yuguyongjing2;
	@BindView(R.id.tv_fenxiangzhuan)
	TextView tv_fenxiangzhuan;
	@BindView(R.id.tv_fenxiangzhuan2)
	TextView tv_fenxiangzhuan2;
	@BindView(R.id.tv_money)
	TextView tv_money;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouyi);
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void initView()
	{
		super.initView();
		ViewUtil.initTitleView(this, "糖果课收益", "", ContextCompat.getDrawable(this, R.drawable.mine_help_white), this);

	}

	@Override
	public void initData()
	{
		super.initData();
		NetUtils.getNetReq().userAccountOverView().enqueue(new MyCallBackInterface<ShouYiInfo>()
		{
			@Override
			public void onMyResponse(Call<ShouYiInfo> call, Response<ShouYiInfo> response)
			{
				// All values come from one DataBean; a failed request leaves every view at its
				// layout default.
				ShouYiInfo.DataBean item = response.body().getData();
				tv_leiji.setText("累计结算收益￥" + item.getTotalAmount());
				tv_jiesuanshouyi.setText("￥" + item.getLastMonthEstimate());
				tv_yugushouyi.setText("￥" + item.getThisMonthEstimate());
				tv_yugushouru.setText("￥" + item.getLastDayEstimate());
				tv_fukuanbishu.setText(item.getThisDayPayOrder());
				tv_yuguyongjing.setText("￥" + item.getThisDayEstimate());
				tv_fenxiangzhuan.setText("￥" + item.getThisDayOther());
				tv_fukuanbishu2.setText(item.getLastDayPayOrder());
				tv_yuguyongjing2.setText("￥" + item.getLastDayEstimate());
				tv_fenxiangzhuan2.setText("￥" + item.getLastDayOther());
				tv_money.setText("￥" + item.getUsableAmount());
			}

			@Override
			public void onMyFailure(Call<ShouYiInfo> call, Throwable t)
			{

			}
		});
	}

	@Override
	public void backClick()
	{
		finish();
	}

	@Override
	public void rightImageClick()
	{

	}

	@Override
	public void titleDetailClick()
	{

	}

	/**
	 * Each id maps to one target screen, and ids not listed here never reach this method.
	 */
	@OnClick({R.id.ly_yjjsmx, R.id.ly_txjl, R.id.tv_tixian})
	public void onClickView(View view)
	{
		switch (view.getId())
		{
			case R.id.ly_yjjsmx:
				showActivity(YongjinjiesuanActivity.class);
				break;
			case R.id.ly_txjl:
				showActivity(TxjlActivity.class);
				break;
			case R.id.tv_tixian:
				showActivity(TixianActivity.class);
				break;
		}
	}
}
