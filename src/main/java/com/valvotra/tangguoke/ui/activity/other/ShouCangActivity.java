/*
 * Shows the user's favorite goods. initView sets up an XRecyclerView with a one-column staggered
 * layout, the AdapterGoods list and a title bar whose back button closes the screen. initData then
 * requests the favorites list once and appends the returned items to the adapter. Nothing appears
 * until that request succeeds, and a failure leaves the list empty.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterGoods;
import com.valvotra.tangguoke.model.reqinfo.FavoriteInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ShouCangActivity extends BaseActivity
{
	@BindView(R.id.ry_shoucang)
	XRecyclerView ry_shoucang;

	AdapterGoods adapterGoods;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoucang);
		ButterKnife.bind(this);
		initView();
		initData();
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
		adapterGoods = new AdapterGoods(this, R.layout.adapter_goods, new ArrayList<>());
		ViewUtil.initLoadMore(ry_shoucang);
		// One span in vertical orientation lays the items out as a single scrolling column.
		ry_shoucang.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		ry_shoucang.setAdapter(adapterGoods);

		ViewUtil.initTitleView(this, "我的收藏", "", null, new TitleInterface()
		{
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
		});
	}

	@Override
	public void initData()
	{
		super.initData();
		initList();
	}


	private void initList()
	{
		NetUtils.getNetReq().list().enqueue(new MyCallBackInterface<FavoriteInfo>()
		{
			@Override
			public void onMyResponse(Call<FavoriteInfo> call, Response<FavoriteInfo> response)
			{
				// addAll appends to whatever the adapter already holds, and notifyDataSetChanged
				// redraws the whole list rather than only the newly added range.
				adapterGoods.getDatas().addAll(response.body().getData());
				adapterGoods.notifyDataSetChanged();
			}

			@Override
			public void onMyFailure(Call<FavoriteInfo> call, Throwable t)
			{

			}
		});
	}

}
