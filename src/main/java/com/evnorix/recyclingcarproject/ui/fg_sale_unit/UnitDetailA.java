/*
 * Shows the details of one sales unit, named by the "id" and "type" extras, with either a
 * follow-up list or a contract list below the header. getData clears both lists and reloads the
 * whole detail through SalesRequest, filling the header fields and both adapters on success.
 * Refresh, load-more, a newly added follow-up and the EventBus "refreshSaleUnit" message all reuse
 * getData. The type sets the title and which of the two sections is visible. The edit button
 * passes the loaded UnitDetailBean to EditSaleUnitA.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.UnitDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTearUnitFollow;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterUnitContract;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.AddFollowDialog;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//销售单位详情
public class UnitDetailA extends BaseA {

    private TextView tvEdit;
    private TextView tvUnitName;
    private TextView tvContact;
    private TextView tvTel;
    private TextView tvAddress;
    private TextView tvAddFollow;
    private SmartRefreshLayout refresh;
    private MyRecyclerView recyclerView;
    private LinearLayout llFollow;
    private MyRecyclerView rvContract;
    private LinearLayout llContract;
    private MultipleStatusView multiFollow;
    private MultipleStatusView multiContract;

    /**
     * Follow-up rows for mAdapter, refilled from follow_list on each load.
     */
    private List<UnitDetailBean.FollowListBean> mData = new ArrayList<>();
    private AdapterTearUnitFollow mAdapter;
    /**
     * Last loaded detail; it stays null until the first successful load, which the edit button
     * checks.
     */
    private UnitDetailBean mBean;

    private String companyId;
    private String pageType;

    /**
     * Contract rows for mContractAdapter, refilled from contract_list on each load.
     */
    private List<UnitDetailBean.ContractBean> mContractData = new ArrayList<>();
    private AdapterUnitContract mContractAdapter;

    /**
     * Launches this screen; id is the company id sent with the detail and follow-up requests, and
     * type is one of the strings switched on in onCreate.
     */
    public static void enterThis(Context context, String id, String type) {
        Intent intent = new Intent(context, UnitDetailA.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Reloads the detail whenever the string "refreshSaleUnit" is posted on EventBus.
     */
    @Subscribe
    public void getMsg(String data) {
        if ("refreshSaleUnit".equals(data)) {
            getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tear_unit_detail);
        // initView must run first, because it reads companyId and pageType, which getData and the
        // switch below use.
        initView();
        getData();

        //初始化标题
        switch (pageType) {
            // Type "1" shows the follow-up section, while "2" and "3" show contracts instead. Any
            // other value keeps the defaults set in initView: follow-ups visible, contracts
            // hidden.
            case "1":
                //拆车件
                initTitle("拆车件销售单位详情");
                llContract.setVisibility(View.GONE);
                llFollow.setVisibility(View.VISIBLE);
                break;
            case "2":
                //整体废钢
                initTitle("整体废钢销售单位详情");
                llContract.setVisibility(View.VISIBLE);
                llFollow.setVisibility(View.GONE);
                break;
            case "3":
                //固废
                initTitle("固废销售单位详情");
                llContract.setVisibility(View.VISIBLE);
                llFollow.setVisibility(View.GONE);
                break;
        }
    }

    private void initView() {
        companyId = getIntent().getStringExtra("id");
        pageType = getIntent().getStringExtra("type");
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvUnitName = (TextView) findViewById(R.id.tv_unit_name);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvAddFollow = (TextView) findViewById(R.id.tv_add_follow);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        llFollow = (LinearLayout) findViewById(R.id.ll_follow);
        rvContract = (MyRecyclerView) findViewById(R.id.rv_contract);
        llContract = (LinearLayout) findViewById(R.id.ll_contract);
        multiFollow = (MultipleStatusView) findViewById(R.id.multi_follow);
        multiContract = (MultipleStatusView) findViewById(R.id.multi_contract);

        // Both gestures reload the full detail, since the detail request takes no page number.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        mAdapter = new AdapterTearUnitFollow(baseContext, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);

        // Taps are ignored until a detail has loaded.
        tvEdit.setOnClickListener(view -> {
            if (mBean == null) return;
            EditSaleUnitA.enterThis(baseContext, mBean, pageType);
        });

        tvAddFollow.setOnClickListener(view -> {
            AddFollowDialog dialog = new AddFollowDialog(baseContext);
            // The text from the dialog is sent as a new follow-up for this company.
            dialog.setOnDialogSelectListener((position, data) -> {
                //添加跟进记录
                addFollow(data);
            });
            dialog.show();
        });

        // Default visibility; onCreate overrides it per type after initView returns.
        llFollow.setVisibility(View.VISIBLE);
        llContract.setVisibility(View.GONE);

        mContractAdapter = new AdapterUnitContract(baseContext, mContractData);
        rvContract.setLayoutManager(WUtils.verManager(baseContext));
        rvContract.setAdapter(mContractAdapter);
    }

    /**
     * Shows the server message whether or not the add succeeded, and reloads the detail only on
     * success so the new entry appears.
     */
    private void addFollow(String content) {
        SalesRequest request = new SalesRequest();
        request.addSaleUnitFollow(content, companyId, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                showToast(msg);
                if (isSuccess) {
                    getData();
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    private void getData() {
        // Clearing before the request means a reply replaces the rows instead of adding to them.
        mData.clear();
        mContractData.clear();
        SalesRequest request = new SalesRequest();
        request.getSaleUnitDetail(companyId, pageType, this, new MvpCallBack<HttpResult<UnitDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<UnitDetailBean> data, String msg) {
                // The header text comes from the detail, while follow_list and contract_list fill
                // the two sections. Each section switches its own status view to empty when its
                // list has no rows.
                mBean = data.data;
                tvUnitName.setText(mBean.company_name);
                tvContact.setText(mBean.name);
                tvTel.setText(mBean.phone);
                tvAddress.setText(mBean.address);
                mData.addAll(mBean.follow_list);
                mAdapter.notifyDataSetChanged();
                if (mData.size() == 0) {
                    multiFollow.showEmpty();
                } else {
                    multiFollow.showContent();
                }
                mContractData.addAll(mBean.contract_list);
                mContractAdapter.notifyDataSetChanged();
                if (mContractData.size() == 0) {
                    multiContract.showEmpty();
                } else {
                    multiContract.showContent();
                }
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Both adapters are notified even on failure, so the lists cleared before the
                // request are redrawn.
                mAdapter.notifyDataSetChanged();
                mContractAdapter.notifyDataSetChanged();
                // Both indicators are finished without a success flag, so whichever gesture
                // started the load stops either way.
                refresh.finishLoadMore();
                refresh.finishRefresh();
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
