/*
 * Shows one status list within the car management tabs. newInstance stores the type in the
 * arguments, and onCreateView inflates the shared list layout and binds the refresh container,
 * status view and list. afterCreated then reads the type, fills mData with five TestBean rows and
 * attaches an AdapterCarManage that receives the type before the list is bound.
 */
package com.evnorix.recyclingcarproject.ui.fg_car_manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCarManage;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理 - 状态
 */
public class CarManageStatusFG extends BaseFG {

    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    private List<TestBean> mData = new ArrayList<>();
    private AdapterCarManage mAdapter;

    /**
     * 0-待分派  1-进行中  2-已完成
     */
    private int pageType;

    public static CarManageStatusFG newInstance(int type) {
        Bundle args = new Bundle();
        // afterCreated reads the "type" key back. A missing key reads as 0, the first tab's type.
        args.putInt("type", type);
        CarManageStatusFG fragment = new CarManageStatusFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        refresh = view.findViewById(R.id.refresh);
        multi = view.findViewById(R.id.multi_tear);
        recyclerView = view.findViewById(R.id.recyclerView);

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    protected void afterCreated() {
        // getArguments must be non-null here; newInstance sets the bundle this reads.
        pageType = getArguments().getInt("type");

        mData.add(new TestBean());
        mData.add(new TestBean());
        mData.add(new TestBean());
        mData.add(new TestBean());
        mData.add(new TestBean());

        mAdapter = new AdapterCarManage(baseContext, mData);
        // type is set before setAdapter, so the first binding of rows already sees this page's
        // type.
        mAdapter.type = pageType;
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        getData();
    }

    private void getData() {

    }
}
