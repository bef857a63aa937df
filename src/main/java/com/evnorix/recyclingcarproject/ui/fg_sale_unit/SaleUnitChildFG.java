/*
 * Shows one paged, filterable list of sales units for the type string passed to newInstance, and
 * serves as one tab of SaleUnitFG. getData asks SalesRequest for page pageNum with the chosen
 * province, city and search keyword, appends the rows to mData, and updates the refresh footer and
 * the empty state. Every filter change, search, pull-to-refresh or EventBus "refreshSaleUnit"
 * message goes through refreshPage, which resets paging before it fetches. A background thread
 * parses the bundled city list into mCityData, which the province and city pickers and the filter
 * lookup index by selectProv and selectCity.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_unit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTearSaleUnit;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.EditSearchUtl;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//销售单位管理子列表
public class SaleUnitChildFG extends BaseFG {

    /**
     * Rows shown by mAdapter; each successful page load appends to it, and only refreshPage
     * empties it.
     */
    private List<SaleUnitBean> mData = new ArrayList<>();
    private AdapterTearSaleUnit mAdapter;

    private MyRecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private TextView tvProvince;
    private TextView tvCity;
    private EditText etSearch;

    /**
     * Last page requested; 0 means nothing has loaded yet, so getData's increment makes the first
     * request ask for page 1.
     */
    private int pageNum = 0;
    /**
     * Unit type from the "type" argument, read in initView and passed to the adapter and to every
     * list request.
     */
    private String pageType;

    /**
     * Indexes into mCityData and into the chosen province's children; -1 means no filter, which
     * getData sends as an empty string.
     */
    private int selectProv = -1;
    private int selectCity = -1;
    //已获取的城市数据
    private volatile List<CityBean> mCityData = new ArrayList<>();

    /**
     * Stores the type in the arguments bundle, where initView reads it back under the key "type".
     */
    public static SaleUnitChildFG newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SaleUnitChildFG fragment = new SaleUnitChildFG();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any code that posts the string "refreshSaleUnit" on EventBus makes this list reload from
     * page 1.
     */
    @Subscribe
    public void getMsg(String data) {
        if ("refreshSaleUnit".equals(data)) {
            refreshPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_sale_unit_child, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // Relies on initView having already found recyclerView and set pageType, which the adapter
        // copies here.
        mAdapter = new AdapterTearSaleUnit(baseContext, mData);
        mAdapter.type = pageType;
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);

        //在子线程中解析城市数据
        new Thread() {
            @Override
            public void run() {
                super.run();
                handleCity();
            }
        }.start();

        // The first page is requested at once, alongside the city parsing, not after it.
        getData();
    }

    //刷新页面
    public void refreshPage() {
        // Resetting to 0 makes the next getData request page 1.
        pageNum = 0;
        // The old rows are cleared and redrawn at once, so the list is empty while the first page
        // loads.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // Undoes an earlier finishLoadMoreWithNoMoreData, so load-more works again for the new
        // query.
        refresh.resetNoMoreData();
        getData();
    }

    private void initView(View view) {

        Bundle arguments = getArguments();
        pageType = arguments.getString("type");

        tvProvince = (TextView) view.findViewById(R.id.tv_province);
        tvCity = (TextView) view.findViewById(R.id.tv_city);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerView);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        multi = (MultipleStatusView) view.findViewById(R.id.multi);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载下一页
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                refreshPage();
            }
        });

        EditSearchUtl.setEditSearchListener(etSearch, data -> {
            refreshPage();
        });

        //省份选择事件
        tvProvince.setOnClickListener(v -> {
            DropPopHelper dh = new DropPopHelper(baseContext);
            // Picking a province stores its index in mCityData and reloads the list.
            dh.setOnOneResultListener(position -> {
                selectProv = position;
                //省份变更后原城市下标失效
                selectCity = -1;
                refreshPage();
            });
            // The popup is filled from whatever list mCityData holds at click time, which is the
            // initial empty list until handleCity has assigned the parsed one.
            dh.initProvincePop(baseContext, tvProvince, mCityData);
        });

        //城市选择事件
        tvCity.setOnClickListener(v -> {
            //未选择省份时没有城市可选
            if (selectProv == -1) {
                return;
            }
            DropPopHelper dh = new DropPopHelper(baseContext);
            dh.setOnOneResultListener(position -> {
                selectCity = position;
                refreshPage();
            });
            // Cities are the children of the province at selectProv, so the picked position
            // indexes that same children list in getData.
            dh.initCityPop(baseContext, tvCity, mCityData.get(selectProv).children);
        });
    }

    private void getData() {
        // The increment comes before the request, and onFinally takes it back on failure so the
        // next load-more retries the same page. For example, if page 2 fails, pageNum goes from 2
        // back to 1, and the next load-more asks for page 2 again.
        pageNum++;
        SalesRequest request = new SalesRequest();
        String prov = selectProv == -1 ? "" : mCityData.get(selectProv).value;
        // The city index is resolved within the selected province, which is why the province
        // listener resets selectCity.
        String city = selectCity == -1 ? "" : mCityData.get(selectProv).children.get(selectCity).value;
        String keyWord = etSearch.getText().toString() + "";
        request.getSaleUnitList(prov, city, keyWord,
                pageType, "", String.valueOf(pageNum),
                baseContext, new MvpCallBack<HttpResult<PageBean<SaleUnitBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<PageBean<SaleUnitBean>> data, String msg) {
                        mData.addAll(data.data.lists);
                        // When the reply marks the last page, e.g. current_page 3 of page_total 3,
                        // the footer switches to no-more-data and load-more stays blocked until
                        // refreshPage.
                        if (data.data.current_page >= data.data.page_total) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFinally(boolean isSuccess, String msg) {
                        // Runs after success or failure, so the adapter, both refresh indicators
                        // and the empty or content view update either way.
                        mAdapter.notifyDataSetChanged();
                        refresh.finishRefresh(isSuccess);
                        refresh.finishLoadMore(isSuccess);
                        // The empty view depends on all the rows gathered so far, not just this
                        // page.
                        if (mData.size() == 0) {
                            multi.showEmpty();
                        } else {
                            multi.showContent();
                        }

                        if (!isSuccess) {
                            pageNum--;
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
    }

    //处理城市数据
    private void handleCity() {
        // Reads the city JSON from assets and replaces mCityData with a Gson-parsed
        // List<CityBean>; because the field is volatile, the UI thread sees the new list once it
        // is assigned.
        String cityString = WUtils.getCitysFromAssets(baseContext);
        mCityData = new Gson()
                .fromJson(cityString, new TypeToken<List<CityBean>>() {
                }.getType());
        LogUtil.d("完成城市数据解析" + mCityData);
    }
}
