/*
 * Shows a paged, pull-to-refresh list of sale units, filtered by province, city and a search
 * keyword, and lets the user mark one and return it to the caller. Province and city options are
 * parsed from assets on a background thread into mCityData, and both pickers ignore clicks until
 * that list is non-empty. Every filter change, refresh, or RESULT_OK return from the add-unit
 * screen resets pageNum to 0, clears mData and calls getData. Because getData increments pageNum
 * before requesting, the first request after a reset is always page 1. The selection lives in each
 * bean's select flag, and the item click callback keeps it to a single bean.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectSaleUnit;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.EditSaleUnitA;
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

public class SelectSaleUnitA extends BaseA {
    private TextView tvProvince;
    private TextView tvCity;
    private EditText etSearch;
    private SmartRefreshLayout refresh;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;
    private TextView tvCancel;
    private TextView tvSubmit;

    private String pageType;
    /**
     * Last page requested. getData increments it before each request, and a failed request
     * decrements it back, so the next load-more asks for the same page again.
     */
    private int pageNum;
    private List<SaleUnitBean> mData = new ArrayList<>();
    private AdapterSelectSaleUnit mAdapter;

    /**
     * Index into mCityData. -1 means no province filter, which is sent as an empty string.
     */
    private int selectProv = -1;
    /**
     * Index into the selected province's children. -1 means no city filter, which is sent as an
     * empty string.
     */
    private int selectCity = -1;

    /**
     * Marked volatile because handleCity swaps in a new list reference from a background thread.
     * Until then it is an empty list, and the pickers return early.
     */
    private volatile List<CityBean> mCityData = new ArrayList<>();

    /**
     * Started for a result under Const.selectSaleUnit. On submit, the caller gets RESULT_OK with
     * the chosen SaleUnitBean under "bean".
     */
    public static void enterThis(Activity baseContext, String pageType) {
        Intent intent = new Intent(baseContext, SelectSaleUnitA.class);
        intent.putExtra("type", pageType);
        baseContext.startActivityForResult(intent, Const.selectSaleUnit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_select_sale_unit);
        // Parsing runs off the main thread while the first page loads. No filter can be chosen
        // until mCityData is filled, so the first getData sends empty province and city values.
        new Thread(() -> {
            handleCity();
        }).start();
        initView();
        getData();
    }

    private void initView() {
        pageType = getIntent().getStringExtra("type");
        initTitle("选择销售单位");
        getRightTitle().setText("添加销售单位");
        getRightTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        getRightTitle().setOnClickListener(v -> {
            // Any RESULT_OK from this screen reloads the list from page 1 in onActivityResult,
            // because that method does not check the request code.
            startActivityForResult(new Intent(baseContext, EditSaleUnitA.class).putExtra("type", pageType), Const.allocateOrder);
        });
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCity = (TextView) findViewById(R.id.tv_city);
        etSearch = (EditText) findViewById(R.id.et_search);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        multi = (MultipleStatusView) findViewById(R.id.multi_tear);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);


        mAdapter = new AdapterSelectSaleUnit(baseContext, mData);
        // Clears every other bean's flag, so at most one bean is selected. Tapping a new row moves
        // the selection there.
        mAdapter.setOnItemClickCallback((position, value) -> {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).select = position == i;
            }
            mAdapter.notifyDataSetChanged();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Load-more appends the next page. Refresh clears the list, re-enables load-more and
        // starts again from page 1.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refresh.resetNoMoreData();
                getData();
            }
        });

        tvProvince.setOnClickListener(v -> {
            // The city data has not been parsed yet.
            if (mCityData.size() == 0) {
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(pos -> {
                selectProv = pos;
                // A city index belongs to the previous province's children, so it is reset along
                // with the label before reloading.
                selectCity = -1;
                tvCity.setText("");
                pageNum = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refresh.resetNoMoreData();
                getData();
            });
            helper.initProvincePop(baseContext, tvProvince, mCityData);
        });
        tvCity.setOnClickListener(v -> {
            if (mCityData.size() == 0) {
                return;
            }
            // The city options come from mCityData.get(selectProv).children, so a province must be
            // chosen first.
            if (selectProv == -1) {
                showToast("请先选择省");
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(pos -> {
                selectCity = pos;
                pageNum = 0;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                refresh.resetNoMoreData();
                getData();
            });
            helper.initCityPop(baseContext, tvCity, mCityData.get(selectProv).children);
        });
        EditSearchUtl.setEditSearchListener(etSearch, keyWord -> {
            pageNum = 0;
            mData.clear();
            mAdapter.notifyDataSetChanged();
            refresh.resetNoMoreData();
            getData();
        });

        tvSubmit.setOnClickListener(v -> {
            // Takes the first bean whose select flag is set; the click callback guarantees there
            // is at most one. Submitting with nothing chosen shows a toast and stays on the
            // screen.
            SaleUnitBean selectBean = null;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).select) {
                    selectBean = mData.get(i);
                    break;
                }
            }
            if (selectBean == null) {
                showToast("请选择销售单位");
                return;
            }
            Intent intent = new Intent();
            // putExtra with the bean relies on SaleUnitBean being Serializable or Parcelable.
            intent.putExtra("bean", selectBean);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void getData() {
        // Increments first, so after a reset to 0 the request asks for page 1.
        pageNum++;
        SalesRequest request = new SalesRequest();
        // Translates the selected indexes to codes. For example, selectProv=2 and selectCity=-1
        // sends mCityData.get(2).value and an empty city.
        request.getSaleUnitList(selectProv == -1 ? "" : mCityData.get(selectProv).value,
                selectCity == -1 ? "" : mCityData.get(selectProv).children.get(selectCity).value,
                "" + etSearch.getText().toString(), pageType, "", String.valueOf(pageNum), this, new MvpCallBack<HttpResult<PageBean<SaleUnitBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<PageBean<SaleUnitBean>> data, String desc) {
                        // Pages are appended, so mData holds every page loaded so far.
                        mData.addAll(data.data.lists);

                        // On the last page, for example current_page 3 with page_total 3,
                        // load-more is switched off until resetNoMoreData is called.
                        if (data.data.current_page >= data.data.page_total) {
                            refresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFinally(boolean isSuccess, String desc) {
                        // Runs with the outcome flag on both success and failure, so the spinners
                        // always stop and the empty or content state is recomputed.
                        mAdapter.notifyDataSetChanged();
                        refresh.finishRefresh(isSuccess);
                        refresh.finishLoadMore(isSuccess);


                        if (mData.size() == 0) {
                            multi.showEmpty();
                        } else {
                            multi.showContent();
                        }
                        if (!isSuccess) {
                            showToast(desc);
                            // Undoes the increment from getData so the failed page is requested
                            // again.
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFailure(String code, String desc) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            pageNum = 0;
            mData.clear();
            mAdapter.notifyDataSetChanged();
            refresh.resetNoMoreData();
            getData();
        }
    }

    /**
     * Replaces the list reference rather than filling the existing one. The volatile field makes
     * the new list visible to the main-thread click handlers.
     */
    private void handleCity() {
        String str = WUtils.getCitysFromAssets(baseContext);
        Gson gson = new Gson();
        mCityData = gson.fromJson(str, new TypeToken<List<CityBean>>() {
        }.getType());
    }
}
