/*
 * Shows yearly history in one AdapterHistory list, with a year picker in a custom title bar that
 * replaces the default toolbar. getData chooses the source from MainActivity.identity. Driver rows
 * come straight from DriverRequest, while schedule rows are ScheduleHistoryBean records converted
 * field by field into DriverHistoryBean. When identity has any other value, no request is made and
 * the list stays as it is. Each year picked in the dialog updates selectYear and the label and
 * reloads through the same switch.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.DriverHistoryBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.ScheduleHistoryBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.DriverRequest;
import com.evnorix.recyclingcarproject.requests.ScheduleRequest;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterHistory;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectYearDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 历史业绩
 */
public class HistoryResultsA extends BaseA {
    private RelativeLayout rlTitle;
    private LinearLayout llRight;
    private TextView tvYear;
    private ImageView ivArrow;
    private MyRecyclerView recyclerView;
    private List<DriverHistoryBean> mData = new ArrayList<>();
    private AdapterHistory mAdapter;
    /**
     * "yyyy" gives a four-digit year with no suffix, the form that both requests receive.
     */
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    /**
     * Always holds the bare digits: the initial value comes from yearFormat, and dialog results
     * have "年" removed.
     */
    private String selectYear;
    /**
     * Counts driver requests; each call to getDriverData increments it, and a response whose
     * captured number differs is discarded.
     */
    private int requestSeq;

    public static void enterThis(Context context) {
        Intent intent = new Intent(context, HistoryResultsA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_history);
        initView();
        getData();
    }

    private void initView() {
        // The layout has its own title row (rl_title with ll_right), so the base toolbar is hidden
        // to avoid showing two title bars.
        setToolBarVisible(false);
        rlTitle = findViewById(R.id.rl_title);
        initImmersionBar(true, rlTitle);
        llRight = findViewById(R.id.ll_right);
        tvYear = findViewById(R.id.tv_year);
        ivArrow = findViewById(R.id.iv_arrow);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false));
        mAdapter = new AdapterHistory(baseContext, mData);
        recyclerView.setAdapter(mAdapter);
        selectYear = yearFormat.format(new Date());
        // The label shows the year with "年" added, while selectYear keeps only the digits for the
        // requests.
        tvYear.setText(selectYear + "年");
        llRight.setOnClickListener(v -> {
            SelectYearDialog dialog = new SelectYearDialog(baseContext);
            dialog.setOnSelectResultListener((position, result) -> {
                selectYear = result.replace("年", "");
                tvYear.setText(result);
                getData();
            });
            dialog.show();
        });
    }

    private void getData() {
        // identity 10: driver, 9: schedule
        switch (MainActivity.identity) {
            case 10:
                getDriverData();
                break;
            case 9:
                getScheduleData();
                break;
        }
    }

    private void getDriverData() {
        // Clears and redraws right away, so rows from the previously chosen year disappear while
        // the new request is running.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // Example: picking year A sends request 1, and then picking year B sends request 2 before
        // request 1 returns. When request 1 replies, 1 != 2, so its rows are not added to year B's
        // list.
        final int seq = ++requestSeq;
        new DriverRequest().getDriverHistoryKPI(selectYear, this, new MvpCallBack<HttpResult<List<DriverHistoryBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<DriverHistoryBean>> data, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                mData.addAll(data.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Notifies in onFinally whether or not the response was stale or failed, so the
                // list always redraws from whatever mData holds.
                mAdapter.notifyDataSetChanged();
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    private void getScheduleData() {
        // This path does not use requestSeq: every successful reply clears mData and refills it,
        // so the reply that arrives last is the one shown.
        new ScheduleRequest().getScheduleHistory(selectYear, this, new MvpCallBack<HttpResult<List<ScheduleHistoryBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ScheduleHistoryBean>> data, String msg) {
                mData.clear();
                for (int i = 0; i < data.data.size(); i++) {
                    DriverHistoryBean historyBean = new DriverHistoryBean();
                    historyBean.month = data.data.get(i).month;
                    // pa_distribution_car_num and dc_num_all are copied into tu_num and
                    // tu_num_over, so AdapterHistory can draw schedule rows with the same fields
                    // it uses for driver rows.
                    historyBean.tu_num = data.data.get(i).pa_distribution_car_num;
                    historyBean.tu_num_over = data.data.get(i).dc_num_all;
                    mData.add(historyBean);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // On failure the rows from the previous successful load remain, because mData is
                // cleared only inside onSuccess.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }
}
