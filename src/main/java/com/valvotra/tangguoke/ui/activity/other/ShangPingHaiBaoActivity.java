/*
 * Builds a share-poster screen for the product held in GoodsDetalActivity.homeInfo. It fills
 * price, coupon and thumbnail views from that static object and lists the product's small images
 * in a horizontal grid. It also fires two network requests: one for the share text that the copy
 * button puts on the clipboard, and one for the QR image and invitation code. iv_gou and the image
 * adapter form a two-way choice: while iv_gou is selected, the whole ly_zhutu layout is shared as
 * an image; otherwise only the checked image's URL is shared. ButterKnife must bind the layout
 * before initView runs, because every field it touches is injected.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterShareImage;
import com.valvotra.tangguoke.dialog.DialogManager;
import com.valvotra.tangguoke.model.ImageCheckInfo;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.ShareInfo;
import com.valvotra.tangguoke.model.reqinfo.GaoYongInfo;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.ui.activity.goods.GoodsDetalActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ShareUtil;
import com.valvotra.tangguoke.util.StringUtil;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ShangPingHaiBaoActivity extends BaseActivity implements TitleInterface
{
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_zsj)
	TextView tv_zsj;
	@BindView(R.id.tv_jhj)
	TextView tv_jhj;
	@BindView(R.id.tv_content)
	TextView tv_content;
	@BindView(R.id.tv_copyTkl)
	TextView tv_copyTkl;
	@BindView(R.id.tv_sharePic)
	TextView tv_sharePic;
	@BindView(R.id.tv_yugu)
	TextView tv_yugu;
	@BindView(R.id.tv_smallAfterPrice)
	TextView tv_smallAfterPrice;
	@BindView(R.id.tv_smallPrice)
	TextView tv_smallPrice;
	@BindView(R.id.iv_erweima)
	ImageView iv_erweima;
	@BindView(R.id.tv_youhuijuan)
	TextView tv_youhuijuan;
	@BindView(R.id.iv_small)
	ImageView iv_small;

	@BindView(R.id.ly_zhutu)
	LinearLayout ly_zhutu;
	@BindView(R.id.ry_image)
	RecyclerView ry_image;
	@BindView(R.id.iv_gou)
	ImageView iv_gou;
	@BindView(R.id.tv_yqm)
	TextView tv_yqm;

	GridLayoutManager gridLayoutManager;
	AdapterShareImage adapterShareImage;
	/**
	 * Share text returned by the hc request. It stays empty until a response with code "200"
	 * arrives, and the copy button checks for emptiness to tell whether the data is ready.
	 */
	private String tkl = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_sphb);
		ButterKnife.bind(this);
		// Unlike the other screens, initData is not called here; initView ends by calling initCopy
		// and initData itself.
		initView();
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
		ViewUtil.initTitleView(getActivity(), "商品海报", "", null, this);
		// Reads the static product snapshot set by GoodsDetalActivity, so this screen assumes that
		// object was populated before it was opened.
		tv_title.setText(GoodsDetalActivity.homeInfo.getTitle());
		tv_zsj.setText("【在售价】" + GoodsDetalActivity.homeInfo.getReserve_price());
		tv_jhj.setText("【券后价】" + GoodsDetalActivity.homeInfo.getCoupon_after_price());
		tv_yugu.setText("佣金预估￥" + GoodsDetalActivity.homeInfo.getEstimateIncome());
		tv_smallAfterPrice.setText(GoodsDetalActivity.homeInfo.getCoupon_after_price());
		tv_smallPrice.setText(GoodsDetalActivity.homeInfo.getReserve_price());
		tv_smallPrice.getPaint().setFlags(tv_smallPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);////中划线
		tv_youhuijuan.setText("券￥" + GoodsDetalActivity.homeInfo.getCoupon_value());

		ViewUtil.loadImage(getActivity(), GoodsDetalActivity.homeInfo.getPict_url(), iv_small);

		// Three spans with horizontal orientation give three rows that scroll sideways; for
		// example, nine images fill three columns of three.
		gridLayoutManager = new GridLayoutManager(getActivity(), 3);
		gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
		ry_image.setLayoutManager(gridLayoutManager);
		adapterShareImage = new AdapterShareImage(getActivity(), R.layout.adapter_share_image, new ArrayList<>());
		// Every image starts unchecked, which matches iv_gou being selected below, so the poster
		// layout is the default share target.
		for (int i = 0; i < GoodsDetalActivity.homeInfo.getSmall_images().size(); i++)
		{
			adapterShareImage.getDatas().add(new ImageCheckInfo(GoodsDetalActivity.homeInfo.getSmall_images().get(i), false));
		}
		ry_image.setAdapter(adapterShareImage);
		adapterShareImage.notifyDataSetChanged();
		iv_gou.setSelected(true);

		// Both requests are enqueued back to back, so their callbacks may arrive in either order.
		// Each callback touches separate views, so the order does not change the result.
		initCopy();
		initData();
	}

	@Override
	public void initData()
	{
		super.initData();
		adapterShareImage.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
			{
				// Tapping a thumbnail switches out of poster mode. Which image becomes checked is
				// handled inside the adapter and is read back later through getOneCheck.
				iv_gou.setSelected(false);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
			{
				// Returning false leaves long presses unconsumed.
				return false;
			}
		});

		NetUtils.getNetReq().shareInfo().enqueue(new MyCallBackInterface<ShareInfo>()
		{
			@Override
			public void onMyResponse(Call<ShareInfo> call, Response<ShareInfo> response)
			{
				// Fills the QR image and invitation code; if the request fails, these views keep
				// whatever the layout shows initially.
				ViewUtil.loadImage(getActivity(),response.body().getData().getDownLoadURL(),iv_erweima);
				tv_yqm.setText("邀请码："+response.body().getData().getInvidingCode());
			}

			@Override
			public void onMyFailure(Call<ShareInfo> call, Throwable t)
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


	private void initCopy()
	{
		NetUtils.getNetReq().hc(GoodsDetalActivity.homeInfo.getNum_iid()).enqueue(new MyCallBackInterface<GaoYongInfo>()
		{
			@Override
			public void onMyResponse(Call<GaoYongInfo> call, Response<GaoYongInfo> response)
			{
				// Only a "200" code updates tkl and the displayed text. Any other code leaves both
				// unchanged, so the copy button keeps reporting that data is not ready.
				if (response.body().getCode().equals(InfoCommon.RESULT_OK))
				{
					tkl = response.body().getData().getTbk();
					tv_content.setText("复制这条消息" + response.body().getData().getTbk() + "\n打开【手机淘宝】即可查看");

				}

			}

			@Override
			public void onMyFailure(Call<GaoYongInfo> call, Throwable t)
			{

			}
		});
	}

	@OnClick({R.id.tv_copyTkl, R.id.tv_sharePic, R.id.iv_gou, R.id.tv_gz})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_copyTkl:
				if(TextUtils.isEmpty(tkl)){
					showToast("暂未获取到数据，请稍后");
				}else{
					StringUtil.setStringToClipBoard(tkl);
					showToast("复制成功");
				}
				break;
			case R.id.tv_sharePic:
				Log.i(TAG, "onClick: "+iv_gou.isSelected());
				// Selected iv_gou means poster mode, where ly_zhutu itself is passed with no URLs.
				// Otherwise no view is passed, only the checked image's URL.
				if (iv_gou.isSelected())
				{
					ShareUtil.shareImage(getActivity(), ly_zhutu, null);
				} else
				{
					if(adapterShareImage.getOneCheck()!=null){
						ShareUtil.shareImage(getActivity(), null, new String[]{adapterShareImage.getOneCheck().getUrl()});
					}else{
						showToast("您未选中任何图片");
					}
				}
				break;
			case R.id.iv_gou:
				// Returns to poster mode and clears the thumbnail checks through cancleAll, so the
				// two share modes stay exclusive.
				iv_gou.setSelected(true);
				adapterShareImage.cancleAll();
				break;
			case R.id.tv_gz:
				// tv_gz has no field; it is bound only for this click, which opens a hint dialog
				// explaining how the commission figure is computed.
				DialogManager.getInstance().
						showHint("计算规则\n此处展示高佣为卖家设置的佣金不同用户申请到的佣金不同" +
								"最终以实际结算结果为准", getActivity(), null);
				break;

		}
	}
}
