/*
 * Runs a product keyword search screen. An idle panel shows hot keywords from the server and
 * locally stored history, and a results panel is filled by paged POST requests. The search button,
 * a tapped keyword, an intent extra, load-more, the coupon switch and the sort controls all end in
 * getSearchData, which sends the keyword, page counter and sort key and appends the results to
 * adapterGoods. listPage and nowSort are shared state: sort and switch changes reset the page and
 * clear the list before fetching, while load-more only advances the page. onCreate calls initView
 * before initIntent so the adapters and views exist when a search from an intent runs.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.valvotra.tangguoke.HistoryDatabase;
import com.valvotra.tangguoke.MyApplication;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.adapter.AdapterGoods;
import com.valvotra.tangguoke.adapter.AdapterHome;
import com.valvotra.tangguoke.adapter.AdapterSearch;
import com.valvotra.tangguoke.adapter.AdapterSearchPop;
import com.valvotra.tangguoke.layoutmanager.FlowLayoutManager;
import com.valvotra.tangguoke.model.InfoCommon;
import com.valvotra.tangguoke.model.reqinfo.ReSouInfo;
import com.valvotra.tangguoke.model.reqinfo.ZhuTiShangPing;
import com.valvotra.tangguoke.myinterface.CallInterface;
import com.valvotra.tangguoke.myinterface.MyCallBackInterface;
import com.valvotra.tangguoke.ui.activity.BaseActivity;
import com.valvotra.tangguoke.util.NetUtils;
import com.valvotra.tangguoke.util.ViewUtil;
import com.valvotra.tangguoke.view.MySwitch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements ViewUtil.Paixu {

    @BindView(R.id.ry_rm)
    RecyclerView ry_rm;
    @BindView(R.id.ry_lishi)
    RecyclerView ry_lishi;
    @BindView(R.id.tv_qingchu)
    TextView tv_qingchu;
    @BindView(R.id.my_swith)
    MySwitch my_swith;
    @BindView(R.id.ry_search)
    XRecyclerView ry_search;
    @BindView(R.id.ly_input)
    AutoLinearLayout ly_input;
    @BindView(R.id.ly_noInput)
    AutoLinearLayout ly_noInput;
    @BindView(R.id.et_search)
    EditText et_search;


    AdapterGoods adapterGoods;
    /**
     * Shows the same results in a two-column grid; see its construction below.
     */
    AdapterHome adapterHome;
    /**
     * Last submitted keyword. Load-more and resetList fetch with this value, not with the current
     * text of the box.
     */
    String search;
    GridLayoutManager gridLayoutManager;

    AdapterSearch adapter_rm;
    AdapterSearch adapter_lishi;
    AdapterSearchPop adapterSearchPop;
    private HistoryDatabase historyDatabase;
    /**
     * Last page requested. getSearchData pre-increments it, so a reset to 0 makes the next request
     * ask for page 1, and each load-more after that asks for 2, 3 and so on.
     */
    private int listPage;
    public static final String INTENT_SEARCH = "intentSearch";
    private String intentString;

    private PopupWindow searchPop;
    private RecyclerView ry_searchPop;
    private View searchPopView;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Sort key sent as "sort". It starts empty and only resetList replaces it, so it carries over
     * to every load-more page until another sort is chosen.
     */
    private String nowSort="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        initIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
    }

    @Override
    public void initView() {
        super.initView();

        // History keywords are kept in a local database named "history", which outlives the
        // activity.
        historyDatabase = new HistoryDatabase(getActivity(), "history");
        ry_rm.setLayoutManager(new FlowLayoutManager(this, false));
        ry_lishi.setLayoutManager(new FlowLayoutManager(this, false));

        adapter_rm = new AdapterSearch(this, R.layout.adapter_search, new ArrayList<>());
        adapter_lishi = new AdapterSearch(this, R.layout.adapter_search, new ArrayList<>());
        ry_rm.setAdapter(adapter_rm);
        ry_lishi.setAdapter(adapter_lishi);

        ViewUtil.initPaixu(this, this);
        adapterGoods = new AdapterGoods(this, R.layout.adapter_goods, new ArrayList<>());
        // Receives adapterGoods.getDatas(), the list every search appends to. The two-column view
        // in zhanshifangshi depends on this adapter showing those same items.
        adapterHome = new AdapterHome(this, R.layout.adapter_home, adapterGoods.getDatas());
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        ViewUtil.initLoadMore(ry_search);

        ry_search.setLayoutManager(gridLayoutManager);
        ry_search.setAdapter(adapterGoods);

        // initPop must come before initData, which attaches a listener to adapterSearchPop;
        // adapter_rm and adapter_lishi created above are also needed there.
        initPop();
        initData();
        getReMen();
    }

    private void initPop() {
        adapterSearchPop = new AdapterSearchPop(this, R.layout.adapter_layout_paixu_pop, new ArrayList<>());
        searchPopView = View.inflate(this, R.layout.layout_paixu_pop, null);
        ry_searchPop = searchPopView.findViewById(R.id.ry_searchPop);
        ry_searchPop.setAdapter(adapterSearchPop);
        ry_searchPop.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Full width and a fixed height of 160 dp, converted to pixels for this screen.
        searchPop = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, ViewUtil.dip2px(this, 160.0F));
        searchPop.setOutsideTouchable(true);
        searchPop.setContentView(searchPopView);
        searchPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        adapter_rm.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Copies the tapped hot keyword into the box and reads it back trimmed, so the
                // rest follows the same path as the search button.
                et_search.setText(adapter_rm.getDatas().get(position));
                search = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ViewUtil.setError(et_search, "搜索词不能为空");
                    return;
                }
                ly_noInput.setVisibility(View.GONE);
                ly_input.setVisibility(View.VISIBLE);
                // History grows only when the trimmed keyword is new, so neither the list nor the
                // database gets an exact duplicate.
                if (!adapter_lishi.getDatas().contains(search)) {
                    adapter_lishi.getDatas().add(search);
                    historyDatabase.insertNewText(search);
                    adapter_lishi.notifyDataSetChanged();
                }
                resetList(nowSort);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter_lishi.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same flow as a hot-keyword tap. A history entry is already in the list, so
                // normally nothing is added.
                et_search.setText(adapter_lishi.getDatas().get(position));
                search = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ViewUtil.setError(et_search, "搜索词不能为空");
                    return;
                }
                ly_noInput.setVisibility(View.GONE);
                ly_input.setVisibility(View.VISIBLE);
                if (!adapter_lishi.getDatas().contains(search)) {
                    adapter_lishi.getDatas().add(search);
                    historyDatabase.insertNewText(search);
                    adapter_lishi.notifyDataSetChanged();
                }
                resetList(nowSort);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Fills the history panel once at start-up from the database.
        adapter_lishi.getDatas().addAll(historyDatabase.getAll());
        adapter_lishi.notifyDataSetChanged();

        adapterSearchPop.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Popup rows map to sort keys: 0 clears the sort, 1 and 2 are "price_des" and
                // "price_asc", 3 and 4 are "tk_rate_des" and "tk_rate_asc". Any other row only
                // closes the popup.
                switch (position) {
                    case 0:
                        resetList("");
                        break;
                    case 1:
                        resetList("price_des");
                        break;
                    case 2:
                        resetList("price_asc");
                        break;
                    case 3:
                        resetList("tk_rate_des");
                        break;
                    case 4:
                        resetList("tk_rate_asc");
                        break;
                }
                searchPop.dismiss();
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        ry_search.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Asks for the next page for the keyword in search, with the current sort and
                // coupon setting.
                getSearchData(search);
            }
        });
        my_swith.setSwithOnClickListener(new MySwitch.SwitchOnClickListener() {
            @Override
            public void onClick(boolean isCheck) {
                Log.i(TAG, "onClick: " + isCheck);
                // Toggling the coupon filter restarts at page 1 with an empty list, using the
                // box's current text as entered, without trimming.
                listPage=0;
                adapterGoods.getDatas().clear();
                ry_search.getAdapter().notifyDataSetChanged();
                ry_search.setNoMore(false);
                getSearchData(et_search.getText().toString());
            }
        });
    }

    @OnClick({R.id.tv_searchBt, R.id.tv_qingchu,  R.id.iv_back, R.id.iv_cha})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_searchBt:
                // An empty or blank entry sets an error on the box and sends no request.
                search = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ViewUtil.setError(et_search, "搜索词不能为空");
                    return;
                }
                ly_noInput.setVisibility(View.GONE);
                ly_input.setVisibility(View.VISIBLE);
                if (!adapter_lishi.getDatas().contains(search)) {
                    adapter_lishi.getDatas().add(search);
                    historyDatabase.insertNewText(search);
                    adapter_lishi.notifyDataSetChanged();
                }
                resetList(nowSort);
                break;
            case R.id.tv_qingchu:
                // Clears both the shown history and the stored history, so it does not come back
                // on the next launch.
                adapter_lishi.getDatas().clear();
                adapter_lishi.notifyDataSetChanged();
                historyDatabase.clear();
                break;
            case R.id.iv_cha:
                // Only empties the box; the results panel and the search field stay as they are.
                et_search.setText("");
                break;
        }
    }

    /**
     * Common restart for a new search and for sort changes: it stores the new key, sets the page
     * to 0 so the next fetch is page 1, empties the shown results, lets load-more run again and
     * fetches the last keyword.
     */
    private void resetList(String nowSort) {
        listPage=0;
        this.nowSort=nowSort;
        adapterGoods.getDatas().clear();
        ry_search.getAdapter().notifyDataSetChanged();
        ry_search.setNoMore(false);
        getSearchData(search);
    }

    @Override
    public void zonghexuanzhong() {

    }

    @Override
    public void zonghezhankan() {
        Log.i(TAG, "zonghezhankan: ");
        // Opens the sort popup right under ly_zonghe with no offset. The popup rows are handled in
        // initData.
        searchPop.showAsDropDown(findViewById(R.id.ly_zonghe), 0, 0);
    }

    @Override
    public void juanhouUp() {
        // The up and down controls map directly to sort keys, and each restarts the list through
        // resetList.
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
    public void zhanshifangshi(int mode) {
        // Mode 2 shows two columns with adapterHome, and mode 1 shows one column with
        // adapterGoods. Any other value changes nothing.
        if (mode == 2) {
            gridLayoutManager.setSpanCount(2);
            ry_search.setAdapter(adapterHome);
            Log.i(TAG, "zhanshifangshi: 2");
        } else if (mode == 1) {
            gridLayoutManager.setSpanCount(1);
            ry_search.setAdapter(adapterGoods);
            Log.i(TAG, "zhanshifangshi: 1");
        }
    }

    public void getReMen() {
        // Runs once from initView and appends the hot keywords to adapter_rm. On failure the hot
        // panel stays empty.
        NetUtils.getNetReq().hotSearchKeyword().enqueue(new MyCallBackInterface<ReSouInfo>() {
            @Override
            public void onMyResponse(Call<ReSouInfo> call, Response<ReSouInfo> response) {
                adapter_rm.getDatas().addAll(response.body().getData());
                adapter_rm.notifyDataSetChanged();
            }

            @Override
            public void onMyFailure(Call<ReSouInfo> call, Throwable t) {

            }
        });
    }

    public void getSearchData(String search) {
        // Hides the keyboard first, since every search path ends here.
        ViewUtil.hide_keyboard_from(getActivity(),et_search);
        // A new map is built on each call from the keyword, the pre-incremented page and the sort
        // key. For example, after resetList, listPage goes from 0 to 1 and page 1 is requested.
        map = NetUtils.getPost("keyword", search, "page", ++listPage,"sort",nowSort);
        // "coupon"="1" is sent only while the switch is on; otherwise the key is left out.
        if (my_swith.isCheck()) {
            map.put("coupon", "1");
        } else {
            map.remove("coupon");
        }
        NetUtils.postData(getActivity(), "http://www.shop.example/web/goods/mobile/search/attribute", map, new CallInterface() {
            @Override
            public void onResponse(okhttp3.Call call, String body) {
                Log.i(TAG, "onResponse: " + body);
                ZhuTiShangPing zhuTiShangPing = MyApplication.getGson().fromJson(body, ZhuTiShangPing.class);
                // Only code "200" appends results and ends the load-more spinner. Earlier pages
                // stay and this page's items are added after them.
                if (zhuTiShangPing.getCode().equals(InfoCommon.RESULT_OK)) {
                    adapterGoods.getDatas().addAll(zhuTiShangPing.getData());
                    ry_search.getAdapter().notifyDataSetChanged();
                    ry_search.loadMoreComplete();
                } else {
                    // Any other code marks the list as having no more pages, and the same happens
                    // on network failure below.
                    ry_search.setNoMore(true);
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                ry_search.setNoMore(true);
            }
        });
    }

    public void initIntent(Intent intent) {
        // Only an intent carrying INTENT_SEARCH starts a search, both at creation and from
        // onNewIntent.
        if (intent.hasExtra(INTENT_SEARCH)) {
            intentString = intent.getStringExtra(INTENT_SEARCH);
            // Removing the extra means another pass over this same Intent object finds no keyword
            // and does not search again.
            intent.removeExtra(INTENT_SEARCH);
            ly_noInput.setVisibility(View.GONE);
            ly_input.setVisibility(View.VISIBLE);
            // Starts over at page 1 for the incoming keyword, which load-more and the sorts then use.
            search = intentString;
            et_search.setText(intentString);
            // Unlike typed or tapped searches, an intent search is not added to history.
            resetList(nowSort);
        }
    }
}
