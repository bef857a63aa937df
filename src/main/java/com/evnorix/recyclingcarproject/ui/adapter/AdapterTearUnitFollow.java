/*
 * Binds follow-up entries to i_tear_unit_follow rows, giving each row its content and time and
 * hiding the v_line view on the final row. initView looks up the row's views and stores them in
 * adapter fields just before convert writes to them.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.UnitDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Shows follow-up entries of a unit, each with its content and time.
 */
public class AdapterTearUnitFollow extends CommonAdapter<UnitDetailBean.FollowListBean> {
    private Activity mActivity;
    /**
     * These view fields belong to the adapter, not to a row. They point only at the views of the
     * row currently being bound, so initView must run before convert uses them.
     */
    private ImageView iv_oval;
    private TextView tv_title;
    private TextView tv_time;
    private View v_line;

    public AdapterTearUnitFollow(Activity mContext, List<UnitDetailBean.FollowListBean> datas) {
        super(mContext, R.layout.i_tear_unit_follow, datas);
        this.mActivity = mContext;
    }

    @Override
    protected void convert(ViewHolder holder, UnitDetailBean.FollowListBean t, int position) {
        initView(holder);
        tv_title.setText(t.content);// 内容
        tv_time.setText(t.create_time);
        // With 3 entries, positions 0 and 1 show v_line and position 2 hides it. The check runs on
        // every bind because rows are reused.
        v_line.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
    }

    private void initView(ViewHolder holder) {
        iv_oval = holder.getView(R.id.iv_oval);
        tv_title = holder.getView(R.id.tv_title);
        tv_time = holder.getView(R.id.tv_time);
        v_line = holder.getView(R.id.v_line);
    }
}
