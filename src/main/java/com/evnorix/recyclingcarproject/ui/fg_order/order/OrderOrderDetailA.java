/*
 * Shows one order's header from the OrderManageBean passed in the launching Intent and lists the
 * order's batches, fetched from the server by page number. onCreate must call initView first,
 * because it reads the extras and binds the views that initData and getData then use. Tapping a
 * batch opens its child detail with the order's customer name and phone. The add button opens
 * AddBatchA for this order id, and the complete button asks the server to change the order's
 * status. Any RESULT_OK delivered back to this screen clears the list and reloads it from page
 * one.
 */
package com.evnorix.recyclingcarproject.ui.fg_order.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.OrderBatchBean;
import com.evnorix.recyclingcarproject.bean.OrderManageBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterOrderOrderDetail;
import com.evnorix.recyclingcarproject.ui.fg_order.AddBatchA;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderOrderDetailA extends BaseA {

    private TextView tvOrderNum, tvStatus, tvOrderType, tvLiftWay, tvPrice, tvWeight,
            tvSinglePrice, tvContractWeight, tvChildCount, tvBank, tvAccount,
            tvWay, tvCustomer, tvTel, tvTime, tvReceipt, tvComplete, tvAdd;
    private MyRecyclerView recyclerView;
    private List<OrderBatchBean> mData = new ArrayList<>();
    private AdapterOrderOrderDetail mAdapter;
    private String orderId;
    /**
     * Starts at 0 because getData increments before each request, so the first request asks for
     * page "1".
     */
    private int pageNum = 0;
    private OrderManageBean mBean;
    private LinearLayout llBottom;

    /**
     * The bean is read back in initView with getSerializableExtra under the same "bean" key, and
     * the id under "order"; both keys must stay in step with initView.
     */
    public static void enterThis(Context context, String orderId, OrderManageBean bean) {
        Intent intent = new Intent(context, OrderOrderDetailA.class);
        intent.putExtra("order", orderId);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_order_order_detail);
        initView();
        initData();
        getData();
    }

    /**
     * With no bean the header keeps its layout defaults. A status of "0" shows 进行中 and shows the
     * bottom bar with the add and complete buttons; any other value, null included, shows 已完成 and
     * hides that bar.
     */
    private void initData() {
        if (mBean != null) {
            tvOrderNum.setText("订单号:" + mBean.order_num);
            tvStatus.setText("0".equals(mBean.status) ? "进行中" : "已完成");
            llBottom.setVisibility("0".equals(mBean.status) ? View.VISIBLE : View.GONE);
            tvOrderType.setText("1".equals(mBean.order_type) ? "常规收车" : "订单收车");
            // A get_car_type other than "1" shows 司机提回, as the other screens do.
            tvLiftWay.setText("1".equals(mBean.get_car_type) ? "客户送达" : "司机提回");
            tvPrice.setText(mBean.contract_price);
            // String.valueOf turns these fields into text; passing an int straight to setText
            // would be taken as a string resource id.
            tvWeight.setText(String.valueOf(mBean.batch_car_weight));
            tvSinglePrice.setText(mBean.contract_one_price);
            tvContractWeight.setText(mBean.weigh_all);
            tvChildCount.setText(String.valueOf(mBean.batch_num));
            tvWay.setText("1".equals(mBean.settlement_type) ? "单次结算" : "整体结算");
            tvCustomer.setText(mBean.customer_name);
            tvTel.setText(mBean.phone);
            tvTime.setText(mBean.create_time);
            tvReceipt.setText(mBean.user_name);
            tvBank.setText(mBean.bank_name);
            tvAccount.setText(mBean.bank_num);
        }
    }

    private void initView() {
        // These extras must be read before initData runs, since it renders mBean, and before any
        // click, since the handlers use orderId and mBean.
        orderId = getIntent().getStringExtra("order");
        mBean = (OrderManageBean) getIntent().getSerializableExtra("bean");
        initTitle("订单详情");
        tvWeight = findViewById(R.id.et_weight);
        tvSinglePrice = findViewById(R.id.et_single_price);
        tvContractWeight = findViewById(R.id.tv_contract_weight);
        tvChildCount = findViewById(R.id.tv_child_count);
        tvWay = findViewById(R.id.tv_way);
        tvTime = findViewById(R.id.tv_time);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvStatus = findViewById(R.id.tv_status);
        tvOrderType = findViewById(R.id.tv_order_type);
        tvLiftWay = findViewById(R.id.tv_lift_way);
        tvPrice = findViewById(R.id.et_price);
        tvCustomer = findViewById(R.id.tv_customer);
        tvTel = findViewById(R.id.tv_tel);
        tvReceipt = findViewById(R.id.tv_receipt);
        tvBank = findViewById(R.id.tv_bank);
        tvAccount = findViewById(R.id.tv_account);
        recyclerView = findViewById(R.id.recyclerView);
        tvComplete = findViewById(R.id.tv_complete);
        tvAdd = findViewById(R.id.tv_add);
        llBottom = findViewById(R.id.ll_bottom);
        mAdapter = new AdapterOrderOrderDetail(baseContext, mData);
        // The handler reads mBean.customer_name and mBean.phone, so it relies on the bean extra
        // having been supplied. The position indexes mData, the same list the adapter was built
        // with.
        mAdapter.setOnItemClickCallback((position, view) -> {
            ChildOrderDetailA.enterThis(baseContext, mData.get(position), mBean.customer_name, mBean.phone);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        tvAdd.setOnClickListener(view -> {
            AddBatchA.enterThis(baseContext, orderId);
        });
        tvComplete.setOnClickListener(view -> {
            finishOrder();
        });
    }

    /**
     * Both onSuccess and onFailure are empty, so all handling happens in onFinally. The server
     * message is shown either way. Only on success does it set RESULT_OK for the caller, post the
     * "refreshOrderStatus" string on the default EventBus for any subscribers, and close the
     * screen.
     */
    private void finishOrder() {
        new BusinessRequest().changeOrderStatus(orderId, baseContext, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                showToast(msg);
                if (isSuccess) {
                    setResult(Activity.RESULT_OK);
                    EventBus.getDefault().post("refreshOrderStatus");
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Each call requests the next page and appends its lists to mData rather than replacing it, so
     * a full reload must first reset pageNum and clear mData, as onActivityResult does.
     */
    private void getData() {
        pageNum++;
        new BusinessRequest().getOrderBatchList(orderId, String.valueOf(pageNum), this, new MvpCallBack<HttpResult<PageBean<OrderBatchBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<OrderBatchBean>> data, String msg) {
                mData.addAll(data.data.lists);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                if (!isSuccess) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The order matters: resetting pageNum to 0 makes the next request page "1", and
            // clearing and notifying first keeps the old rows from staying visible or being
            // duplicated when the reply is appended.
            pageNum = 0;
            mData.clear();
            mAdapter.notifyDataSetChanged();
            getData();
        }

    }
}
