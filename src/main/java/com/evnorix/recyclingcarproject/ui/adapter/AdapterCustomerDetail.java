/*
 * Shows one car of a customer as a read-only row: plate, type, intent status, plate type, brand,
 * engine number, scrap type, whether it is a 简销 (jianxiao) case, VIN, settlement status, an
 * optional settlement image and the condition tags. All text comes from the bean's display fields,
 * and nothing in the row writes back to it.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.CarListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AdapterCustomerDetail extends CommonAdapter<CarListBean> {

    public AdapterCustomerDetail(Context mContext, List<CarListBean> mDatas) {
        super(mContext, R.layout.i_customer_detail, mDatas);
    }


    @Override
    protected void convert(ViewHolder holder, CarListBean bean, int position) {

        TextView tvNo = holder.getView(R.id.tv_no);
        TextView tvCarNum = holder.getView(R.id.tv_car_num);
        TextView tvCarType = holder.getView(R.id.tv_car_type);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvNumType = holder.getView(R.id.tv_num_type);
        TextView tvBrand = holder.getView(R.id.tv_brand);
        TextView tvEngine = holder.getView(R.id.tv_engine);
        TextView tvBaofei = holder.getView(R.id.tv_baofei);
        TextView tvJianxiao = holder.getView(R.id.tv_jianxiao);
        TextView tvImei = holder.getView(R.id.tv_imei);
        TextView tvFinalStatus = holder.getView(R.id.tv_final_status);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        RoundedImageView imageView = holder.getView(R.id.image);
        TagFlowLayout tagLayout = holder.getView(R.id.tagLayout);

        // Rows are numbered from one, so position 0 shows as car 1.
        tvNo.setText("车辆" + (position + 1));
        tvCarNum.setText(bean.car_number);
        tvCarType.setText(bean.car_type_str);
        // desire "1" to "3" maps to intent A to C, and any other non-empty value shows 放弃. An
        // empty or null desire clears the status text.
        if (!TextUtils.isEmpty(bean.desire)) {
            String status = "放弃";
            switch (bean.desire) {
                case "1":
                    status = "意向A";
                    break;
                case "2":
                    status = "意向B";
                    break;
                case "3":
                    status = "意向C";
                    break;
                default:
            }
            tvStatus.setText(status);
        } else {
            tvStatus.setText("");
        }
        tvNumType.setText(bean.number_type_str);
        tvBrand.setText(bean.brand_model);
        tvEngine.setText(bean.engine_number);
        tvBaofei.setText(bean.scrap_type_str);
        // Only "1" shows 是; any other value, including "0", shows 否.
        tvJianxiao.setText(bean.is_jianxiao.equals("1") ? "是" : "否");
        tvImei.setText(bean.vin);
        tvFinalStatus.setText(bean.settlement_str);

        // The image is shown only when there is a settlement URL. A URL that starts with "http",
        // which also covers https, is loaded as is, while any other value is treated as a path and
        // prefixed with a fixed host base. A failed load shows the placeholder.
        imageView.setVisibility(TextUtils.isEmpty(bean.settlement_url) ?
                View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(bean.settlement_url)) {
            Glide.with(mContext)
                    .load(bean.settlement_url.startsWith("http") ?
                            bean.settlement_url : "http://app.scrapyard.example/" + bean.settlement_url)
                    .error(R.mipmap.placeholder_300_300)
                    .into(imageView);
        }

        // Display only, with no click listener: type 0 draws the normal box and any other value
        // draws the checked one.
        TagAdapter tagAdapter = new TagAdapter(bean.beforeCondition) {

            @Override
            public View getView(FlowLayout parent, int position, Object item) {
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.i_checkbox,
                                parent, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                ImageView ivCheck = view.findViewById(R.id.iv_check);

                tvTitle.setText(bean.beforeCondition.get(position).getTitle());
                ivCheck.setImageResource(bean.beforeCondition.get(position).getType() == 0 ?
                        R.drawable.img_cb_normal : R.drawable.img_cb_checked);
                return view;
            }
        };
        tagLayout.setAdapter(tagAdapter);

        tvRemark.setText(bean.remarks);
    }
}
