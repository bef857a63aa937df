/*
 * Lists top-level CityBean entries as centered text rows for a region picker and passes each tap
 * to an OnItemClickCallback as the row position with an empty tag. Its row layout and structure
 * match the child and area pickers, which list the ChildrenBeanX and ChildrenBean levels of the
 * same tree.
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

public class AdapterSelectCity extends CommonAdapter<CityBean> {
    /**
     * These fields are refilled by initView on every convert and refer only to the row being
     * bound.
     */
    private TextView text;
    private View vLine;
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        this.mListener = listener;
    }


    public AdapterSelectCity(Context context, List<CityBean> datas) {
        super(context, R.layout.i_select_option_text_center, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CityBean bean, int position) {
        initView(holder);
        // label is the only bean field shown.
        text.setText(bean.label);
        // No tap is reported while mListener is null.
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
