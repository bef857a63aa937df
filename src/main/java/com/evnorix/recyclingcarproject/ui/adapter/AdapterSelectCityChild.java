/*
 * Lists ChildrenBeanX entries, the second level of the CityBean tree, as centered text rows. Taps
 * are reported to an OnItemClickCallback by row position with an empty tag.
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

public class AdapterSelectCityChild extends CommonAdapter<CityBean.ChildrenBeanX> {
    /**
     * These fields are overwritten by initView at the start of each convert, so they match only
     * the row currently being bound.
     */
    private TextView text;
    private View vLine;
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        this.mListener = listener;
    }


    public AdapterSelectCityChild(Context context, List<CityBean.ChildrenBeanX> datas) {
        super(context, R.layout.i_select_option_text_center, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CityBean.ChildrenBeanX bean, int position) {
        initView(holder);
        text.setText(bean.label);
        // The listener is read at click time, so it can be set after the list is already shown.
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
