/*
 * Lists ChildrenBeanX.ChildrenBean entries, the third level of a CityBean tree, as centered text
 * rows, and reports taps to an OnItemClickCallback with the row position and an empty tag. It uses
 * the same i_select_option_text_center layout as the city and city-child pickers.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterSelectArea extends CommonAdapter<CityBean.ChildrenBeanX.ChildrenBean> {
    /**
     * These fields are reassigned by initView on each convert, so they refer only to the row
     * currently being bound.
     */
    private TextView text;
    private View vLine;
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        this.mListener = listener;
    }


    public AdapterSelectArea(Context context, List<CityBean.ChildrenBeanX.ChildrenBean> datas) {
        super(context, R.layout.i_select_option_text_center, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CityBean.ChildrenBeanX.ChildrenBean bean, int position) {
        // Must come before setText so that text belongs to this row and not the one bound before
        // it.
        initView(holder);
        text.setText(bean.label);
        // Without a registered callback a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onItemCallback(position, "");
        });

    }

    private void initView(ViewHolder holder) {
        text = holder.getView(R.id.text);
        vLine = holder.getView(R.id.v_line);
    }
}
