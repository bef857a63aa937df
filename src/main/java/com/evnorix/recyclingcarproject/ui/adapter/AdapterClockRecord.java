/*
 * Shows one clock-in record per row, with the time, remark and address as text and a photo loaded
 * by Glide into a rounded image. Tapping the photo opens a full-screen preview of that same image
 * through ImagePreview. The picture URL is resolved once per bind, and both the load and the click
 * use it.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.WorkSignBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterClockRecord extends com.zhy.adapter.recyclerview.CommonAdapter<WorkSignBean> {
    public AdapterClockRecord(Context context, List<WorkSignBean> mDatas) {
        super(context, R.layout.i_clock_record, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, WorkSignBean bean, int position) {
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        RoundedImageView ivPic = (RoundedImageView) holder.getView(R.id.iv_pic);
        TextView tvRemark = (TextView) holder.getView(R.id.tv_remark);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);

        tvTime.setText("打卡时间:" + bean.time);
        String picUrl;
        if (bean.pic.startsWith("http")) {
            picUrl = bean.pic;
        } else {
            picUrl = "http://app.example/" + bean.pic;
        }
        // If Glide fails to load the URL, the 300×300 placeholder drawable is shown instead.
        Glide.with(mContext).load(picUrl).error(R.mipmap.placeholder_300_300).into(ivPic);

        tvRemark.setText("备注:" + bean.remark);
        tvAddress.setText(bean.address);

        // The preview opens the same resolved URL picUrl that Glide loaded.
        ivPic.setOnClickListener(v -> ImagePreview.getInstance()
                .setContext(mContext)
                .setImage(picUrl)
                .start());
    }
}
