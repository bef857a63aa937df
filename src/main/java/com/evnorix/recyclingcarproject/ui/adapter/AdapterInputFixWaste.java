/*
 * Lets the user type a weight for each FeiJsonBean row and writes every edit straight back into
 * that bean, so the adapter's list holds the current input. Each bind takes the previous
 * TextWatcher off the recycled EditText before setting new text, so edits only reach the bean now
 * shown. checkData then checks the list and normalises empty weights before it is used.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.FeiJsonBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterInputFixWaste extends CommonAdapter<FeiJsonBean> {

    public AdapterInputFixWaste(Context context, List<FeiJsonBean> datas) {
        super(context, R.layout.i_input_fix_waste, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FeiJsonBean bean, int position) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        EditText etNum = holder.getView(R.id.et_num);

        tvTitle.setText(bean.class_type_name);

        // The watcher from the last bind is kept as a tag on the EditText under the key
        // R.id.et_num, so it can be found again once the view is recycled.
        Object oldWatcher = etNum.getTag(R.id.et_num);
        if (oldWatcher instanceof TextWatcher) {
            etNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The old watcher is removed before this setText; otherwise setting the new row's text
        // would fire it and write this value into the previous row's bean.
        etNum.setText(bean.weight);

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the field replaces bean.weight with the full current text, so
                // clearing the field stores an empty string.
                bean.weight=etNum.getText().toString();
            }
        };
        etNum.addTextChangedListener(watcher);
        etNum.setTag(R.id.et_num, watcher);
    }

    /**
     * Returns the message "无数据" when the list is empty. Otherwise it turns every null or empty
     * weight into an empty string and returns an empty string.
     */
    public String checkData(){

        if(mDatas.size()==0){
            return "无数据";
        }

        for(int i=0;i< mDatas.size();i++) {
            // TextUtils.isEmpty is true for both null and "", so after this loop no bean has a
            // null weight.
            if (TextUtils.isEmpty(mDatas.get(i).weight)){
                mDatas.get(i).weight="";
            }
        }

        return "";
    }
}
