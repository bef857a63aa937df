/*
 * Shows one fixed sale order fetched from the server by id and lets the user cancel it, sell it or
 * return it. onCreate reads the id and binds the views and adapters in initView, then getData
 * requests the detail and fills every view, switching rows and buttons on or off by the order
 * status code. Each action first asks for confirmation in a SimpleDialog and then sends its
 * request. On success it posts the "fixStatusChange" event, which FixOrderManageChildFG listens
 * for to reload its list, and calls getData again so this screen shows the new status.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.fix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.FixOrderDetailBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterFixOrderDetail;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterShowPic;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state lives in the view fields plus mBean, the latest detail response, which getData
 * replaces on each successful load.
 */
public class FixOrderDetailA extends BaseA {

    private TextView tvOrder;
    private TextView status;
    private TextView tvSaleUnit;
    private TextView tvPayStatus;
    private RoundedImageView image;
    private TextView tvContact;
    private TextView tvTel;
    private TextView tvBillDay;
    private TextView tvBillDate;
    private TextView tvWeight;
    private TextView tvPrice;
    private TextView tvTime;
    private MyRecyclerView rvSale;
    private TextView tvCancel;
    private TextView tvSubmit;
    private AdapterFixOrderDetail mSaleAdapter;
    /**
     * Backing list for mSaleAdapter; the adapter is built over this same list object, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private List<FixOrderDetailBean.SolidWasteListBean> mSaleData = new ArrayList<>();
    /**
     * Order id taken from the launching intent; every request sent from this screen is keyed by
     * it.
     */
    private String orderId;
    private FixOrderDetailBean mBean;
    private MyRecyclerView rvContract;
    private LinearLayout llContract;
    private AdapterShowPic mPicAdapter;
    /**
     * Backing list for the contract picture grid; getData puts exactly one URL in it, the order's
     * contract_url.
     */
    private List<String> mPicData = new ArrayList<>();
    private TextView tvReturn;
    private LinearLayout llPayTime;
    private TextView tvPayTime;
    private LinearLayout llReturnTime;
    private TextView tvReturnTime;
    private LinearLayout llChukuTime;
    private TextView tvChukuTime;
    private LinearLayout llCancelTime;
    private TextView tvCancelTime;
    private LinearLayout llContainer;
    private LinearLayout llReturnReason;
    private TextView tvReturnReason;

