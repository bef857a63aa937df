/*
 * Binds CarListBean vehicles into i_normal_order_detail rows, numbering them by list position and
 * showing the bean's *_str labels. When a settlement URL is present, its thumbnail opens full
 * screen through ImagePreview on tap. The pre-detail text reports its row to the optional
 * OnItemClickCallback with an empty action tag.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.CarListBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterNormalOrderDetail extends CommonAdapter<CarListBean> {

    private OnItemClickCallback mListener;
    public void setOnItemClickListener(OnItemClickCallback mListener) {
        this.mListener = mListener;
    }

    public AdapterNormalOrderDetail(Context context, List<CarListBean> datas) {
        super(context, R.layout.i_normal_order_detail, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CarListBean carBean, final int position) {
        final TextView tvCarType = holder.getView(R.id.tv_car_type);
        final TextView tvBrand = holder.getView(R.id.tv_brand);
        final TextView tvNumType = holder.getView(R.id.tv_num_type);
        final TextView tvNo = holder.getView(R.id.tv_no);
        final TextView tvStatus = holder.getView(R.id.tv_status);
        final TextView tvCarNum = holder.getView(R.id.tv_car_num);
        final TextView tvBaofei = holder.getView(R.id.tv_baofei);
        final TextView tvEngine = holder.getView(R.id.tv_engine);
        final TextView tvJianxiao = holder.getView(R.id.tv_jianxiao);
        final TextView tvIMEI = holder.getView(R.id.tv_imei);
        final TextView tvRemark = holder.getView(R.id.tv_remark);
        final TextView tvFinalStatus = holder.getView(R.id.tv_final_status);
        final RoundedImageView ivImage = holder.getView(R.id.image);
        final TextView tvPreDetail = holder.getView(R.id.tv_pre_detail);

        // Labels are 1-based: position 0 shows 车辆1 and position 2 shows 车辆3. The number follows
        // list order, not any id in the bean.
        tvNo.setText("车辆" + (position + 1));
        // The raw status code becomes display text through WUtils.handleCarStatus.
        tvStatus.setText(WUtils.handleCarStatus(carBean.status));
        tvCarNum.setText(carBean.car_number);
        tvCarType.setText(carBean.car_type_str);
        tvBrand.setText(carBean.brand_model);
        tvNumType.setText(carBean.number_type_str);
        tvBaofei.setText(carBean.scrap_type_str);
        tvEngine.setText(carBean.engine_number);
        // Only "0" maps to 否; any other is_jianxiao value, including null, shows 是.
        tvJianxiao.setText("0".equals(carBean.is_jianxiao) ? "否" : "是");
        tvIMEI.setText(carBean.vin);
        tvRemark.setText(carBean.remarks);
        tvFinalStatus.setText(carBean.settlement_str);
        // The thumbnail is hidden for a null or empty settlement_url. A GONE view gets no clicks,
        // so the preview below only starts when a URL exists.
        ivImage.setVisibility(TextUtils.isEmpty(carBean.settlement_url) ? View.GONE : View.VISIBLE);

        ivImage.setOnClickListener(v -> ImagePreview.getInstance().setContext(mContext).setImage(carBean.settlement_url).start());

        // An empty tag is passed because this is the only action the row reports; with no callback
        // set, the tap is ignored.
        tvPreDetail.setOnClickListener(v -> {
            if (mListener != null){
                mListener.onItemCallback(position,"");
            }
        });
    }
}
