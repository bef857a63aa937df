/*
 * Shows the detail of one total order and lets the user cancel, sell or return it. onCreate calls
 * initView to bind the views and wire the three action buttons, then calls getData to fetch the
 * detail and fill the screen. Each button opens a confirmation dialog whose result runs one
 * request. On success the screen posts "totalStatusChange" on the default EventBus and reloads the
 * detail through getData, so that list screens listening for that string refresh as well. The two
 * lists, mData and mPicData, are shared with their adapters and are cleared and refilled on each
 * successful load.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.total;

import android.content.Context;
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
import com.evnorix.recyclingcarproject.bean.TotalOrderDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterFixOrderDetail;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterShowPic;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TotalOrderDetailA extends BaseA {
    /**
     * Read from the "id" intent extra in initView and sent with all four requests; it is null if
     * the activity was started without that extra.
     */
    private String orderId;

    private RoundedImageView image;
    private LinearLayout llContract;
    private MyRecyclerView rvContract;
    private TextView tvCancel;
    private TextView tvSubmit;
    private TextView tvReturn;
    private TextView status;
    private TextView tvSalesman;
    private TextView tvTime;
    private MyRecyclerView rvSale;
    private TextView tvBillDay;
    private TextView tvBillDate;
    private TextView etWeight;
    private TextView etPrice;

    /**
     * Rows for the sale list, shared by reference with mAdapter and rebuilt from the detail's
     * solid_waste_list on each successful load.
     */
    private List<FixOrderDetailBean.SolidWasteListBean> mData = new ArrayList<>();
    private AdapterFixOrderDetail mAdapter;
    private TextView tvSaleUnit;
    private TextView tvOrder;
    private TextView tvContact;
    private TextView tvTel;
    private TextView tvWeight;
    private TextView tvPrice;
    private LinearLayout llReturnReason;
    private TextView tvReturnReason;
    private TextView tvPayStatus;
    private LinearLayout llPayTime;
    private TextView tvPayTime;
    private LinearLayout llReturnTime;
    private TextView tvReturnTime;
    private LinearLayout llChukuTime;
    private TextView tvChukuTime;
    private LinearLayout llCancelTime;
    private TextView tvCancelTime;
    private AdapterShowPic mPicAdapter;
    /**
     * Contract picture URLs for mPicAdapter; after each successful load it holds exactly one
     * entry, the contract URL.
     */
    private List<String> mPicData = new ArrayList<>();
    private LinearLayout llContainer;


    /**
     * Puts the order id under the key "id", which initView reads back, and starts this screen from
     * the given context.
     */
    public static void enterThis(Context context, String id){
        Intent intent = new Intent(context, TotalOrderDetailA.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_fix_order_detail);
        // initView must run before getData, because the request callback writes into views and
        // adapters that initView assigns.
        initView();
        getData();
    }

    private void initView() {
        orderId = getIntent().getStringExtra("id");
        initTitle("订单详情");
        tvOrder = (TextView) findViewById(R.id.tv_order);
        status = (TextView) findViewById(R.id.status);
        tvSaleUnit = (TextView) findViewById(R.id.tv_sale_unit);
        tvPayStatus = (TextView) findViewById(R.id.tv_pay_status);
        image = (RoundedImageView) findViewById(R.id.image);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvBillDay = (TextView) findViewById(R.id.tv_bill_day);
        tvBillDate = (TextView) findViewById(R.id.tv_bill_date);
        tvWeight = (TextView) findViewById(R.id.et_weight);
        tvPrice = (TextView) findViewById(R.id.et_price);
        tvSalesman = (TextView) findViewById(R.id.tv_salesman);
        tvTime = (TextView) findViewById(R.id.tv_time);
        rvSale = (MyRecyclerView) findViewById(R.id.rv_sale);
        llContract = (LinearLayout) findViewById(R.id.ll_contract);
        rvContract = (MyRecyclerView) findViewById(R.id.rv_contract);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvReturn = (TextView) findViewById(R.id.tv_return);
        etWeight = (TextView) findViewById(R.id.et_weight);
        etPrice = (TextView) findViewById(R.id.et_price);
        llReturnReason = (LinearLayout) findViewById(R.id.ll_return_reason);
        tvReturnReason = (TextView) findViewById(R.id.tv_return_reason);
        llPayTime = (LinearLayout) findViewById(R.id.ll_pay_time);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        llReturnTime = (LinearLayout) findViewById(R.id.ll_return_time);
        tvReturnTime = (TextView) findViewById(R.id.tv_return_time);
        llChukuTime = (LinearLayout) findViewById(R.id.ll_chuku_time);
        tvChukuTime = (TextView) findViewById(R.id.tv_chuku_time);
        llCancelTime = (LinearLayout) findViewById(R.id.ll_cancel_time);
        tvCancelTime = (TextView) findViewById(R.id.tv_cancel_time);

        //取消订单
        tvCancel.setOnClickListener((View v) -> {
            // Only confirming the dialog runs orderCancel; dismissing it sends nothing.
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要取消订购?");
            dialog.setResultListener(() -> orderCancel());
            dialog.show();
        });

        //销售
        tvSubmit.setOnClickListener((View v) -> {
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要销售?");
            dialog.setResultListener(() -> orderSale());
            dialog.show();
        });

        //退货
        tvReturn.setOnClickListener((View v) -> {
            SimpleDialog dialog = new SimpleDialog(baseContext, "确定要退货?");
            dialog.setResultListener(() -> orderReturn());
            dialog.show();
        });

        // The adapters keep the same list objects, so later loads change those lists in place and
        // call notifyDataSetChanged instead of setting new lists.
        mAdapter = new AdapterFixOrderDetail(baseContext, mData);
        rvSale.setLayoutManager(WUtils.verManager(baseContext));
        rvSale.setAdapter(mAdapter);

        mPicAdapter = new AdapterShowPic(baseContext, mPicData);
        // Contract pictures are laid out three per row.
        rvContract.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvContract.setAdapter(mPicAdapter);

        // llContainer is only toggled inside the getData callback, which runs after this
        // assignment.
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
    }

    //销售
    private void orderSale(){
        // The loading indicator is hidden in onFinally, which receives both outcomes through
        // isSuccess.
        showLoading();
        // Sends the order id together with the fixed argument "3" to submitSale.
        new SalesRequest().submitSale(orderId, "3", this, new MvpCallBack<HttpResult>() {

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // The server message is shown whether or not the request succeeded. Only on
                // success is the event posted and the detail reloaded, so the status label and the
                // button visibility follow the new order state.
                hideLoading();
                showToast(msg);
                if (isSuccess){
                    // TotalOrderManageChildFG.getEvent matches this string and reloads its list
                    // from the first page.
                    EventBus.getDefault().post("totalStatusChange");
                    getData();
                }
            }
        });
    }

    //退货
    private void orderReturn(){
        // Follows the same pattern as orderSale: loading, toast, then event and reload on success.
        showLoading();
        new SalesRequest().gangOrderReturn(orderId, this, new MvpCallBack<HttpResult>() {

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                showToast(msg);
                if (isSuccess){
                    EventBus.getDefault().post("totalStatusChange");
                    getData();
                }
            }
        });
    }

    //取消
    private void orderCancel(){
        // Follows the same pattern as orderSale but calls the cancel request.
        showLoading();
        new SalesRequest().gangOrderCancel(orderId, this, new MvpCallBack<HttpResult>() {

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                hideLoading();
                showToast(msg);
                if (isSuccess){
                    EventBus.getDefault().post("totalStatusChange");
                    getData();
                }
            }
        });
    }


    private void getData() {
        // Everything on screen is filled in onSuccess. A failure only produces a toast in
        // onFinally, and the earlier contents stay in place.
        new SalesRequest().gangOrderDetail(orderId, this, new MvpCallBack<HttpResult<TotalOrderDetailBean>>() {

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onSuccess(HttpResult<TotalOrderDetailBean> data, String msg) {
                // Clearing first keeps a reload after an action from appending duplicate rows and
                // pictures.
                mData.clear();
                mPicData.clear();

                TotalOrderDetailBean bean = data.data;
                tvOrder.setText("订单号:" + bean.orderno);
                // The return reason row is shown only for status "4"; every other status hides it.
                llReturnReason.setVisibility("4".equals(bean.order_status) ? View.VISIBLE : View.GONE);
                tvReturnReason.setText(bean.return_cause);
                //订购销售退货已取消
                switch (bean.order_status) {
                    // Each branch sets the status label and the visibility of the time rows, the
                    // contract, the container and the return button. "2" is the only branch that
                    // shows the return button, and "1" the only one that shows llContainer. Any
                    // value outside "1" to "4" falls to default and is shown as cancelled, with
                    // the cancel time row visible.
                    case "1":
                        {
                            //订购
                            status.setText("已订购");
                            llContract.setVisibility(View.GONE);
                            llReturnTime.setVisibility(View.GONE);
                            llChukuTime.setVisibility(View.GONE);
                            llCancelTime.setVisibility(View.GONE);
                            llContract.setVisibility(View.GONE);
                            llContainer.setVisibility(View.VISIBLE);
                            tvReturn.setVisibility(View.GONE);
                            break;}
                    case "2":
                        {
                            //销售
                            status.setText("已销售");
                            llPayTime.setVisibility(View.VISIBLE);
                            llReturnTime.setVisibility(View.GONE);
                            llChukuTime.setVisibility(View.GONE);
                            llCancelTime.setVisibility(View.GONE);
                            llContract.setVisibility(View.VISIBLE);
                            llContainer.setVisibility(View.GONE);
                            tvReturn.setVisibility(View.VISIBLE);
                            break;}
                    case "3":
                        {
                            //出库
                            status.setText("已出库");
                            llPayTime.setVisibility(View.VISIBLE);
                            llChukuTime.setVisibility(View.VISIBLE);
                            llReturnTime.setVisibility(View.GONE);
                            llCancelTime.setVisibility(View.GONE);
                            llContract.setVisibility(View.VISIBLE);
                            llContainer.setVisibility(View.GONE);
                            tvReturn.setVisibility(View.GONE);
                            break;}
                    // Matches the return reason row made visible above.
                    case "4":
                        {
                            //退货
                            status.setText("已退货");
                            llPayTime.setVisibility(View.VISIBLE);
                            llReturnTime.setVisibility(View.VISIBLE);
                            llChukuTime.setVisibility(View.GONE);
                            llCancelTime.setVisibility(View.GONE);
                            llContract.setVisibility(View.VISIBLE);
                            llContainer.setVisibility(View.GONE);
                            tvReturn.setVisibility(View.GONE);
                            break;}
                    default: {
                        status.setText("已取消");
                        llPayTime.setVisibility(View.GONE);
                        llReturnTime.setVisibility(View.GONE);
                        llChukuTime.setVisibility(View.GONE);
                        llCancelTime.setVisibility(View.VISIBLE);
                        llContract.setVisibility(View.GONE);
                        llContainer.setVisibility(View.GONE);
                        tvReturn.setVisibility(View.GONE);
                        break;}
                }

                tvSaleUnit.setText(bean.company_name);
                tvSalesman.setText(bean.user_name);
                // is_pay "1" gives the paid label in the main color; any other value, null
                // included, gives the unpaid label in the other color.
                tvPayStatus.setText("1".equals(bean.is_pay) ? "已支付" : "未支付");
                tvPayStatus.setTextColor(getResources().getColor("1".equals(bean.is_pay) ? R.color.main : R.color.colorF29423 ));
                // The image is hidden when the URL is empty.
                image.setVisibility(TextUtils.isEmpty(bean.pay_price_img_url) ? View.GONE : View.VISIBLE);
                // A relative path such as "img/a.png" gets the fixed server base prefixed. Values
                // starting with "http", which includes "https", are kept as they are, and so are
                // empty or null values.
                String url = TextUtils.isEmpty(bean.pay_price_img_url) || bean.pay_price_img_url.startsWith("http") ? bean.pay_price_img_url : "http://app.server.example/" + bean.pay_price_img_url;
                Glide.with(baseContext).load(url).into(image);
                tvContact.setText(bean.name);
                tvTel.setText(bean.phone);
                tvBillDay.setText(bean.day_num);
                tvBillDate.setText(bean.day_time);
                tvWeight.setText(bean.order_weight);
                tvPrice.setText(bean.order_price);
                tvTime.setText(bean.create_time);
                tvPayTime.setText(bean.pay_time);
                tvReturnTime.setText(bean.return_time);
                tvCancelTime.setText(bean.close_time);
                tvChukuTime.setText(bean.check_out_time);
                // There is one contract picture per order, taken from contract_info.
                mPicData.add(bean.contract_info.contract_url);
                mPicAdapter.notifyDataSetChanged();
                // Each entry is copied into the fix-order row type so that AdapterFixOrderDetail
                // can show it: steel_scrap_type_name goes into class_type_name, and the kg and
                // price are copied as they are.
                List<FixOrderDetailBean.SolidWasteListBean> mlist = new ArrayList<>();
                for (int i = 0; i < bean.solid_waste_list.size(); i++) {
                    FixOrderDetailBean.SolidWasteListBean nItem = new FixOrderDetailBean.SolidWasteListBean();
                    nItem.class_type_name = bean.solid_waste_list.get(i).steel_scrap_type_name;
                    nItem.good_kg = bean.solid_waste_list.get(i).good_kg;
                    nItem.good_price = bean.solid_waste_list.get(i).good_price;
                    mlist.add(nItem);
                }
                mData.addAll(mlist);
                mAdapter.notifyDataSetChanged();



            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Only failures are toasted; a successful load stays silent.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }
}
