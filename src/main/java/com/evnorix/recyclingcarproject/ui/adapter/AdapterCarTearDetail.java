/*
 * Binds each dismantled-part entry to one row of the i_car_tear_detail layout. The row gets a
 * 1-based title, the part's type, name, count, weight and colour, a label for the five-piece flag
 * and a nested three-column grid of its photos. The base CommonAdapter calls convert once for each
 * bound position. The class reads only the bean and the inherited mContext and keeps no state of
 * its own.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.CarTearDetailBean;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Arrays;
import java.util.List;

public class AdapterCarTearDetail extends com.zhy.adapter.recyclerview.CommonAdapter<CarTearDetailBean.ListBean> {
    public AdapterCarTearDetail(Context context, List<CarTearDetailBean.ListBean> mDatas) {
        super(context, R.layout.i_car_tear_detail, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, CarTearDetailBean.ListBean bean, int position) {
        LogUtil.d("拆车件信息" + bean);
        TextView tvType = (TextView) holder.getView(R.id.tv_type);//配件类型
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvCount = (TextView) holder.getView(R.id.tv_count);
        TextView etWeight = (TextView) holder.getView(R.id.et_weight);
        TextView tvColor = (TextView) holder.getView(R.id.tv_color);
        TextView tvFive = (TextView) holder.getView(R.id.tv_five);
        MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.recyclerView);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // The title counts from 1, so position 0 is shown with the number 1 after the label.
        tvTitle.setText("拆车件" + (position + 1));
        tvType.setText(bean.class_type_name);
        tvName.setText(bean.spare_parts_name);
        tvCount.setText(bean.num);
        etWeight.setText(bean.weight);
        tvColor.setText(bean.colour);
        // Only the exact string "1" counts as included; null, "0" or any other value shows the
        // not-included text.
        tvFive.setText("1".equals(bean.is_five_all) ? "包含" : "不包含");
        if (bean.part_img != null && bean.part_img.length() > 0) {
            // part_img holds comma-separated image paths: "a.jpg,b.jpg" gives two entries for
            // AdapterShowPic, and a trailing comma adds nothing because String.split drops
            // trailing empty strings.
            String[] split = bean.part_img.split(",");
            LogUtil.d("获取拆车件照片imgs=" + Arrays.toString(split));
            AdapterShowPic adapterShowPic = new AdapterShowPic(mContext, Arrays.asList(split));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(adapterShowPic);
        } else {
            // Rows are recycled, so the nested adapter must be cleared here, or a part with no
            // photos would keep showing the previous bean's pictures.
            recyclerView.setAdapter(null);
        }
    }
}
