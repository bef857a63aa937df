/*
 * Fills i_car_manage rows whose look depends only on the adapter-wide type field, not on the bound
 * TestBean, so every row in one list shows the same status label, time caption and button state.
 * The caller sets type before the data is shown, and the operate button opens OrderAllocationA.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.ui.fg_car_manage.OrderAllocationA;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdapterCarManage extends CommonAdapter<TestBean> {

    public AdapterCarManage(Context context, List<TestBean> datas) {
        super(context, R.layout.i_car_manage, datas);

    }

    @Override
    protected void convert(ViewHolder holder, TestBean testBean, int position) {
        initView(holder);
    }

    /**
     * Shared by all rows, so a change shows only after the list rebinds. Values other than 0 and 1
     * fall through to the finished texts in the label chains.
     */
    public int type;


    /**
     * These view fields are overwritten on each bind, so they point at the last bound row rather
     * than at any particular one.
     */
    TextView carNum;
    TextView status;
    TextView order;
    TextView carType;
    TextView carBrand;
    TextView numType;
    TextView scrapType;
    TextView engineNum;
    TextView realWeight;
    TextView carImei;
    TextView time;
    TextView remindType;
    private TextView showTime;
    TextView tvOp;

    private void initView(ViewHolder holder) {
        carNum = holder.getView(R.id.car_num);
        status = holder.getView(R.id.status);
        order = holder.getView(R.id.tv_intention);
        carType = holder.getView(R.id.car_type);
        carBrand = holder.getView(R.id.car_brand);
        numType = holder.getView(R.id.num_type);
        scrapType = holder.getView(R.id.scrap_type);
        engineNum = holder.getView(R.id.engine_num);
        realWeight = holder.getView(R.id.real_weight);
        carImei = holder.getView(R.id.car_imei);
        time = holder.getView(R.id.time);
        remindType = holder.getView(R.id.remind_type);
        showTime = holder.getView(R.id.show_time);
        tvOp = holder.getView(R.id.tv_op);
        status.setText(type == 0 ? "待分派" : type == 1 ? "进行中" : "已完成");

        //0待分派 1进行中 2已完成
        tvOp.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        remindType.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // Only the caption changes with type, e.g. type 1 gives 分派时间:; the time value itself is
        // not filled in by this adapter.
        showTime.setText(type == 0 ? "进厂时间:" : type == 1 ? "分派时间:" : "完成时间:");
        tvOp.setOnClickListener(v -> {
            //跳转
            OrderAllocationA.enterThis((Activity) mContext, "", "");
        });
    }
}
