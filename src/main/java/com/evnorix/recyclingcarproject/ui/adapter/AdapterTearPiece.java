/*
 * Fills one i_tear_piece row per dismantled part of a LeaderTearDetailBean, showing its type,
 * name, count, weight, colour, the five-complete flag and a photo loaded by Glide. Rows have no
 * click action.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.LeaderTearDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterTearPiece extends CommonAdapter<LeaderTearDetailBean.ListBean> {
    public AdapterTearPiece(Context mContext, List<LeaderTearDetailBean.ListBean> datas) {
        super(mContext, R.layout.i_tear_piece, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LeaderTearDetailBean.ListBean t, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_type = holder.getView(R.id.tv_type);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView et_weight = holder.getView(R.id.et_weight);
        TextView tv_color = holder.getView(R.id.tv_color);
        TextView tv_total = holder.getView(R.id.tv_total);
        ImageView iv_piece = holder.getView(R.id.iv_piece);

        // Numbers rows from 1: position 0 reads "拆车件1" and position 2 reads "拆车件3".
        tv_title.setText("拆车件" + (position + 1));
        tv_type.setText(t.spare_parts_type_name);// 类型
        tv_name.setText(t.spare_parts_name);// 配件名称
        tv_count.setText(t.num);
        et_weight.setText(t.weight);// 重量
        tv_color.setText(t.colour);// 颜色
        // Only the exact string "0" shows 否 (no); null or any other value shows 是 (yes).
        tv_total.setText("0".equals(t.is_five_all) ? "否" : "是");// 5全
        // If loading fails, placeholder_300_300 is shown in its place.
        Glide.with(mContext).load(t.part_img).error(R.mipmap.placeholder_300_300).into(iv_piece);// 图片
        // Visibility is set on every bind, so a reused row that had a photo hides the ImageView
        // when this part's part_img is null or empty.
        iv_piece.setVisibility(TextUtils.isEmpty(t.part_img) ? View.GONE : View.VISIBLE);// 图片

    }
}
