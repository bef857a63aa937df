/*
 * Shows one car's details, fetched by the id and status passed to enterThis, and lets the user add
 * follow-up records and open edit screens. initView binds the views, seeds five fixed condition
 * tags and wires the listeners. getDetail then fills every section from the server reply and
 * caches it in mCarBean, which the edit and image-preview clicks need before they act. A status of
 * "0" gives a read-only view with a status line and a time section; any other value shows the
 * intention, the edit buttons and the add-follow button. Adding a follow record, or a successful
 * return from another screen, reloads the whole detail.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CarDetailBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCarFollowRecord;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.AddFollowDialog;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 车辆详情
 * */
public class BusinessCarDetailA extends BaseA {

    private TextView tvEditCar;

    private TextView tvCarNum, tvIntention, carType, numType, tvBrand, tvEngine, tvBaofei, tvJianxiao, tvImei, settleStatus, tvRemark, tvCustomer, tvTel, tvBank, tvAccount, tvAddress, tvAdd,
            tvSettleStauts, tvOrderTime, tvDistributionTime, tvWeightTime, tvGuiTime, tvPreTime, tvTearTime, tvEditCustomer,tvShowIntention;

    private TagFlowLayout tagLayout;

    private RoundedImageView ivSettle;

    private MyRecyclerView recyclerView;

    private AdapterCarFollowRecord mAdapter;

    /**
     * Backing list shared with AdapterCarFollowRecord; it is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private List<CarDetailBean.FollowListBean> mRecordData = new ArrayList<>();

    /**
     * Fixed condition tags; type 0 draws the unchecked box and 1 the checked one, set from the
     * server's condition list.
     */
    private List<TestBean> mTagData = new ArrayList<>();

    private LinearLayout llTime;

    /**
     * Copied from the "status" extra; only the value "0" is tested, so every other value, null
     * included, takes the editable branch.
     */
    private String pageStatus;

    private MultipleStatusView multi;

    /**
     * Null until the first detail load succeeds; the click handlers return early while it is null.
     */
    private CarDetailBean mCarBean;

    /**
     * The extras "id" and "status" are read back by initView under the same keys.
     */
    public static void enterThis(Context context, String id, String pageStatus) {
        Intent intent = new Intent(context, BusinessCarDetailA.class);
        intent.putExtra("id", id);
        intent.putExtra("status", pageStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_business_car_detail);
        initView();
        // initView must run first because getDetail reads carId and pageStatus and writes to the
        // bound views.
        getDetail();
    }

    private String carId;

