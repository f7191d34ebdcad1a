/*
 * Shows a paged product list for one goods type taken from the launching intent, and reloads it
 * whenever a sort option changes. The sort bar set up by ViewUtil.initPaixu calls back into the
 * Paixu methods. Most of them go through resetList, which clears the items and restarts paging
 * before initList fetches a page with the cids request and appends it to adapterGoods. The
 * dropdown popup built in initPop offers more sort orders through the same path. listPage and
 * goodsType are shared state: every request uses the current goodsType and advances listPage
 * before sending it.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterGoods;
import com.valvotra.tangguoke.adapter.AdapterHome;
import com.valvotra.tangguoke.adapter.AdapterSearchPop;
import com.valvotra.tangguoke.model.appinfo.UserInfo;
import com.valvotra.tangguoke.model.reqinfo.ZhuTiShangPing;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.myinterface.TitleInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsTypeActivity extends BaseActivity implements ViewUtil.Paixu, TitleInterface {
    GridLayoutManager gridLayoutManager;
    AdapterHome adapterHome;
    AdapterGoods adapterGoods;
    private RecyclerView ry_searchPop;
    private View searchPopView;

    @BindView(R.id.ry_data)
    XRecyclerView ry_data;
    /**
     * Last page number requested, where 0 means nothing has been fetched yet. initList
     * pre-increments it, so the first request after a reset asks for page 1.
     */
    private int listPage = 0;
    /**
     * Type sent with every list request. It stays empty until an intent carries INTENT_TYPE, and
     * keeps its last value when a later intent lacks that extra.
     */
    private String goodsType = "";
    private String orderBy = "";
    /**
     * The latest list request; a reply to an earlier one, overtaken by a new sort, is dropped.
     */
    private Call<ZhuTiShangPing> listCall;
    private PopupWindow searchPop;
    AdapterSearchPop adapterSearchPop;
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_TYPE = "type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goostype);
        ButterKnife.bind(this);
        initView();
        initIntent(getIntent());
        ViewUtil.initPaixu(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only updates the title and goodsType. The items already shown stay until a
        // sort callback reloads them.
        initIntent(intent);
        ViewUtil.initPaixu(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        // One layout manager is kept for the life of the screen; zhanshifangshi changes only its
        // span count when it switches between the two adapters.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        adapterGoods = new AdapterGoods(this, R.layout.adapter_goods, new ArrayList<>());
        // adapterHome receives the list object returned by adapterGoods.getDatas(). initList and
        // resetList reach the data through adapterGoods and notify the adapter that ry_data shows.
        adapterHome = new AdapterHome(this, R.layout.adapter_home, adapterGoods.getDatas());
        ViewUtil.initLoadMore(ry_data);
        ry_data.setLayoutManager(gridLayoutManager);
        ry_data.setAdapter(adapterGoods);
        ry_data.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                initList(orderBy);
            }
        });
        initData();
        initPop();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void zonghexuanzhong() {
        // The overall order starts again from page 1, like the other sort callbacks.
        resetList("");
    }

    @Override
    public void zonghezhankan() {
        Log.i(TAG, "zonghezhankan: ");
        searchPop.showAsDropDown(findViewById(R.id.ly_zonghe), 0, 0);
    }

    @Override
    public void juanhouUp() {
        resetList("price_asc");
    }

    @Override
    public void juanhouDown() {
        resetList("price_des");
    }

    @Override
    public void xiaoliangUp() {
        resetList("total_sales_asc");
    }

    @Override
    public void xiaoliangDown() {
        resetList("total_sales_des");
    }

    @Override
    public void zhanshifangshi(int type) {
        // Type 2 gives a two-column grid with adapterHome, type 1 gives a single column with
        // adapterGoods, and any other value leaves the list as it is.
        if (type == 2) {
            gridLayoutManager.setSpanCount(2);
            ry_data.setAdapter(adapterHome);
            Log.i(TAG, "zhanshifangshi: 2");
        } else if (type == 1) {
            gridLayoutManager.setSpanCount(1);
            ry_data.setAdapter(adapterGoods);
            Log.i(TAG, "zhanshifangshi: 1");
        }
    }

    private void initPop() {
        adapterSearchPop = new AdapterSearchPop(this, R.layout.adapter_layout_paixu_pop, new ArrayList<>());

        searchPopView = View.inflate(this, R.layout.layout_paixu_pop, null);
        ry_searchPop = searchPopView.findViewById(R.id.ry_searchPop);
        ry_searchPop.setAdapter(adapterSearchPop);
        ry_searchPop.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The popup is full width with a fixed height of 160 dp converted to pixels, and touches
        // outside it dismiss it.
        searchPop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dip2px(this, 160));
        searchPop.setOutsideTouchable(true);
        searchPop.setContentView(searchPopView);
        searchPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        adapterSearchPop.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position chooses the order string sent to the server: 0 clears the order, 1
                // and 2 give coupon value descending and ascending, 3 and 4 give estimateIncome
                // descending and ascending. Any other position does nothing.
                switch (position) {
                    case 0:
                        resetList("");
                        break;
                    case 1:
                        resetList("coupon_value_des");
                        break;
                    case 2:
                        resetList("coupon_value_asc");
                        break;
                    case 3:
                        resetList("estimateIncome_des");
                        break;
                    case 4:
                        resetList("estimateIncome_asc");
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void initIntent(Intent intent) {
        if (intent.hasExtra(INTENT_TITLE)) {
            ViewUtil.initTitleView(getActivity(), intent.getStringExtra(INTENT_TITLE), "", null, this);
            // The extra is removed after use, so calling initIntent again with the same intent
            // leaves the title untouched.
            intent.removeExtra(INTENT_TITLE);
        }
        if (intent.hasExtra(INTENT_TYPE)) {
            goodsType = intent.getStringExtra(INTENT_TYPE);
            intent.removeExtra(INTENT_TYPE);
        }
    }

    public void initList(String orderBy) {
        this.orderBy = orderBy;
        // The page number is incremented before it is sent, so after resetList sets listPage to 0
        // the request carries "1". The user id comes from the UserInfo singleton.
        Call<ZhuTiShangPing> call = NetUtils.getNetReq().cids(UserInfo.getInstance().getUserId(), goodsType, String.valueOf(++listPage), orderBy);
        listCall = call;
        call.enqueue(new MyCallBackInterface<ZhuTiShangPing>() {
            @Override
            public void onMyResponse(Call<ZhuTiShangPing> call, Response<ZhuTiShangPing> response) {
                if (call != listCall) {
                    return;
                }
                // New items are always appended, never replaced; resetList is what clears them
                // before a fresh sort. A failed call takes listPage back, so the next load-more asks
                // for the same page again.
                adapterGoods.getDatas().addAll(response.body().getData());
                ry_data.getAdapter().notifyDataSetChanged();
                ry_data.loadMoreComplete();
            }

            @Override
            public void onMyFailure(Call<ZhuTiShangPing> call, Throwable e) {
                if (call != listCall) {
                    return;
                }
                listPage--;
                ry_data.loadMoreComplete();
            }
        });
    }

    private void resetList(String order) {
        // Both steps must come before initList. Resetting the counter makes the next request page
        // 1, and clearing the items keeps the newly sorted page from being appended to the old
        // order.
        listPage = 0;
        adapterGoods.getDatas().clear();
        ry_data.getAdapter().notifyDataSetChanged();
        initList(order);
    }

    @Override
    public void backClick() {
        finish();
    }

    @Override
    public void rightImageClick() {

    }

    @Override
    public void titleDetailClick() {

    }
}
