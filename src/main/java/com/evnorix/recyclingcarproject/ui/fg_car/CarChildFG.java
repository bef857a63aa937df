/*
 * Shows one type of schedule-car list, loaded page by page from ScheduleRequest.getCarList with
 * the current search text. The user can allocate a single tapped car, or every selected car in
 * edit mode, through AllocationDialog. mData is shared by the adapter and the request callbacks:
 * refreshData empties it and restarts from page 1, while getData appends the next page. After a
 * successful allocation the fragment leaves edit mode, reloads and posts "cancelEdit"; a posted
 * "refreshScheduleCar" also triggers a reload. afterCreated depends on onCreateView having already
 * run initView, since it uses recyclerView.
 */
package com.evnorix.recyclingcarproject.ui.fg_car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.ScheduleCarListBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.ScheduleRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCar;
import com.evnorix.recyclingcarproject.utils.EditSearchUtl;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.widget.AllocationDialog;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarChildFG extends BaseFG {
    private EditText etSearch;
    private AdapterCar mAdapter;
    private MultipleStatusView multi;
    /**
     * Read from the "type" argument and sent to the server as the list type. Only type 0 can show
     * the batch submit button.
     */
    private int pageType = 0;
    private MyRecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private TextView tvSubmit;
    private List<ScheduleCarListBean> mData = new ArrayList<>();
    /**
     * Holds the number of the last page requested, with 0 meaning none yet. getData increments it
     * before the request and undoes that on failure.
     */
    private int pageNum = 0;
    public boolean editMode = false;

    public static CarChildFG newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CarChildFG fragment = new CarChildFG();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs mAdapter, so it can only be called after afterCreated. For example, pageType 1 with
     * edit true still hides the submit button, and only pageType 0 with edit true shows it.
     */
    public void changeMode(boolean edit) {
        this.editMode = edit;
        this.mAdapter.editMode = edit;
        this.mAdapter.notifyDataSetChanged();
        this.tvSubmit.setVisibility((this.pageType == 0 && this.editMode) ? View.VISIBLE : View.GONE);
    }

    /**
     * "refreshScheduleCar" (an allocation in CarDetailA) reloads the list from page 1.
     */
    @Subscribe
    public void getMsg(String msg) {
        // Every other string is ignored, including the "cancelEdit" that this class posts itself.
        if ("refreshScheduleCar".equals(msg)) {
            refreshData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_car_status, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    protected void afterCreated() {
        // initView already ran with the default pageType 0, but editMode starts false, so the
        // submit button was hidden either way.
        this.pageType = getArguments().getInt("type");
        this.mAdapter = new AdapterCar(this.baseContext, this.mData);
        // The car id is read from mData at the moment the dialog confirms, not when the item is
        // tapped.
        this.mAdapter.setOnItemClickCallback((position, text) -> {
            AllocationDialog dialog = new AllocationDialog(this.baseContext);
            dialog.setOnAllocateResultListener((type, driverId, companyId, money) -> {
                List<String> carIds = new ArrayList<>();
                carIds.add(this.mData.get(position).id);
                // A single id is sent as a JSON array, for example ["12"], which is the same
                // format the batch submit uses.
                submitAllocate(type, new Gson().toJson(carIds), driverId, companyId, money);
            });
            dialog.show();
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.baseContext, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.mAdapter);
        ((DefaultItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        getData();
    }

    /**
     * Resetting pageNum to 0 makes getData request page 1. The list is cleared and redrawn first
     * so stale rows are not shown during the request, and resetNoMoreData re-enables load-more
     * after the last page was reached earlier.
     */
    public void refreshData() {
        this.pageNum = 0;
        this.mData.clear();
        this.mAdapter.notifyDataSetChanged();
        this.refresh.resetNoMoreData();
        getData();
    }

    private void initView(View view) {
        this.tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        this.tvSubmit.setVisibility((this.pageType == 0 && this.editMode) ? View.VISIBLE : View.GONE);
        this.etSearch = (EditText) view.findViewById(R.id.et_search);
        this.recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerView);
        // Any search restarts from page 1, because getData reads the search text on every request.
        EditSearchUtl.setEditSearchListener(this.etSearch, keyword -> refreshData());
        this.refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        this.multi = (MultipleStatusView) view.findViewById(R.id.multi_tear);
        this.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                CarChildFG.this.getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                CarChildFG.this.refreshData();
            }
        });
        // Collects the ids of all items flagged as selected, in list order. If none are flagged, a
        // toast is shown and no dialog opens.
        this.tvSubmit.setOnClickListener(v -> {
            List<String> carIds = new ArrayList<>();
            for (int i = 0; i < this.mData.size(); i++) {
                if (this.mData.get(i).select) {
                    carIds.add(this.mData.get(i).id);
                }
            }
            if (carIds.size() == 0) {
                showToast("请选择车辆");
                return;
            }
            AllocationDialog dialog = new AllocationDialog(this.baseContext);
            dialog.setOnAllocateResultListener((type, driverId, companyId, money) ->
                    submitAllocate(type, new Gson().toJson(carIds), driverId, companyId, money));
            dialog.show();
        });
    }

    /**
     * carId is a JSON array string from either caller. The server message is toasted on success
     * and on failure alike.
     */
    private void submitAllocate(String type, String carId, String driverId, String companyId, String money) {
        new ScheduleRequest().allocate(type, carId, driverId, companyId, money, this.baseContext, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result, String msg) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                CarChildFG.this.showToast(msg);
                if (isSuccess) {
                    CarChildFG.this.changeMode(false);
                    CarChildFG.this.refreshData();
                    // A success also notifies other EventBus subscribers that editing should end.
                    EventBus.getDefault().post("cancelEdit");
                }
            }
        });
    }

    private void getData() {
        this.pageNum++;
        new ScheduleRequest().getCarList(String.valueOf(this.pageType), this.etSearch.getText().toString(), String.valueOf(this.pageNum), this.baseContext, new MvpCallBack<HttpResult<PageBean<ScheduleCarListBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<ScheduleCarListBean>> result, String msg) {
                CarChildFG.this.mData.addAll(result.data.lists);
                // Turns off load-more once the last page has arrived. For example, current_page 3
                // with page_total 3 stops further loading.
                if (result.data.current_page >= result.data.page_total) {
                    CarChildFG.this.refresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // onFinally runs for both outcomes, so the list redraw, the empty or content state
                // and the refresh indicators are updated even after a failure. The empty view
                // appears whenever the accumulated list is empty.
                CarChildFG.this.mAdapter.notifyDataSetChanged();
                if (CarChildFG.this.mData.size() == 0) {
                    CarChildFG.this.multi.showEmpty();
                } else {
                    CarChildFG.this.multi.showContent();
                }
                // Both indicators are finished because the same request serves both
                // pull-to-refresh and load-more.
                CarChildFG.this.refresh.finishRefresh(isSuccess);
                CarChildFG.this.refresh.finishLoadMore(isSuccess);
                if (!isSuccess) {
                    // Undoing the increment makes a retry ask for the same page. For example, if
                    // loading page 2 fails, pageNum goes back to 1 and the next load-more requests
                    // page 2 again.
                    CarChildFG.this.pageNum--;
                    CarChildFG.this.showToast(msg);
                }
            }
        });
    }
}
