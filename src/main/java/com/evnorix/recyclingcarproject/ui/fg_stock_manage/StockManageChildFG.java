/*
 * Shows one of three stock lists chosen by the "type" argument. Type 0 is a paged part list
 * filtered by car type, part type and keyword; type 1 is a full fix list; type 2 is a single total
 * summary. Only type 0 enables pull-to-refresh and load-more and preloads the two filter option
 * lists. getData increments pageNum and then dispatches on pageType; types 1 and 2 clear and
 * reload everything on each call. A "refreshStock" event reloads the current type, and each part
 * request is tagged with a sequence number so only the newest response is applied. The create
 * button opens the create-order screen that matches the type.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.CarTypeBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.SaleFixBean;
import com.evnorix.recyclingcarproject.bean.SalePartBean;
import com.evnorix.recyclingcarproject.bean.SaleTotalBean;
import com.evnorix.recyclingcarproject.bean.TearPartTypeBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterStockFixManage;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterStockTearManage;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterStockTotalManage;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.EditSearchUtl;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class StockManageChildFG extends BaseFG {
    private LinearLayout llTear;
    private TextView tvCar;
    private TextView tvTear;
    private EditText etSearch;
    private MyRecyclerView rvTear;
    private LinearLayout llFix;
    private MyRecyclerView rvFix;
    private LinearLayout llTotal;
    private MyRecyclerView rvTotal;
    private TextView tvCreate;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multiTear;
    private MultipleStatusView multiFix;
    private MultipleStatusView multiTotal;

    /**
     * Backing lists for the three adapters. Only the one matching pageType is ever attached to a
     * view.
     */
    private List<SalePartBean> mTearData = new ArrayList<>();
    private List<SaleFixBean> mFixData = new ArrayList<>();
    private List<SaleTotalBean> mTotalData = new ArrayList<>();

    private AdapterStockTearManage mTearAdapter;
    private AdapterStockFixManage mFixAdapter;
    private AdapterStockTotalManage mTotalAdapter;

    private int pageType;
    private List<CarTypeBean> mCarTypeData = new ArrayList<>();
    private List<TearPartTypeBean> mTearPartData = new ArrayList<>();
    /**
     * Holds the chosen car type name, not its id. getPartData sends the all-types entry's name as
     * an empty string.
     */
    private String carType = "";
    /**
     * Holds the chosen part type id. The synthetic first option has an empty id, so choosing it
     * clears the filter.
     */
    private String partType = "";
    private int pageNum = 0;
    /**
     * Incremented for each part request. A response whose captured sequence no longer matches is
     * ignored, which stops an older page or filter from overwriting a newer one.
     */
    private int partRequestSeq = 0;

    /**
     * pageType is read back from the "type" argument in initView and afterCreated.
     */
    public static StockManageChildFG newInstance(int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        StockManageChildFG childFG = new StockManageChildFG();
        childFG.setArguments(bundle);
        return childFG;
    }

    /**
     * EventBus subscriber. Type 0 restarts paging from page 1, while types 1 and 2 call getData,
     * which already clears and reloads their whole list.
     */
    @Subscribe
    public void getMsg(String msg) {
        if ("refreshStock".equals(msg)) {
            if (pageType == 0) {
                refreshData();
            } else {
                getData();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_stock_manage_status, container, false);
        initView(root);
        return root;
    }

    @Override
    protected void afterCreated() {
        // Reads the same argument that initView already stored. The switch then creates only the
        // adapter for this type; the other two adapters stay null.
        pageType = getArguments().getInt("type");
        switch (pageType) {
            case 0: {
                llTear.setVisibility(View.VISIBLE);
                mTearAdapter = new AdapterStockTearManage(baseContext, mTearData);
                rvTear.setLayoutManager(WUtils.verManager(baseContext));
                rvTear.setAdapter(mTearAdapter);
            }
            break;
            case 1: {
                llFix.setVisibility(View.VISIBLE);
                mFixAdapter = new AdapterStockFixManage(baseContext, mFixData);
                rvFix.setLayoutManager(WUtils.verManager(baseContext));
                rvFix.setAdapter(mFixAdapter);
            }
            break;
            case 2: {
                llTotal.setVisibility(View.VISIBLE);
                mTotalAdapter = new AdapterStockTotalManage(baseContext, mTotalData);
                rvTotal.setLayoutManager(WUtils.verManager(baseContext));
                rvTotal.setAdapter(mTotalAdapter);
            }
            break;
        }

        tvCreate.setOnClickListener(v -> {
            if (pageType == 0) {
                CreateTearSaleOrderA.enterThis(baseContext);
            } else if (pageType == 1) {
                CreateFixSaleOrderA.enterThis(baseContext);
            } else {
                CreateTotalSaleOrderA.enterThis(baseContext);
            }
        });

        tvCar.setOnClickListener(v -> {
            // If the options have not arrived yet, this click only starts loading them. The user
            // must tap again to see the popup.
            if (mCarTypeData.size() == 0) {
                getCarType();
                return;
            }
            List<String> data = new ArrayList<>();
            for (int i = 0; i < mCarTypeData.size(); i++) {
                data.add(mCarTypeData.get(i).car_type_name);
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(pos -> {
                // Position 0 is the synthetic all-types entry added in getCarType.
                carType = data.get(pos);
                refreshData();
            });
            helper.initOnePop(baseContext, tvCar, data);
        });

        tvTear.setOnClickListener(v -> {
            if (mTearPartData.size() == 0) {
                getPartType();
                return;
            }
            List<String> data = new ArrayList<>();
            for (int i = 0; i < mTearPartData.size(); i++) {
                data.add(mTearPartData.get(i).class_type_name);
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(pos -> {
                // Position 0 maps to the synthetic entry with an empty id added in getPartType.
                partType = mTearPartData.get(pos).id;
                refreshData();
            });
            helper.initOnePop(baseContext, tvTear, data);
        });

        EditSearchUtl.setEditSearchListener(etSearch, keyWord -> {
            refreshData();
        });

        // Filter options are fetched up front only for the part list, the only type that shows the
        // filters.
        if (pageType == 0) {
            getCarType();
            getPartType();
        }
        getData();
    }

    /**
     * Restarts paging for the part list only: it clears mTearData, resets pageNum and
     * no-more-data, then loads page 1.
     */
    public void refreshData() {
        mTearData.clear();
        mTearAdapter.notifyDataSetChanged();
        pageNum = 0;
        refresh.resetNoMoreData();
        getData();
    }

    private void initView(View root) {
        llTear = (LinearLayout) root.findViewById(R.id.ll_tear);
        tvCar = (TextView) root.findViewById(R.id.tv_car);
        tvTear = (TextView) root.findViewById(R.id.tv_tear);
        etSearch = (EditText) root.findViewById(R.id.et_search);
        rvTear = (MyRecyclerView) root.findViewById(R.id.rv_tear);
        llFix = (LinearLayout) root.findViewById(R.id.ll_fix);
        rvFix = (MyRecyclerView) root.findViewById(R.id.rv_fix);
        llTotal = (LinearLayout) root.findViewById(R.id.ll_total);
        rvTotal = (MyRecyclerView) root.findViewById(R.id.rv_total);
        tvCreate = (TextView) root.findViewById(R.id.tv_create);
        refresh = (SmartRefreshLayout) root.findViewById(R.id.refresh);
        multiTear = (MultipleStatusView) root.findViewById(R.id.multi_tear);
        multiFix = (MultipleStatusView) root.findViewById(R.id.multi_fix);
        multiTotal = (MultipleStatusView) root.findViewById(R.id.multi_total);

        pageType = getArguments().getInt("type");
        // Paging gestures exist only for the part list; the fix and total lists are always loaded
        // whole.
        refresh.setEnableRefresh(pageType == 0);
        refresh.setEnableLoadMore(pageType == 0);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the data without notifying the adapter here. The list is redrawn when the
                // new page arrives in onFinally.
                pageNum = 0;
                mTearData.clear();
                refresh.resetNoMoreData();
                getData();
            }
        });
    }

    /**
     * pageNum is incremented for every type, but only getPartData sends it.
     */
    private void getData() {
        pageNum++;
        switch (pageType) {
            case 0:
                getPartData();
                break;
            case 1:
                getFixData();
                break;
            case 2:
                getTotalData();
                break;
        }
    }

    private void getPartData() {
        // Captures the new sequence value so both callbacks can tell whether a newer request has
        // started since.
        final int seq = ++partRequestSeq;
        SalesRequest request = new SalesRequest();
        request.getPartList("" + etSearch.getText().toString(),
                "全部".equals(carType) ? "" : carType,
                partType,
                String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<SalePartBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<PageBean<SalePartBean>> data, String desc) {
                        // A stale response is dropped entirely, so it neither appends rows nor
                        // touches pageNum.
                        if (seq != partRequestSeq) return;
                        mTearData.addAll(data.data.lists);

                        // When the current page reaches page_total, for example 2 of 2, load-more
                        // is disabled until refreshData or onRefresh resets it.
                        if (data.data.current_page >= data.data.page_total) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFinally(boolean isSuccess, String desc) {
                        if (seq != partRequestSeq) return;
                        mTearAdapter.notifyDataSetChanged();
                        refresh.finishRefresh(isSuccess);
                        refresh.finishLoadMore(isSuccess);


                        if (mTearData.size() == 0) {
                            multiTear.showEmpty();
                        } else {
                            multiTear.showContent();
                        }
                        if (!isSuccess) {
                            showToast(desc);
                            // Rolls back the increment so the failed page is retried. This is
                            // skipped for stale responses, which return earlier.
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFailure(String code, String desc) {

                    }
                });
    }

    private void getFixData() {
        // The fix list is not paged, so every call clears it and fetches the whole list again.
        mFixData.clear();
        mFixAdapter.notifyDataSetChanged();
        SalesRequest request = new SalesRequest();
        request.getFixList(baseContext, new MvpCallBack<HttpResult<List<SaleFixBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<SaleFixBean>> data, String desc) {
                mFixData.addAll(data.data);
            }

            @Override
            public void onFinally(boolean isSuccess, String desc) {
                mFixAdapter.notifyDataSetChanged();
                refresh.finishLoadMore(isSuccess);
                refresh.finishRefresh(isSuccess);

                if (mFixData.size() == 0) {
                    multiFix.showEmpty();
                } else {
                    multiFix.showContent();
                }
                if (!isSuccess) {
                    showToast(desc);
                    // Keeps pageNum in step with getData's increment even though this request does
                    // not send it.
                    pageNum--;
                }
            }

            @Override
            public void onFailure(String code, String desc) {

            }
        });
    }

    private void getTotalData() {
        // The total view is rebuilt from scratch on each call and ends with either zero or one
        // item.
        mTotalData.clear();
        mTotalAdapter.notifyDataSetChanged();
        SalesRequest request = new SalesRequest();
        request.getTotalGang(baseContext, new MvpCallBack<HttpResult<SaleTotalBean>>() {
            @Override
            public void onSuccess(HttpResult<SaleTotalBean> data, String desc) {
                // just one data
                mTotalData.add(data.data);
            }

            @Override
            public void onFinally(boolean isSuccess, String desc) {
                mTotalAdapter.notifyDataSetChanged();
                refresh.finishLoadMore(isSuccess);
                refresh.finishRefresh(isSuccess);

                if (mTotalData.size() == 0) {
                    multiTotal.showEmpty();
                } else {
                    multiTotal.showContent();
                }
                if (!isSuccess) {
                    showToast(desc);
                    pageNum--;
                }
            }

            @Override
            public void onFailure(String code, String desc) {

            }
        });
    }

    private void getCarType() {
        CarRequest request = new CarRequest();
        request.getCarType(baseContext, new MvpCallBack<HttpResult<List<CarTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<CarTypeBean>> data, String desc) {
                mCarTypeData.clear();
                // Adds a synthetic entry at position 0 so the popup offers a choice that clears
                // the car filter. Existing entries are cleared first, so repeat loads do not
                // duplicate the options.
                CarTypeBean bean = new CarTypeBean();
                bean.id = "";
                bean.car_type_name = "全部";
                mCarTypeData.add(bean);
                mCarTypeData.addAll(data.data);
            }

            @Override
            public void onFinally(boolean isSuccess, String desc) {

            }

            @Override
            public void onFailure(String code, String desc) {

            }
        });
    }

    private void getPartType() {
        TearRequest request = new TearRequest();
        request.getTearPartType(baseContext, new MvpCallBack<HttpResult<List<TearPartTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<TearPartTypeBean>> data, String desc) {
                mTearPartData.clear();
                // Adds a synthetic entry with an empty id at position 0, so choosing it sets
                // partType to "" and removes the part filter.
                TearPartTypeBean bean = new TearPartTypeBean();
                bean.id = "";
                bean.class_type_name = "全部";
                mTearPartData.add(bean);
                mTearPartData.addAll(data.data);
            }

            @Override
            public void onFinally(boolean isSuccess, String desc) {

            }

            @Override
            public void onFailure(String code, String desc) {

            }
        });
    }
}
