/*
 * Draws a car's follow-up history as a vertical timeline: each i_car_follow_record row shows a
 * grey dot, the entry's content and its create_time, plus a connector line running toward the next
 * entry.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.CarDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterCarFollowRecord extends CommonAdapter<CarDetailBean.FollowListBean> {
    public AdapterCarFollowRecord(Context context, List<CarDetailBean.FollowListBean> datas) {
        super(context, R.layout.i_car_follow_record, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CarDetailBean.FollowListBean followListBean, int position) {
        RoundedImageView roundedImageView = holder.getView(R.id.dot);
        View line = holder.getView(R.id.line);
        TextView tv = holder.getView(R.id.tv_title);
        TextView tvTime = holder.getView(R.id.tv_time);
        roundedImageView.setImageResource(R.color.greyCCC);
        tv.setText(followListBean.content);
        tvTime.setText(followListBean.create_time);
        // The connector is hidden on the last entry so the timeline ends at its final dot; with a
        // single entry, position 0 equals size - 1 and no line shows at all.
        line.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
