/*
 * Shows one batch of an order. Its header fields come from the OrderBatchBean and the customer
 * name and phone passed in the launching Intent, and below them is a paged list of cars fetched
 * with CarRequest and filtered by the bean's order_id and id. pageNum and mData are shared by
 * getCar, refreshPage and the refresh layout's listener: pull-down restarts at page 1, load-more
 * asks for the next page, and a failed request rolls pageNum back. Tapping a car opens its detail
 * screen.
 */
package com.evnorix.recyclingcarproject.ui.fg_order.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CarListBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.OrderBatchBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterNormalOrderDetail;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.BusinessCarDetailA;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ChildOrderDetailA extends BaseA {
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    private TextView tvCustomer, tvTel, tvOrderNum, tvPrice, tvCount, tvWeight;
    /**
     * Backs the adapter directly; each successful page is appended here, and only refreshPage
     * clears it.
     */
    private List<CarListBean> mData = new ArrayList<>();
    private AdapterNormalOrderDetail mAdapter;
    /**
     * Last page asked for; 0 means none yet, so the first getCar requests page 1.
     */
    private int pageNum = 0; //页码
    private OrderBatchBean mBean;
    private String customerName, customerTel;

    /**
     * The extra keys "bean", "name" and "tel" must match the ones initView reads; the bean travels
     * as a Serializable extra.
     */
    public static void enterThis(Context context, OrderBatchBean bean,String customerName,String tel) {
        Intent intent = new Intent(context, ChildOrderDetailA.class);
        intent.putExtra("bean", bean);
        intent.putExtra("name", customerName);
        intent.putExtra("tel", tel);
        context.startActivity(intent);
    }

    /**
     * Clears and redraws the list before fetching so stale rows never stay above page 1, and
     * resetNoMoreData re-enables load-more after an earlier last-page result turned it off.
     */
    public void refreshPage() {
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        refresh.resetNoMoreData();
        getCar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_child_order_detail);
        // initView must run first: it reads the extras that initData and getCar use and creates
        // mAdapter, which getCar's callback notifies.
        initView();
        initData();
        getCar();
    }

    private void initView() {
        customerName = getIntent().getStringExtra("name");
        customerTel = getIntent().getStringExtra("tel");
        mBean = (OrderBatchBean) getIntent().getSerializableExtra("bean");
        initTitle("子订单详情");
        tvCustomer = (TextView) findViewById(R.id.tv_customer);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvPrice = (TextView) findViewById(R.id.et_price);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvWeight = (TextView) findViewById(R.id.et_weight);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        multi = (MultipleStatusView) findViewById(R.id.multi);

        mAdapter = new AdapterNormalOrderDetail(baseContext, mData);
        mAdapter.setOnItemClickListener((position, view) -> {

            if (mBean == null) return;
            // The second argument flips the car's status flag: a status of "0" sends "1", and any
            // other status sends "0".
            BusinessCarDetailA.enterThis(baseContext, mData.get(position).id, mData.get(position).status.equals("0") ? "1" : "0");
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCar();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
    }

    private void initData() {
        tvCustomer.setText(customerName);
        tvTel.setText(customerTel);
        tvOrderNum.setText(mBean.batch_num);
        tvPrice.setText(mBean.batch_price);
        tvCount.setText(String.valueOf(mBean.batch_car_num));
        tvWeight.setText(mBean.batch_car_weight);
    }

    private void getCar() {
        // Incremented before the request so page numbers start at 1; onFinally undoes it when the
        // call fails.
        pageNum++;
        // The customer, is_user, desire and status filters are empty, so only the order id and the
        // batch id narrow the list.
        String customerId = "";
        String isUser = "";
        String desire = "";
        String status = "";
        new CarRequest().getCarList(customerId, isUser, desire, mBean.order_id, mBean.id, status, String.valueOf(pageNum), this, new MvpCallBack<HttpResult<PageBean<CarListBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<CarListBean>> data, String msg) {
                mData.addAll(data.data.lists);
                // When the returned page is the last one, e.g. current_page 3 with page_total 3,
                // load-more is switched off until refreshPage resets it.
                if (data.data.current_page >= data.data.page_total) {
                    refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Runs in onFinally so the list, spinners and empty state are updated whether or
                // not the request worked.
                mAdapter.notifyDataSetChanged();
                refresh.finishRefresh(isSuccess);
                refresh.finishLoadMore(isSuccess);
                // An empty list shows the empty view, which also covers a failed first page.
                if (mData.size() == 0) {

                    multi.showEmpty();
                } else {

                    multi.showContent();
                }
                if (!isSuccess) {
                    showToast(msg);
                    // Rolls back so the next load-more retries the same page instead of skipping
                    // it.
                    pageNum--;
                }
            }
        });
    }
}
