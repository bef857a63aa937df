package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.TearFixTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Shows one editable weight field per tear/fix class type, labelled with the type name and a
 * colon. Each edit is copied back into the bean, so the caller can read the entered weights
 * straight from the list it passed in.
 */
public class AdapterTearFixType extends CommonAdapter<TearFixTypeBean> {

    public AdapterTearFixType(Context context, List<TearFixTypeBean> list) {
        super(context, R.layout.i_tear_fix_type, list);
    }

    @Override
    protected void convert(ViewHolder holder, TearFixTypeBean bean, final int position) {
        // Keeps the holder out of recycling, so the watcher attached below stays tied to this
        // bean's view.
        holder.setIsRecyclable(false);
        TextView tvTitle = holder.getView(R.id.tv_title);
        EditText etWeight = holder.getView(R.id.et_weight);
        // The field is filled before its watcher is added, so showing the stored weight does not
        // write it back. An empty field stores an empty string, not a default.
        etWeight.setText(bean.weight);
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.weight = etWeight.getText().toString();
            }
        });
        tvTitle.setText(bean.class_type_name+":");
    }
}
