/*
 * Paged, searchable list of business cars for one tab, chosen by the "type" argument. All loading
 * goes through getData, which advances pageNum, sends the keyword, intention filter and tab, and
 * appends the reply to mData. Pull-to-refresh, keyword search, an intention choice and the
 * "refreshOrderStatus" event each reset to page 0 and clear the list before calling it. requestGen
 * marks each reload from page 1 so replies from an earlier reload are dropped. Tapping a row opens
 * BusinessCarDetailA or CreateCarOrderA, passing "1" for tab 0 and "0" for any other tab.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.BusinessCarManageBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.IntentionBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSaleCarManageStatus;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.EditSearchUtl;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//业务-车辆管理
public class BusinessCarManageChildFG extends BaseFG {

    private EditText etSearch;
    private TextView tvSearch;

    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;

    private MyRecyclerView recyclerView;

    private AdapterSaleCarManageStatus mAdapter;

    private LinearLayout llContainer;

    /**
     * Tab index from the "type" argument; it is sent as a request parameter, given to the adapter,
     * and mapped to the status string for the next screens.
     */
    private int pageTag;

    private List<BusinessCarManageBean> mData = new ArrayList<>();

    private int pageNum = 0;
    /**
     * Bumped on each reload from page 0; every request callback compares its captured value with
     * it.
     */
    private int requestGen = 0;
    /**
     * Id of the intention picked in the drop list; empty until the user picks one, after which it
     * stays in every later request, refreshes included.
     */
    private String intention = "";

    public static BusinessCarManageChildFG newInstance(int tag) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", tag);
        BusinessCarManageChildFG fragment = new BusinessCarManageChildFG();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same reset as pull-to-refresh; clearing and notifying first keeps old rows from showing
     * while page 1 loads.
     */
    public void refreshData() {
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        refresh.resetNoMoreData();
        getData();
    }

    @Subscribe
    public void getMsg(String msg){
        if ("refreshOrderStatus".equals(msg)){
            refreshData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_sale_car_manage_status,container,false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // Must be read before the adapter is created because both the adapter type and the row
        // click mapping use it.
        pageTag = getArguments().getInt("type");
        Space space = new Space(baseContext);
        space.setMinimumHeight(WUtils.dp2px(10));
        // Inserts a 10dp spacer as the first child of the container, above the list.
        llContainer.addView(space,0);
        mAdapter = new AdapterSaleCarManageStatus(baseContext, mData);
        mAdapter.type = pageTag;
        mAdapter.setOnItemClickCallback((position, string) -> {
            switch (string){
                case "item":
                    // Tab 0 opens the detail with status "1", the editable view; other tabs pass
                    // "0", the read-only view with timestamps.
                    BusinessCarDetailA.enterThis(baseContext,mData.get(position).id+"",pageTag==0?"1":"0");
                    break;
                case "create":
                    CreateCarOrderA.enterThis(baseContext,mData.get(position).id+"",pageTag==0?"1":"0");
                    break;
            }
        });
        // Set after initView's listener; this version also notifies the adapter after clearing
        // mData.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refresh.resetNoMoreData();
                getData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void initView(View view) {
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        etSearch = (EditText) view.findViewById(R.id.et_search);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        multi = (MultipleStatusView) view.findViewById(R.id.multi_tear);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerView);

        llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 0;
                mData.clear();
                refreshLayout.resetNoMoreData();
                getData();
            }
        });

        tvSearch.setOnClickListener(view1 -> {
            getIntention();
        });
        // The search result itself is not used here; getData reads etSearch again when it builds
        // the request.
        EditSearchUtl.setEditSearchListener(etSearch, results -> {
            pageNum = 0;
            mData.clear();
            mAdapter.notifyDataSetChanged();
            refresh.resetNoMoreData();
            getData();
        });
    }

    private void getData(){
        // pageNum is incremented before the request. On failure onFinally decrements it, so the
        // same page is retried. For example, 2 becomes 3, the call fails, it goes back to 2, and
        // the next load-more asks for 3 again.
        // A reload from page 1 starts a new generation so older responses are ignored.
        if (pageNum == 0) {
            requestGen++;
        }
        final int gen = requestGen;
        pageNum++;
        BusinessRequest request = new BusinessRequest();
        request.getBusinessManageList(pageNum + "", etSearch.getText().toString().trim(), intention, "all",pageTag+"",baseContext, new MvpCallBack<HttpResult<PageBean<BusinessCarManageBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<BusinessCarManageBean>> data, String t) {
                // A stale reply is dropped. For example, page 1 is sent with gen 1, the user
                // searches, gen becomes 2 and page 1 is sent again; when the gen 1 reply arrives
                // it adds nothing to the new list.
                if (gen != requestGen) {
                    return;
                }
                mData.addAll(data.data.lists);
                mAdapter.notifyDataSetChanged();

                // Ends load-more once the last page has arrived, for example current_page 3 with
                // page_total 3; the resets call resetNoMoreData to allow loading again.
                if (data.data.current_page>=data.data.page_total){
                    refresh.finishLoadMoreWithNoMoreData();
                }

                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean flag, String msg) {
                // The same check keeps a stale failure from running pageNum-- against the newer
                // reload: if the gen 1 call fails after gen 2 has set pageNum to 1, pageNum stays
                // 1.
                if (gen != requestGen) {
                    return;
                }
                // Both refresh and load-more are finished because the same loader serves either
                // gesture; flag marks the gesture as done or failed.
                refresh.finishRefresh(flag);
                refresh.finishLoadMore(flag);
                if (!flag){
                    showToast(msg);
                    pageNum--;
                }
            }
        });
    }

    private void getIntention() {
        BusinessRequest request = new BusinessRequest();
        // The drop list is fetched anew on each tap of the search button and shown as a popup
        // anchored to that button.
        request.getIntentionTypeDrop(baseContext, new MvpCallBack<HttpResult<List<IntentionBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<IntentionBean>> data, String t) {
                DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                dropPopHelper.setOnOneResultListener(position -> {
                    // position indexes the same data.data list that is passed to initIntentionPop
                    // below.
                    intention = data.data.get(position).id;
                    pageNum = 0;
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    refresh.resetNoMoreData();
                    getData();
                });
                dropPopHelper.initIntentionPop(baseContext, tvSearch, data.data, true);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean flag, String msg) {
                if (!flag){
                    showToast(msg);
                }
            }
        });
    }
}
