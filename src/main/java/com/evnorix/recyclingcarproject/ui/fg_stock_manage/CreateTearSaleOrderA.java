/*
 * Lists sale parts page by page, filtered by search text, car type and part type, and lets the
 * user set a quantity for each row. Rows with a quantity are passed as JSON to ConfirmOrderA.
 * Every filter change goes through refreshData, which clears the list and reloads from page 1,
 * while load-more fetches the next page. Each getData call takes a new sequence number, and
 * callbacks from older requests are ignored, so a late response for an earlier filter never mixes
 * into the current list. Car and part types load at start and are requested again on tap while
 * their lists are empty.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CarTypeBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.SalePartBean;
import com.evnorix.recyclingcarproject.bean.TearPartTypeBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCreateTearSaleOrder;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.EditSearchUtl;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：创建拆车件销售订单
 */

public class CreateTearSaleOrderA extends BaseA {

    private TextView tvCar;
    private TextView tvTear;
    private EditText etSearch;
    private MyRecyclerView recyclerView;
    private TextView tvSubmit;
    private SmartRefreshLayout refresh;
    private List<SalePartBean> mData = new ArrayList<>();
    private AdapterCreateTearSaleOrder mAdapter;
    /**
     * Holds the car type's display name, whereas partType holds the part type's id.
     */
    private String carType = "";
    private String partType = "";
    /**
     * Counts getData calls. Only callbacks carrying the latest value may change the list.
     */
    private int partRequestSeq = 0;

    private List<CarTypeBean> mCarTypeData = new ArrayList<>();
    private List<TearPartTypeBean> mTearPartData = new ArrayList<>();

    public static void enterThis(Context baseContext) {
        Intent intent = new Intent(baseContext, CreateTearSaleOrderA.class);
        baseContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_create_tear_sale_order);
        initView();
        getCarType();
        getPartType();
        getData();
    }

    private void initView() {
        initTitle("创建拆车件销售订单");
        tvCar = (TextView) findViewById(R.id.tv_car);
        tvTear = (TextView) findViewById(R.id.tv_tear);
        etSearch = (EditText) findViewById(R.id.et_search);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);

        tvSubmit.setVisibility(View.VISIBLE);
        mAdapter = new AdapterCreateTearSaleOrder(baseContext, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Pull-to-refresh is disabled, so only load-more drives paging. onRefresh repeats the
        // refreshData steps.
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refresh.resetNoMoreData();
                getData();
            }
        });

        // 生成订单
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only loaded rows are considered. For quantities 0, 2 and 1, the second and third
                // rows are sent.
                boolean haveNum = false;
                List<SalePartBean> selectData = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).selectNum >= 1) {
                        haveNum = true;
                        selectData.add(mData.get(i));
                    }
                }
                if (!haveNum) {
                    showToast("至少一个拆车件数量应大于1");
                    return;
                }

                ConfirmOrderA.enterThis(baseContext, new Gson().toJson(selectData));
            }
        });

        EditSearchUtl.setEditSearchListener(etSearch, new EditSearchUtl.OnEditSearchCallback() {
            @Override
            public void search(String key) {
                // The key is not used directly; getData reads etSearch itself.
                refreshData();
            }
        });

        tvCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no car types loaded, a tap only starts a reload, and the user must tap
                // again once it arrives.
                if (mCarTypeData.size() == 0) {
                    getCarType();
                    return;
                }
                List<String> single = new ArrayList<>();
                for (int i = 0; i < mCarTypeData.size(); i++) {
                    single.add(mCarTypeData.get(i).car_type_name);
                }
                DropPopHelper helper = new DropPopHelper(baseContext);
                helper.setOnOneResultListener(new com.evnorix.recyclingcarproject.callback.OnOneResultListener() {
                    @Override
                    public void oneResult(int position) {
                        // Stores the display name, not an id.
                        carType = single.get(position);
                        refreshData();
                    }
                });
                helper.initOnePop(baseContext, tvCar, single);
            }
        });

        tvTear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPartType replaces the list with each response, and is only called here while
                // the list is empty.
                if (mTearPartData.size() == 0) {
                    getPartType();
                    return;
                }
                List<String> single = new ArrayList<>();
                for (int i = 0; i < mTearPartData.size(); i++) {
                    single.add(mTearPartData.get(i).class_type_name);
                }
                DropPopHelper helper = new DropPopHelper(baseContext);
                helper.setOnOneResultListener(new com.evnorix.recyclingcarproject.callback.OnOneResultListener() {
                    @Override
                    public void oneResult(int position) {
                        // Stores the part type's id.
                        partType = mTearPartData.get(position).id;
                        refreshData();
                    }
                });
                helper.initOnePop(baseContext, tvTear, single);
            }
        });
    }

    private void refreshData() {
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        refresh.resetNoMoreData();
        getData();
    }

    private void getData() {
        // The page is advanced before the request and rolled back in onFinally on failure, so the
        // next load-more asks for the same page again.
        pageNum++;
        final int seq = ++partRequestSeq;
        SalesRequest request = new SalesRequest();

        request.getPartList("" + etSearch.getText().toString(),
                carType,
                partType,
                String.valueOf(pageNum), baseContext, new MvpCallBack<HttpResult<PageBean<SalePartBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<PageBean<SalePartBean>> data, String desc) {
                        // A newer request has started since this one, so this stale response is
                        // ignored.
                        if (seq != partRequestSeq) return;
                        mData.addAll(data.data.lists);
                        // For example, when current_page and page_total are both 3, load-more is
                        // switched off.
                        if (data.data.current_page >= data.data.page_total) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFinally(boolean isOk, String desc) {
                        // Stale requests also skip the finish calls. The newest request ends the
                        // loading state instead.
                        if (seq != partRequestSeq) return;
                        mAdapter.notifyDataSetChanged();
                        refresh.finishRefresh(isOk);
                        refresh.finishLoadMore(isOk);
                        if (!isOk) {
                            showToast(desc);
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    private void getCarType() {
        // Cleared before the request and again on success, so a response replaces the list rather
        // than adding to it.
        mCarTypeData.clear();
        CarRequest request = new CarRequest();

        request.getCarType(baseContext, new MvpCallBack<HttpResult<List<CarTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<CarTypeBean>> data, String desc) {
                mCarTypeData.clear();
                mCarTypeData.addAll(data.data);

            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isOk, String desc) {

            }
        });
    }

    private void getPartType() {
        TearRequest request = new TearRequest();
        request.getTearPartType(baseContext, new MvpCallBack<HttpResult<List<TearPartTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<TearPartTypeBean>> data, String desc) {
                mTearPartData.clear();
                mTearPartData.addAll(data.data);
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isOk, String desc) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result closes this screen, whatever the request code.
        if (RESULT_OK == resultCode) {
            finish();
        }
    }
}
