/*
 * Shows TestBean items in i_checkbox rows as a check image and a title, with getType() holding the
 * selection state. Row taps go to the optional OnItemClickCallback with the position. The adapter
 * toggles nothing itself, so the owner changes the bean and refreshes, and getCheckedData later
 * gathers the selected items.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**  带CheckBox的Adapter
 */
public class AdapterPreHandled extends CommonAdapter<TestBean> {
    private OnItemClickCallback mListener;

    public void setOnItemClickCallback(OnItemClickCallback mListener) {
        this.mListener = mListener;
    }
    public AdapterPreHandled(Context context, List<TestBean> datas) {
        super(context, R.layout.i_checkbox, datas);
    }

    /**
     * Scans mDatas in order and returns a new list of the items whose getType() equals 1; the list
     * is empty when none match.
     */
    public List<TestBean> getCheckedData() {//返回选中的数据
        List<TestBean> mData = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getType() == 1){
                mData.add(mDatas.get(i));
            }
        }
        return mData;
    }

    @Override
    protected void convert(ViewHolder holder, TestBean testBean, final int position) {
        initView(holder);

        // getType() 0 shows the unchecked drawable; any other value shows the checked one.
        ivCheck.setImageResource(testBean.getType() == 0 ? R.drawable.img_cb_normal :R.drawable.img_cb_checked);
        tvTitle.setText(testBean.getTitle());

        holder.itemView.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onItemCallback(position, "");
        });
    }

    /**
     * initView reassigns these on every bind, so they hold only the views of the row being bound
     * and must be set before convert uses them.
     */
    private ImageView ivCheck;
    private TextView tvTitle;

    private void initView(ViewHolder holder){
        ivCheck = holder.getView(R.id.iv_check);
        tvTitle = holder.getView(R.id.tv_title);
    }

}
