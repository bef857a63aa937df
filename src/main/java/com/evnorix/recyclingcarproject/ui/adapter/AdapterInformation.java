/*
 * Binds InformationBean items into the i_mine layout as article rows with a thumbnail, title,
 * summary and time, sizing the thumbnail from the screen width. Tapping a row opens CommonWebA for
 * that item's id.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.InformationBean;
import com.evnorix.recyclingcarproject.ui.common.CommonWebA;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterInformation extends CommonAdapter<InformationBean> {
    public AdapterInformation(Context context, List<InformationBean> datas) {
        super(context, R.layout.i_mine, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InformationBean bean, int position) {

        RoundedImageView ivLogo = holder.getView(R.id.iv_logo);

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);

        // URLs that already start with "http" are loaded as is; any other value is taken as a
        // relative path and prefixed with a fixed base URL. If loading fails, Glide shows
        // placeholder_300_300 instead.
        Glide.with(mContext)
                .load(bean.img_url.startsWith("http") ? bean.img_url : "http://app.recycling.example/" + bean.img_url)
                .error(R.mipmap.placeholder_300_300)
                .into(ivLogo);

        tvTitle.setText(bean.title);
        tvContent.setText(bean.zhaiyao);
        tvTime.setText(bean.create_time);

        ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
        // The size scales with a 375-unit-wide design: on a 1080-pixel screen the width is
        // 1080*105/375 = 302 and the height is 1080*80/375 = 230, because integer division drops
        // the fraction.
        params.width = WUtils.getScreenWidth(mContext) * 105 / 375;
        params.height = WUtils.getScreenWidth(mContext) * 80 / 375;
        ivLogo.setLayoutParams(params);

        // The title literal, the bean's id and 0 are handed to CommonWebA, so every row opens the
        // same kind of detail page, keyed by its own id.
        holder.itemView.setOnClickListener(v -> CommonWebA.enterThis(mContext, "资讯详情", bean.id, 0)
        );
    }
}
