/*
 * Shows a list of plain strings, one centred text row each, and reports which row was tapped. The
 * owner sets an OnItemClickCallback; each bind puts the string into the row and attaches a click
 * listener.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterSelectOne extends CommonAdapter<String> {

    private TextView text;
    private View vLine;
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback mListener) {
        this.mListener = mListener;
    }


    public AdapterSelectOne(Context context, List<String> strings) {
        super(context, R.layout.i_select_option_text_center, strings);
    }


    @Override
    protected void convert(ViewHolder holder, String bean, final int position) {
        initView(holder);
        text.setText(bean);
        // The callback gets the position captured when the row was bound and an empty string as
        // its second argument. A tap before any callback is set does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (null != mListener) mListener.onItemCallback(position, "");
        });
    }


    /**
     * Looks up the row's views into the shared fields on every bind. It must run before text is
     * used, because the fields still point at the previously bound row.
     */
    private void initView(ViewHolder holder) {
        text = holder.getView(R.id.text);
        vLine = holder.getView(R.id.v_line);
    }


}
