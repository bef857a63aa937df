/*
 * Shows business KPI details for one month. The month defaults to the current one, and tapping the
 * year label opens a year-month picker whose choice resets the date range and reloads. getData
 * sends startMonth and endMonth to getBusinesskpi, then writes the entered and transacted counts
 * and replaces the rows of the list shared with AdapterKPIDetail. requestSeq ties each response to
 * its request, so only the latest one updates the screen. initView must run before getData because
 * getData notifies mAdapter.
 */
package com.evnorix.recyclingcarproject.ui.fg_all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.BusinessKPIDetailBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.AdminRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterKPIDetail;
import com.evnorix.recyclingcarproject.utils.GetDay;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectYearMonthDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 业务KPI详情
 */
public class KPIDetailA extends BaseA {
    private RelativeLayout rlTitle;
    private TextView tvYear;
    private TextView tvInput;
    private TextView tvDeal;
    private MyRecyclerView recyclerView;

    private List<BusinessKPIDetailBean.ListBean> mData = new ArrayList<>();
    private AdapterKPIDetail mAdapter;

    /**
     * First and last day of the selected month as year-month-day strings, sent as the query range.
     * Both are set in initView before the first getData.
     */
    private String startMonth;
    private String endMonth;
    /**
     * Counter raised on each getData call. A callback applies its response only if no later
     * request has started since.
     */
    private int requestSeq;

    public static void enterThis(Context context) {
        context.startActivity(new Intent(context, KPIDetailA.class));
    }

    /**
     * Formatters for the current year and two-digit month, used to build the default label and
     * range.
     */
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_kpi_detail);
        initView();
        getData();

    }

    private void initView() {
        setToolBarVisible(false);
        rlTitle = findViewById(R.id.rl_title);
        tvYear = findViewById(R.id.tv_year);
        tvInput = findViewById(R.id.tv_input);
        tvDeal = findViewById(R.id.tv_deal);
        recyclerView = findViewById(R.id.recyclerView);

        //沉浸式
        initImmersionBar(true, rlTitle);

        String year = yearFormat.format(new Date());
        String month = monthFormat.format(new Date());
        tvYear.setText(year + "年" + month + "月");
        //默认月份
        startMonth = year + "-" + month + "-01";
        // The last day comes from GetDay for the parsed year and month; parseInt turns a two-digit
        // month such as "09" into 9. For a 30-day month the range ends on day 30.
        endMonth = year + "-" + month + "-" + GetDay.getDaysByYearMonth(Integer.parseInt(year), Integer.parseInt(month));
        tvYear.setOnClickListener(v -> {
            SelectYearMonthDialog selectYearMonthDialog = new SelectYearMonthDialog(baseContext);
            selectYearMonthDialog.setOnSelectResultListener((year1, month1) -> {
                //所选月份的首日与末日
                startMonth = year1 + "-" + month1 + "-01";
                endMonth = year1 + "-" + month1 + "-" + GetDay.getDaysByYearMonth(Integer.parseInt(year1), Integer.parseInt(month1));
                tvYear.setText(year1 + "年" + month1 + "月");
                // Reloads for the picked month. Any response still pending for the earlier month
                // is then dropped by the requestSeq check.
                getData();
            });
            selectYearMonthDialog.show();
        });

        mAdapter = new AdapterKPIDetail(baseContext, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // For example, choosing one month (seq 1) and then another (seq 2) before the first reply
        // arrives: when that first reply comes back, 1 != 2 and it is ignored.
        final int seq = ++requestSeq;
        // Emptying the list and notifying at once removes the previous month's rows while the new
        // request is in flight.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        new AdminRequest().getBusinesskpi(startMonth, endMonth, this, new MvpCallBack<HttpResult<BusinessKPIDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<BusinessKPIDetailBean> data, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                tvInput.setText(data.data.pa_enter_customer_num);//录入数量
                tvDeal.setText(data.data.pa_transacted_customer_num);//成交数量
                // data.data.list must be non-null. mData is the list given to mAdapter, and it is
                // cleared before the new rows are added.
                mData.clear();
                mData.addAll(data.data.list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            // onFinally has no requestSeq check, so it also shows a toast when a superseded
            // request fails.
            @Override
            public void onFinally(boolean isSuccess, String msg) {
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

}