    /**
     * Starts this screen for a result with Const.requestCode and passes the order id under the
     * "id" extra, which initView reads back.
     */
    public static void enterThis(Activity mContext, String id) {
        Intent intent = new Intent(mContext, FixOrderDetailA.class);
        intent.putExtra("id", id);
        mContext.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_fix_order_detail);
        // initView must run first, because it reads orderId and creates the views and adapters
        // that getData's callback writes into.
        initView();
        getData();
    }

    private void initView() {
        orderId = getIntent().getStringExtra("id");
        initTitle("订单详情");
        tvOrder = findViewById(R.id.tv_order);
        status = findViewById(R.id.status);
        tvSaleUnit = findViewById(R.id.tv_sale_unit);
        llPayTime = findViewById(R.id.ll_pay_time);
        tvPayTime = findViewById(R.id.tv_pay_time);
        llReturnTime = findViewById(R.id.ll_return_time);
        tvReturnTime = findViewById(R.id.tv_return_time);
        llChukuTime = findViewById(R.id.ll_chuku_time);
        tvChukuTime = findViewById(R.id.tv_chuku_time);
        llCancelTime = findViewById(R.id.ll_cancel_time);
        tvCancelTime = findViewById(R.id.tv_cancel_time);
        tvPayStatus = findViewById(R.id.tv_pay_status);
        tvContact = findViewById(R.id.tv_contact);
        tvTel = findViewById(R.id.tv_tel);
        tvBillDay = findViewById(R.id.tv_bill_day);
        tvBillDate = findViewById(R.id.tv_bill_date);
        tvWeight = findViewById(R.id.et_weight);
        tvPrice = findViewById(R.id.et_price);
        tvTime = findViewById(R.id.tv_time);
        rvSale = findViewById(R.id.rv_sale);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        tvReturn = findViewById(R.id.tv_return);
        llContract = findViewById(R.id.ll_contract);
        rvContract = findViewById(R.id.rv_contract);
        image = findViewById(R.id.image);
        llReturnReason = findViewById(R.id.ll_return_reason);
        tvReturnReason = findViewById(R.id.tv_return_reason);
        llContainer = findViewById(R.id.ll_container);
        // All three action buttons follow one pattern: a confirmation dialog whose result listener
        // runs the matching request method, so nothing is sent until the user confirms.
        tvCancel.setOnClickListener(v -> {
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要取消订购?");
            dialog.setResultListener(this::orderCancel);
            dialog.show();
        });
        tvSubmit.setOnClickListener(v -> {
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要销售?");
            dialog.setResultListener(this::orderSale);
            dialog.show();
        });
        tvReturn.setOnClickListener(v -> {
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要退货?");
            dialog.setResultListener(this::orderReturn);
            dialog.show();
        });
        // Both adapters are built once here over the field lists; later loads only change those
        // lists and notify the adapters.
        mSaleAdapter = new AdapterFixOrderDetail(baseContext, mSaleData);
        rvSale.setLayoutManager(WUtils.verManager(baseContext));
        rvSale.setAdapter(mSaleAdapter);
        mPicAdapter = new AdapterShowPic(baseContext, mPicData);
        rvContract.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvContract.setAdapter(mPicAdapter);
    }

    /**
     * Submits the sale for orderId. Only onFinally acts: it always hides the loading indicator and
     * shows the server message, and on success it broadcasts the change and reloads the detail.
     */
    private void orderSale() {
        showLoading();
        new SalesRequest().submitSale(orderId, "2", this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {
                hideLoading();
                showToast(message);
                if (isSuccess) {
                    EventBus.getDefault().post("fixStatusChange");
                    getData();
                }
            }
        });
    }

    /**
     * Returns the order; the callback flow is the same as in orderSale, and only the request sent
     * differs.
     */
    private void orderReturn() {
        showLoading();
        new SalesRequest().fixOrderReturn(orderId,this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {
                hideLoading();
                showToast(message);
                if (isSuccess) {
                    EventBus.getDefault().post("fixStatusChange");
                    getData();
                }
            }
        });
    }

    /**
     * Cancels the order; the callback flow is the same as in orderSale, and only the request sent
     * differs.
     */
    private void orderCancel() {
        showLoading();
        new SalesRequest().fixOrderCancel(orderId,this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String message) {
                hideLoading();
                showToast(message);
                if (isSuccess) {
                    EventBus.getDefault().post("fixStatusChange");
                    getData();
                }
            }
        });
    }

    /**
     * Loads the detail without a loading indicator and redraws the whole screen from it, so it
     * serves both the first load and the reload after an action. On failure only the toast in
     * onFinally runs, and the views keep their earlier content.
     */
    private void getData() {
        new SalesRequest().fixOrderDetail(orderId,this, new MvpCallBack<HttpResult<FixOrderDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<FixOrderDetailBean> result, String msg) {
                mBean = result.data;
                tvOrder.setText("订单号:" + mBean.orderno);
                // The return reason row is shown only for status "4"; for every other status it is
                // hidden.
                llReturnReason.setVisibility("4".equals(mBean.order_status) ? View.VISIBLE : View.GONE);
                tvReturnReason.setText(mBean.return_cause);
                // Each status code sets the label and decides which time rows, the contract
                // section, the action container and the return button are shown. Status "1" keeps
                // the action container (cancel and sell) visible, "2" hides it but shows the
                // return button, and "3" and "4" show neither. Any code other than "1" to "4"
                // falls to the cancelled branch, which shows only the cancel time row.
                switch (mBean.order_status) {
                    case "1":
                        status.setText("已订购");
                        llReturnTime.setVisibility(View.GONE);
                        llChukuTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.GONE);
                        llContract.setVisibility(View.GONE);
                        llContainer.setVisibility(View.VISIBLE);
                        tvReturn.setVisibility(View.GONE);
                        break;
                    case "2":
                        status.setText("已销售");
                        llPayTime.setVisibility(View.VISIBLE);
                        llReturnTime.setVisibility(View.GONE);
                        llChukuTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.GONE);
                        llContract.setVisibility(View.VISIBLE);
                        llContainer.setVisibility(View.GONE);
                        tvReturn.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        status.setText("已出库");
                        llPayTime.setVisibility(View.VISIBLE);
                        llChukuTime.setVisibility(View.VISIBLE);
                        llReturnTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.GONE);
                        llContract.setVisibility(View.VISIBLE);
                        llContainer.setVisibility(View.GONE);
                        tvReturn.setVisibility(View.GONE);
                        break;
                    case "4":
                        status.setText("已退货");
                        llPayTime.setVisibility(View.VISIBLE);
                        llReturnTime.setVisibility(View.VISIBLE);
                        llChukuTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.GONE);
                        llContract.setVisibility(View.VISIBLE);
                        llContainer.setVisibility(View.GONE);
                        tvReturn.setVisibility(View.GONE);
                        break;
                    default:
                        status.setText("已取消");
                        llPayTime.setVisibility(View.GONE);
                        llReturnTime.setVisibility(View.GONE);
                        llChukuTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.VISIBLE);
                        llContract.setVisibility(View.GONE);
                        llContainer.setVisibility(View.GONE);
                        tvReturn.setVisibility(View.GONE);
                        break;
                }
                tvSaleUnit.setText(mBean.company_name);
                // An is_pay of "1" shows the paid label in R.color.main; any other value,
                // including null, shows the unpaid label in colorF29423.
                tvPayStatus.setText("1".equals(mBean.is_pay) ? "已支付" : "未支付");
                tvPayStatus.setTextColor(getResources().getColor("1".equals(mBean.is_pay) ? R.color.main : R.color.colorF29423));
                // The image view is hidden when pay_price_img_url is empty. A URL starting with
                // "http" is loaded unchanged, a value such as "a/b.jpg" gets the server prefix,
                // and a failed load shows placeholder_300_300.
                image.setVisibility(TextUtils.isEmpty(mBean.pay_price_img_url) ? View.GONE : View.VISIBLE);
                // relative image paths are resolved against the image server
                Glide.with(baseContext).load(TextUtils.isEmpty(mBean.pay_price_img_url) || mBean.pay_price_img_url.startsWith("http") ? mBean.pay_price_img_url : "http://images.example/" + mBean.pay_price_img_url)
                        .error(R.mipmap.placeholder_300_300)
                        .into(image);
                tvContact.setText(mBean.name);
                tvTel.setText(mBean.phone);
                tvBillDay.setText(mBean.day_num);
                tvBillDate.setText(mBean.day_time);
                tvWeight.setText(mBean.order_weight);
                tvPrice.setText(mBean.order_price);
                tvTime.setText(mBean.create_time);
                tvPayTime.setText(mBean.pay_time);
                tvReturnTime.setText(mBean.return_time);
                tvCancelTime.setText(mBean.close_time);
                tvChukuTime.setText(mBean.check_out_time);
                // Both lists are cleared before refilling, so repeated loads replace rows rather
                // than append them; the grid always ends with one entry, even when the contract
                // URL is empty.
                mPicData.clear();
                mSaleData.clear();
                mPicData.add(mBean.contract_info.contract_url);
                mPicAdapter.notifyDataSetChanged();
                mSaleData.addAll(mBean.solid_waste_list);
                mSaleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            // Only failures get a toast here; a successful load stays silent.
            @Override
            public void onFinally(boolean isSuccess, String message) {
                if (!isSuccess) showToast(message);
            }
        });
    }
}
