/*
 * Shows one spare-parts order fetched by its id and lets the user act on it. enterThis passes the
 * id as the "id" extra and starts the screen for a result; onCreate binds the views, then getData
 * requests the detail and fills the views, the parts list and the visible sections according to
 * order_status. The cancel, sale and return buttons each open a confirm dialog whose listener
 * sends the matching request. On success, each request posts "saleTearSuccess" on EventBus and
 * reloads through getData. mBean holds the latest loaded detail, and mData is the list shared with
 * the adapter.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.tear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.TearOrderDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTearSaleOrderDetail;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 零件订单详情
 */
public class TearOrderDetailA extends BaseA {

    /**
     * Read from the "id" extra in initView and sent with every request.
     */
    private String orderId;
    private TextView tvOrder, status, tvCustomer, tvPayStatus, tvTel, tvNum, tvExpress, tvPrice, tvNeedTime, tvAddress, tvTime, tvCancel, tvSubmit, tvReturn;
    private TextView etTotalWeight;
    private RoundedImageView image;
    private MyRecyclerView recyclerView;
    private AdapterTearSaleOrderDetail mAdapter;
    /**
     * Null until the first detail load succeeds, then replaced on each reload.
     */
    private TearOrderDetailBean mBean;
    /**
     * Shared by reference with mAdapter, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<TearOrderDetailBean.SparePartsListBean> mData = new ArrayList<>();
    private LinearLayout llStatus1, llCancelTime, llReturnTime, llChukuTime, llPayTime;
    private TextView tvPayTime, tvReturnTime, tvChukuTime, tvCancelTime;

    public static void enterThis(Activity activity, String orderId) {
        Intent intent = new Intent(activity, TearOrderDetailA.class);
        intent.putExtra("id", orderId);
        // Started with Const.requestCode, so the caller receives onActivityResult under that code
        // when this screen finishes.
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tear_order_detail);
        // initView must run first, because it reads orderId and creates mAdapter, and getData and
        // its callback use both.
        initView();
        getData();
    }

    private void initView() {
        orderId = getIntent().getStringExtra("id");
        initTitle("订单详情");

        tvOrder = findViewById(R.id.tv_order);
        status = findViewById(R.id.status);
        tvCustomer = findViewById(R.id.tv_customer);
        tvPayStatus = findViewById(R.id.tv_pay_status);
        tvTel = findViewById(R.id.tv_tel);
        tvNum = findViewById(R.id.tv_num);
        tvExpress = findViewById(R.id.tv_express);
        tvPrice = findViewById(R.id.et_price);
        tvNeedTime = findViewById(R.id.tv_need_time);
        tvAddress = findViewById(R.id.tv_address);
        tvTime = findViewById(R.id.tv_time);
        recyclerView = findViewById(R.id.recyclerView);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        image = findViewById(R.id.image);
        tvReturn = findViewById(R.id.tv_return);
        llStatus1 = findViewById(R.id.ll_status1);
        llPayTime = findViewById(R.id.ll_pay_time);
        tvPayTime = findViewById(R.id.tv_pay_time);
        llReturnTime = findViewById(R.id.ll_return_time);
        tvReturnTime = findViewById(R.id.tv_return_time);
        llChukuTime = findViewById(R.id.ll_chuku_time);
        tvChukuTime = findViewById(R.id.tv_chuku_time);
        llCancelTime = findViewById(R.id.ll_cancel_time);
        etTotalWeight = findViewById(R.id.et_total_weight);
        tvCancelTime = findViewById(R.id.tv_cancel_time);


        image.setOnClickListener(view -> {
            // A tap before any detail has loaded does nothing.
            if (mBean == null) {
                return;
            }
            // A value that already starts with http is used as is; any other value is treated as a
            // path and prefixed with the fixed server base. getData uses the same rule to load the
            // thumbnail.
            ImagePreview.getInstance()
                    .setContext(baseContext)
                    .setImage(
                            mBean.pay_price_img_url.startsWith("http")
                                    ? mBean.pay_price_img_url
                                    : "http://app.carrecycle.example/" + mBean.pay_price_img_url
                    )
                    .start();
        });

        tvCancel.setOnClickListener(view -> {
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要取消订购?");
            // The dialog gets the request method as its result listener, so the request is sent
            // from the dialog and not from this click.
            dialog.setResultListener(this::orderCancel);
            dialog.show();
        });

        tvSubmit.setOnClickListener(view -> {
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要销售?");
            dialog.setResultListener(this::orderSale);
            dialog.show();
        });

        tvReturn.setOnClickListener(view -> {
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要退货?");
            dialog.setResultListener(this::orderReturn);
            dialog.show();
        });

        mAdapter = new AdapterTearSaleOrderDetail(baseContext, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    private void orderSale() {
        showLoading();
        // The second argument is the fixed value "1"; cancel and return pass an empty string in
        // the same place.
        new SalesRequest().submitSale(orderId, "1", this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult object, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                showToast(msg);
                if (isSuccess) {
                    // Posted as a plain String; orderCancel and orderReturn post the same one, so
                    // a subscriber cannot tell which action succeeded.
                    EventBus.getDefault().post("saleTearSuccess");
                    getData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    private void orderCancel() {
        showLoading();
        // Handles the result the same way as orderSale: message, then on success the event and a
        // reload.
        new SalesRequest().partOrderCancel(orderId, "", this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult object, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                showToast(msg);
                if (isSuccess) {
                    EventBus.getDefault().post("saleTearSuccess");
                    getData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    private void orderReturn() {
        showLoading();
        // Handles the result the same way as orderSale: message, then on success the event and a
        // reload.
        new SalesRequest().partOrderReturn(orderId, "", this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult object, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                showToast(msg);
                if (isSuccess) {
                    EventBus.getDefault().post("saleTearSuccess");
                    getData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }


    private void getData() {
        showLoading();
        new SalesRequest().partOrderDetail(orderId, this, new MvpCallBack<HttpResult<TearOrderDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<TearOrderDetailBean> object, String msg) {
                // Emptied first so that a reload after an action does not append a second copy of
                // the previous parts.
                mData.clear();
                mBean = object.data;
                tvOrder.setText("订单号:" + mBean.orderno);
                llStatus1.setVisibility("1".equals(mBean.order_status) ? View.VISIBLE : View.GONE);
                tvReturn.setVisibility("2".equals(mBean.order_status) ? View.VISIBLE : View.GONE);


                // Each case sets which time rows, the action row and the return button show. For
                // example, status "2" shows the pay time row and the return button and hides the
                // rest. Any value other than "1" to "4" falls to default and is shown as
                // cancelled, with only the cancel time row visible.
                switch (mBean.order_status) {
                    // This case does not set llPayTime, so that row keeps whatever visibility it
                    // had from the layout or a previous load.
                    case "1":
                        status.setText("已订购");
                        llReturnTime.setVisibility(View.GONE);
                        llChukuTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.GONE);
                        llStatus1.setVisibility(View.VISIBLE);
                        tvReturn.setVisibility(View.GONE);

                        break;
                    case "2":
                        status.setText("已销售");
                        llPayTime.setVisibility(View.VISIBLE);
                        llReturnTime.setVisibility(View.GONE);
                        llChukuTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.GONE);
                        llStatus1.setVisibility(View.GONE);
                        tvReturn.setVisibility(View.VISIBLE);

                        break;
                    case "3":
                        status.setText("已出库");
                        llPayTime.setVisibility(View.VISIBLE);
                        llChukuTime.setVisibility(View.VISIBLE);
                        llReturnTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.GONE);
                        llStatus1.setVisibility(View.GONE);
                        tvReturn.setVisibility(View.GONE);

                        break;
                    case "4":
                        status.setText("已退货");
                        llPayTime.setVisibility(View.VISIBLE);
                        llReturnTime.setVisibility(View.VISIBLE);
                        llChukuTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.GONE);
                        llStatus1.setVisibility(View.GONE);
                        tvReturn.setVisibility(View.GONE);

                        break;
                    default:
                        status.setText("已取消");
                        llPayTime.setVisibility(View.GONE);
                        llReturnTime.setVisibility(View.GONE);
                        llChukuTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.VISIBLE);
                        llStatus1.setVisibility(View.GONE);
                        tvReturn.setVisibility(View.GONE);

                        break;
                }
                tvPayStatus.setText("1".equals(mBean.is_pay) ? "已支付" : "未支付");
                // Only "1" is paid, in the main color; every other value gets the alternate color.
                tvPayStatus.setTextColor(getResources().getColor("1".equals(mBean.is_pay) ? R.color.main : R.color.colorF29423));

                // The image is hidden for a null or empty path, while the load below checks only
                // for null.
                image.setVisibility(TextUtils.isEmpty(mBean.pay_price_img_url) ? View.GONE : View.VISIBLE);
                if (mBean.pay_price_img_url != null) {


                    // If loading fails, Glide shows the placeholder image instead.
                    Glide.with(baseContext)
                            .load(mBean.pay_price_img_url.startsWith("http") ? mBean.pay_price_img_url : "http://app.carrecycle.example/" + mBean.pay_price_img_url)
                            .error(R.mipmap.placeholder_300_300)
                            .into(image);
                }

                // The time texts are filled for every status; the switch above decides which rows
                // are visible.
                tvPayTime.setText(mBean.pay_time);
                tvChukuTime.setText(mBean.check_out_time);
                tvReturnTime.setText(mBean.return_time);
                tvCancelTime.setText(mBean.close_time);


                // These fields are shown as the raw strings from the response, with no formatting.
                tvNum.setText(mBean.num);
                tvExpress.setText(mBean.take_type);
                tvPrice.setText(mBean.order_price);
                tvNeedTime.setText(mBean.need_time);
                tvTime.setText(mBean.create_time);
                // With no parts the text is the literal "0KG"; otherwise it is a float sum. For
                // example, "1.5", "" and "2" give 3.5 and "3.5KG", and parts whose weights are all
                // empty give "0.0KG".
                if (mBean.spare_parts_list == null || mBean.spare_parts_list.size() == 0) {
                    etTotalWeight.setText("0KG");
                } else {
                    float total = 0;
                    for (TearOrderDetailBean.SparePartsListBean item : mBean.spare_parts_list) {
                        String all_kg = item.all_kg;
                        // An empty or null all_kg counts as 0; a non-empty value that is not a
                        // number makes Float.parseFloat throw NumberFormatException.
                        float num = TextUtils.isEmpty(all_kg) ? 0 : Float.parseFloat(all_kg);
                        total += num;
                    }
                    etTotalWeight.setText(total + "KG");
                }
                if (mBean.spare_parts_list != null) {
                    mData.addAll(mBean.spare_parts_list);
                }
                // Notified after the refill so the adapter redraws from the shared mData.
                mAdapter.notifyDataSetChanged();

                // When detailed_info is missing, the customer, address and phone views keep their
                // previous text.
                if (mBean.detailed_info != null) {
                    tvCustomer.setText(mBean.detailed_info.name);
                    tvAddress.setText(mBean.detailed_info.address);
                    tvTel.setText(mBean.detailed_info.phone);
                }
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                if (!isSuccess) showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