    private void initView() {
        carId = getIntent().getStringExtra("id");
        pageStatus = getIntent().getStringExtra("status");
        LogUtil.d("车辆详情pageStatus=" + pageStatus);
        initTitle("车辆详情");
        tvEditCar = (TextView) findViewById(R.id.tv_edit_car);
        tvCarNum = (TextView) findViewById(R.id.tv_car_num);
        carType = (TextView) findViewById(R.id.car_type);
        tvIntention = (TextView) findViewById(R.id.tv_intention);
        numType = (TextView) findViewById(R.id.num_type);
        tvBrand = (TextView) findViewById(R.id.tv_brand);
        tvEngine = (TextView) findViewById(R.id.tv_engine);
        tvBaofei = (TextView) findViewById(R.id.tv_baofei);
        tvJianxiao = (TextView) findViewById(R.id.tv_jianxiao);
        tvImei = (TextView) findViewById(R.id.tv_imei);
        settleStatus = (TextView) findViewById(R.id.tv_settle_stauts);
        tagLayout = (TagFlowLayout) findViewById(R.id.tagLayout);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        tvEditCustomer = (TextView) findViewById(R.id.tv_edit_customer);
        tvCustomer = (TextView) findViewById(R.id.tv_customer);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvBank = (TextView) findViewById(R.id.tv_bank);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        ivSettle = (RoundedImageView) findViewById(R.id.iv_settle);
        tvSettleStauts = (TextView) findViewById(R.id.tv_settle_stauts);
        llTime = (LinearLayout) findViewById(R.id.ll_time);

        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvDistributionTime = (TextView) findViewById(R.id.tv_distribution_time);
        tvWeightTime = (TextView) findViewById(R.id.tv_weight_time);
        tvGuiTime = (TextView) findViewById(R.id.tv_gui_time);
        tvPreTime = (TextView) findViewById(R.id.tv_pre_time);
        tvTearTime = (TextView) findViewById(R.id.tv_tear_time);
        multi = (MultipleStatusView) findViewById(R.id.multi);
        tvShowIntention = (TextView) findViewById(R.id.tv_show_intention);

        // With status "0" the edit and add controls are hidden, so no edit screen or follow dialog
        // can be opened.
        tvEditCar.setVisibility("0".equals(pageStatus) ? View.GONE: View.VISIBLE);
        tvEditCustomer.setVisibility("0".equals(pageStatus) ? View.GONE: View.VISIBLE);
        tvAdd.setVisibility("0".equals(pageStatus) ? View.GONE: View.VISIBLE);

        // The titles double as match keys: getDetail compares them with the strings in
        // bean.condition, so they must equal the server text exactly.
        mTagData.add(new TestBean("车架", 0, 0));
        mTagData.add(new TestBean("发动机", 0, 0));
        mTagData.add(new TestBean("变速箱", 0, 0));
        mTagData.add(new TestBean("前后桥", 0, 0));
        mTagData.add(new TestBean("方向机", 0, 0));
        tagLayout.setAdapter(new TagAdapter<TestBean>(mTagData) {
            @Override
            public View getView(FlowLayout parent, int position, TestBean testBean) {
                View tagView = LayoutInflater.from(baseContext).inflate(R.layout.i_checkbox, parent, false);
                ImageView ivCheck = (ImageView) tagView.findViewById(R.id.iv_check);
                TextView tvTitle = (TextView) tagView.findViewById(R.id.tv_title);
                tvTitle.setTextColor(baseContext.getColor(R.color.textColor666));
                // Redrawn from mTagData on notifyDataChanged, so changing a TestBean's type and
                // notifying is enough to update its box.
                ivCheck.setImageResource(mTagData.get(position).getType() == 0 ? R.drawable.img_cb_normal : R.drawable.img_cb_checked);
                tvTitle.setText(mTagData.get(position).getTitle());
                return tagView;
            }
        });

        mAdapter = new AdapterCarFollowRecord(baseContext, mRecordData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        tvAdd.setOnClickListener(view -> {
            AddFollowDialog dialog = new AddFollowDialog(baseContext);
            // The dialog returns the entered text as string; position is ignored here.
            dialog.setOnDialogSelectListener((position, string) -> {
                addFollow(string);
            });
            dialog.show();
        });
        tvEditCar.setOnClickListener(view -> {
            if (mCarBean==null)
                return;
            EditCarInfoA.enterThis(baseContext, mCarBean);
        });
        tvEditCustomer.setOnClickListener(view -> {
            if (mCarBean==null)
                return;
            EditCustomerInfoA.enterThis(baseContext, mCarBean);
        });

        ivSettle.setOnClickListener(view -> {
            if (mCarBean==null)
                return;
            // Shows the settlement image full screen; the thumbnail is hidden when the url is
            // empty, so this is normally reached only when a url exists.
            ImagePreview.getInstance()
                    .setContext(baseContext)
                    .setImage(mCarBean.settlement_url)
                    // 开始预览
                    .start();
        });

    }

    private void addFollow(String content){
        BusinessRequest request = new BusinessRequest();
        // onFinally shows the message whether or not the call worked; only success triggers a
        // reload so the new record appears in the list.
        request.addFollow(content, carId,this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String t) {
                getDetail();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean flag, String msg) {
                showToast(msg);
            }
        });
    }

    private void getDetail() {
        CarRequest request = new CarRequest();
        // pageStatus is sent along with the id, and the same value then decides which fields are
        // shown.
        request.getCarDetail(carId, pageStatus, this, new MvpCallBack<HttpResult<CarDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<CarDetailBean> data, String t) {
                CarDetailBean bean = data.data;
                mCarBean = bean;
                tvCarNum.setText(bean.car_number);
                carType.setText(bean.car_type_name);
                // Label and value switch together: for status "0" the line shows the car status
                // text from WUtils.handleCarStatus, otherwise the intention name.
                tvShowIntention.setText("0".equals(pageStatus)?"状        态:":"意   向   度:");
                if ("0".equals(pageStatus)){
                    tvIntention.setText(WUtils.handleCarStatus(bean.status));
                }else {
                    tvIntention.setText(bean.desire_name);
                }
                numType.setText(bean.number_type_name);
                tvBrand.setText(bean.brand_model);
                tvEngine.setText(bean.engine_number);
                tvBaofei.setText(bean.scrap_type_name);
                tvJianxiao.setText(bean.is_jianxiao.equals("0") ? "否" : "是");
                tvImei.setText(bean.vin);
                settleStatus.setText(bean.settlement_str);
                ivSettle.setVisibility(TextUtils.isEmpty(bean.settlement_url) ? View.GONE : View.VISIBLE);
                Glide.with(baseContext).load(bean.settlement_url).error(R.mipmap.placeholder_300_300).into(ivSettle);

                // Every tag is reset first so a reload after the conditions shrink does not leave
                // old checks. For example, if condition holds only "发动机", after the loops only the
                // second tag has type 1 and only it shows the checked box.
                for (TestBean tag : mTagData) tag.setType(0);
                if (bean.condition != null && bean.condition.size() != 0) {
                    for (int i = 0; i < bean.condition.size(); i++) {
                        for (int j = 0; j < mTagData.size(); j++) {
                            if (mTagData.get(j).getTitle().equals(bean.condition.get(i))) {
                                mTagData.get(j).setType(1);
                            }
                        }
                    }
                }
                tagLayout.getAdapter().notifyDataChanged();

                tvRemark.setText(bean.remarks);
                tvCustomer.setText(bean.customer_name);
                tvTel.setText(bean.phone);
                tvBank.setText(bean.bank_name);
                tvAccount.setText(bean.bank_num);
                tvAddress.setText(bean.addr_json);
                mRecordData.clear();
                // Replaces the follow list wholesale; the empty view appears when the server
                // returns no records.
                mRecordData.addAll(bean.follow_list);
                mAdapter.notifyDataSetChanged();

                if (mRecordData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }

                // The time section is shown only in the status "0" view, matching the fields
                // filled just below.
                llTime.setVisibility("0".equals(pageStatus) ? View.VISIBLE : View.GONE);

                if ("0".equals(pageStatus)) {
                    tvOrderTime.setText(bean.order_time);
                    tvDistributionTime.setText(bean.distribution_time);
                    tvWeightTime.setText(bean.weigh_time);
                    tvGuiTime.setText(bean.gui_time);
                    tvPreTime.setText(bean.pretreatment_time);
                    tvTearTime.setText(bean.take_time);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean flag, String msg) {
                // Errors are toasted only on failure; a successful load shows no message.
                if (!flag) {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == Const.requestCode){
            getDetail();
        }
    }
}
