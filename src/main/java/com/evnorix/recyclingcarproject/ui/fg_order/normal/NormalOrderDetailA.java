/*
 * Shows one collection order. The header fields are filled once from the NormalManageBean passed
 * in the intent. Below them is a paged list of the order's cars, fetched from CarRequest by the
 * bean's id. onCreate runs initView, which reads the extras, binds the views and wires the adapter
 * and refresh listeners; it then runs initData for the header and getDetail for car page 1.
 * Load-more and pull-to-refresh both go through getDetail and share pageNum and mData with the
 * adapter; tapping a car opens BusinessCarDetailA.
 */
package com.evnorix.recyclingcarproject.ui.fg_order.normal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CarListBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.NormalManageBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterNormalOrderDetail;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.BusinessCarDetailA;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NormalOrderDetailA extends BaseA {
    /**
     * Order number from the "order" extra. It is only shown in the header; the car list is queried
     * by mBean.id.
     */
    private String orderNum;
    private RecyclerView recyclerView;//车辆列表
    private AdapterNormalOrderDetail mAdapter;
    private TextView tvOrderNum;//订单号
    private TextView tvStatus;//订单状态
    private TextView tvOrderType;//订单类型
    private TextView tvLiftWay;//客户提车方式
    private TextView tvCount;//车辆总数
    private TextView tvPrice;//合同金额（人/辆）
    private TextView tvCustomer;//客户名称
    private TextView tvTel;//客户电话
    private TextView tvAddress;//客户地址
    private TextView tvName;//收款人姓名
    private TextView tvBank;//收款人开户行
    private TextView tvAccount;//收款人账户
    private TextView tvIntroducerName;//介绍人姓名
    private TextView tvIntroducerPrice;//介绍人返利金额（人/辆）
    private TextView tvIntroducerPhone;//介绍人手机号
    private TextView tvIntroducerBank;//介绍人开户行
    private TextView tvIntroducerAccount;//介绍人银行卡号
    private NormalManageBean mBean;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private List<CarListBean> mData = new ArrayList<>();
    /**
     * Last car page requested. getDetail increments it before each request, so the first request
     * asks for page 1.
     */
    private int pageNum = 0;

    /**
     * 进入页面
     */
    public static void enterThis(Context context, String orderNum, NormalManageBean bean) {
        // initView reads both extras back under the same keys, "order" and "bean"; the bean
        // travels as a Serializable.
        Intent intent = new Intent(context, NormalOrderDetailA.class);
        intent.putExtra("order", orderNum);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_normal_order_detail);
        // initView must run first: it reads mBean and binds the views and adapter that initData
        // and getDetail use.
        initView();
        initData();
        getDetail();

    }

    private void initView() {
        orderNum = getIntent().getStringExtra("order");
        mBean = (NormalManageBean) getIntent().getSerializableExtra("bean");

        initTitle("订单详情");
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvOrderType = (TextView) findViewById(R.id.tv_order_type);
        tvLiftWay = (TextView) findViewById(R.id.tv_lift_way);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvPrice = (TextView) findViewById(R.id.et_price);
        tvCustomer = (TextView) findViewById(R.id.tv_customer);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvBank = (TextView) findViewById(R.id.tv_bank);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvIntroducerName = (TextView) findViewById(R.id.tv_introducer_name);
        tvIntroducerPrice = (TextView) findViewById(R.id.tv_introducer_price);
        tvIntroducerPhone = (TextView) findViewById(R.id.tv_introducer_phone);
        tvIntroducerBank = (TextView) findViewById(R.id.tv_introducer_bank);
        tvIntroducerAccount = (TextView) findViewById(R.id.tv_introducer_account);

        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        multi = (MultipleStatusView) findViewById(R.id.multi_tear);


        mAdapter = new AdapterNormalOrderDetail(baseContext, mData);
        // Opens the car detail with the tapped car's id, in a mode from the car's own status
        // ("1" for a car at "0", else "0"), as ChildOrderDetailA does.
        mAdapter.setOnItemClickListener((position, view) -> {
            LogUtil.d("进入车辆详情页" + mData.get(position));
            BusinessCarDetailA.enterThis(baseContext, mData.get(position).id, "0".equals(mData.get(position).status) ? "1" : "0");
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getDetail();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1: pageNum returns to 0 and the old rows are dropped
                // and redrawn. The no-more-data flag is cleared so load-more works again after the
                // last page.
                pageNum = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refresh.resetNoMoreData();
                getDetail();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Without a bean the header keeps its layout defaults. getDetail below still reads
        // mBean.id, so callers must pass a bean.
        if (mBean != null) {
            tvOrderNum.setText("订单号:" + orderNum);
            // Each coded field maps "1" to one label and any other value, null included, to the
            // other. Status "1" reads completed, order_type "1" routine collection, and
            // get_car_type "1" delivered by the customer.
            tvStatus.setText("1".equals(mBean.status) ? "已完成" : "进行中");
            tvOrderType.setText("1".equals(mBean.order_type) ? "常规收车" : "订单收车");
            tvLiftWay.setText("1".equals(mBean.get_car_type) ? "客户送达" : "司机提车");
            tvCount.setText(String.valueOf(mBean.car_num));
            tvPrice.setText(mBean.contract_price);
            tvCustomer.setText(mBean.customer_name);
            tvTel.setText(mBean.phone);
            tvAddress.setText(mBean.addr_json);
            tvName.setText(mBean.customer_name);
            tvBank.setText(mBean.bank_name);
            tvAccount.setText(mBean.bank_num);
            tvIntroducerName.setText(mBean.introducer);
            tvIntroducerPrice.setText(mBean.introducer_fee);
            tvIntroducerPhone.setText(mBean.introducer_phone);
            tvIntroducerAccount.setText(mBean.introducer_bank_num);
            tvIntroducerBank.setText(mBean.introducer_bank_name);
        }

    }

    private void getDetail() {
        // For example, on first load pageNum goes from 0 to 1 and page "1" is requested.
        pageNum++;
        CarRequest request = new CarRequest();
        // Only the order id and the page number are sent; every other getCarList filter is an
        // empty string.
        request.getCarList("", "", "", mBean.id,
                "", "", String.valueOf(pageNum), this, new MvpCallBack<HttpResult<PageBean<CarListBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<PageBean<CarListBean>> data, String msg) {
                        // Rows are appended, so each load-more page follows the rows already
                        // shown.
                        mData.addAll(data.data.lists);
                        mAdapter.notifyDataSetChanged();
                        if (mData.size() == 0)
                            multi.showEmpty();
                        else
                            multi.showContent();

                        // For example, current_page 2 with page_total 2 turns load-more off until
                        // a refresh calls resetNoMoreData.
                        if (data.data.current_page >= data.data.page_total) {
                            //加载完全部数据
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failed first load shows the empty view instead of a blank list; rows
                        // that are already loaded stay on screen.
                        if (mData.size() == 0)
                            multi.showEmpty();
                    }

                    @Override
                    public void onFinally(boolean isSuccess, String msg) {
                        // Closes both spinners whatever the outcome, since either a refresh or a
                        // load-more may have started this request.
                        refresh.finishRefresh(isSuccess);
                        refresh.finishLoadMore(isSuccess);
                        if (!isSuccess) {
                            showToast(msg);
                            // Steps pageNum back so the next load-more retries the same page.
                            pageNum--;
                        }
                    }
                });

    }

}
