/*
 * Lists work plans page by page in a pull-to-refresh list, optionally filtered by a date chosen
 * from the title bar icon. getData advances pageNum before each request, rolls it back on failure
 * and appends results to mData, which the adapter reads directly. refreshPage resets the page, the
 * list and the no-more-data state before calling getData. The success callback only appends and
 * marks the last page; onFinally refreshes the adapter, ends the refresh and load-more animations
 * and switches between the empty and content views.
 */
package com.evnorix.recyclingcarproject.ui.fg_work_plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.WorkPlanBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterPlanHistory;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectDateDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PlanHistoryA extends BaseA {

    private LinearLayout containerList;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    private AdapterPlanHistory mAdapter;
    private List<WorkPlanBean> mData = new ArrayList<>();
    /**
     * Date filter sent with every page request; it stays empty until a date is picked in
     * SelectDateDialog.
     */
    private String currentDate = "";

    public static void enterThis(Context context) {
        Intent intent = new Intent(context, PlanHistoryA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list);
        initView();
        getData();
    }

    /**
     * Last page requested; 0 means none yet, because getData increments before sending.
     */
    private int pageNum = 0;

    /**
     * Starts over from page 1: the list is emptied, and resetNoMoreData re-enables load-more after
     * an earlier last page.
     */
    public void refreshPage() {
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        refresh.resetNoMoreData();
        getData();
    }

    private void initView() {
        initTitle("历史计划");
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.img_plan_history);
        getRightIcon().setOnClickListener(v -> {
            SelectDateDialog dialog = new SelectDateDialog(baseContext);
            // A picked date replaces the filter and the list reloads from page 1.
            dialog.setOnDialogSelectListener((index, data) -> {
                currentDate = data;
                refreshPage();
            });
            dialog.show();
        });
        containerList = findViewById(R.id.container_list);
        refresh = findViewById(R.id.refresh);
        multi = findViewById(R.id.multi_tear);
        recyclerView = findViewById(R.id.recyclerView);
        // A 10 dp spacer added as the first child of containerList.
        Space space = new Space(baseContext);
        space.setMinimumHeight(WUtils.dp2px(10));
        containerList.addView(space, 0);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
        mAdapter = new AdapterPlanHistory(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PlanDetailA (997) returns RESULT_OK after deleting the plan.
        if (requestCode == Const.deletePlan && resultCode == RESULT_OK) {
            // Reloads from page 1 so the deleted plan drops out of the list.
            refreshPage();
        }
    }

    private void getData() {
        // For example, after pages 1 and 2 pageNum is 2; load-more raises it to 3, and a failure
        // lowers it back to 2 so the next try asks for page 3 again.
        pageNum++;
        // The first argument is "1" when MainActivity.identity is 7 and "2" otherwise.
        new BusinessRequest().getWorkPlanList(MainActivity.identity == 7 ? "1" : "2",
                currentDate,
                String.valueOf(pageNum),
                this,
                new MvpCallBack<HttpResult<PageBean<WorkPlanBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<PageBean<WorkPlanBean>> data, String msg) {
                        // Pages are appended; the adapter is notified in onFinally for both
                        // outcomes.
                        mData.addAll(data.data.lists);
                        // For example, with page_total 3, load-more shows no more data once
                        // current_page 3 arrives; resetNoMoreData in refreshPage undoes this.
                        if (data.data.current_page >= data.data.page_total) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onFinally(boolean isSuccess, String msg) {
                        mAdapter.notifyDataSetChanged();
                        // Both finish calls run because the callback does not record whether a
                        // refresh or a load-more started it.
                        refresh.finishRefresh(isSuccess);
                        refresh.finishLoadMore(isSuccess);
                        // The empty view shows only when nothing is loaded at all, so a failed
                        // later page leaves the existing rows visible.
                        if (mData.size() == 0) {
                            multi.showEmpty();
                        } else {
                            multi.showContent();
                        }
                        if (!isSuccess) {
                            showToast(msg);
                            // Rolls back the increment so the failed page is requested again.
                            pageNum--;
                        }
                    }
                });
    }
}
