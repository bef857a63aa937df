/*
 * Shows the details of one part, whose id comes from the "id" extra, and lets the user start a
 * sale order for it. onCreate reads the id, loads the record through SalesRequest.getPartDetail
 * and fills the fields. The create button opens CreateSaleOrderA with the same id. Any successful
 * result that comes back is passed on to the caller with RESULT_OK and an EventBus message, and
 * then this screen closes.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PartDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.SalesRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 配件详情
 */
public class PartDetailA extends BaseA {

    private TextView tvCreate;
    /**
     * The part id from the launching Intent. The detail request and CreateSaleOrderA both use it.
     */
    private String pageId;
    private TextView tvNo;
    private TextView tvTearType;
    private TextView tvName;
    private TextView tvCarType;
    private TextView tvBrand;
    private TextView tvCount;
    private TextView tvAddress;
    private TextView tvColor;
    private TextView tvStatus;
    private TextView tvWeight;
    private RoundedImageView ivPic;

    /**
     * Started for a result with Const.createPartOrder, so the caller learns when an order was
     * created from this part.
     */
    public static void enterThis(Activity activity, String id) {
        Intent intent = new Intent(activity, PartDetailA.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, Const.createPartOrder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_part_detail);
        initView();
        getData();
    }

    private void initView() {
        pageId = getIntent().getStringExtra("id");
        initTitle("配件详情");
        ivPic = (RoundedImageView) findViewById(R.id.iv_pic);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvTearType = (TextView) findViewById(R.id.tv_tear_type);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvCarType = (TextView) findViewById(R.id.tv_car_type);
        tvBrand = (TextView) findViewById(R.id.tv_brand);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvColor = (TextView) findViewById(R.id.tv_color);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvCreate = (TextView) findViewById(R.id.tv_create);
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        tvCreate.setOnClickListener(x -> {
            CreateSaleOrderA.enterThis(baseContext, pageId);
        });
    }

    private void getData() {
        new SalesRequest().getPartDetail(pageId, this, new MvpCallBack<HttpResult<PartDetailBean>>() {

            @Override
            public void onSuccess(HttpResult<PartDetailBean> data, String msg) {
                PartDetailBean bean = data.data;
                // The "KG" unit is added only when a weight is present. Otherwise the field is
                // left blank.
                tvWeight.setText(TextUtils.isEmpty(bean.weight) ? "" : bean.weight + "KG");
                tvNo.setText(bean.spare_parts_num);
                tvTearType.setText(bean.spare_parts_type);
                tvName.setText(bean.spare_parts_name);
                tvCarType.setText(bean.car_type_name);
                tvBrand.setText(bean.spare_parts_brand);
                tvCount.setText(bean.num);
                tvAddress.setText(bean.warehouse);
                tvColor.setText(bean.colour);
                tvStatus.setText(bean.status);
                // A part_img starting with "http" is loaded as given; any other value is treated
                // as a path and prefixed with a fixed host. If loading fails, the placeholder
                // image is shown.
                Glide.with(baseContext)
                        .load(bean.part_img.startsWith("http") ? bean.part_img : "http://app.partsdepot.example/" + bean.part_img)
                        .error(R.mipmap.placeholder_300_300)
                        .into(ivPic);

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
        // Only successful results move on. Any request code with RESULT_OK is treated as a created
        // order.
        if (RESULT_OK != resultCode) {
            return;
        }
        //销售订单创建成功
        setResult(Activity.RESULT_OK);
        // Other screens subscribed on EventBus learn of the new order through this string event,
        // while setResult tells the direct caller.
        EventBus.getDefault().post("createSalePartOrderSuccess");
        this.finish();
    }
}
