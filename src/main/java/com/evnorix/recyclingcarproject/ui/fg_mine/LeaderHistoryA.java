/*
 * Shows a leader's performance history for one year, starting with the device's current year.
 * Tapping the right title opens a year picker, and picking a year updates the title and reloads
 * the list. getData empties the list and then fills it from a request for currentYear. A sequence
 * counter ensures that only the response to the latest request is displayed.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LeaderHistoryBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LeaderRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterLeaderHistory;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectYearDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaderHistoryA extends BaseA {

    private List<LeaderHistoryBean> mData = new ArrayList<>();
    private AdapterLeaderHistory mAdapter;
    private MyRecyclerView recyclerView;
    /**
     * Formats with the device's default locale and time zone, giving a four-digit year for the
     * starting value.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
    private String currentYear;
    /**
     * Counts the calls to getData. Each callback keeps the value from its own call and compares it
     * with this field.
     */
    private int requestSeq;

    public static void enterThis(Context context) {
        context.startActivity(new Intent(context, LeaderHistoryA.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_leader_history);
        initView();
        // getData uses mAdapter and currentYear, which initView sets, so initView must run first.
        getData();
    }

    private void initView() {
        initTitle("历史业绩");
        Drawable drawable = getDrawable(R.drawable.img_arrow_down6);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightTitle().setCompoundDrawables(null, null, drawable, null);
        currentYear = dateFormat.format(new Date());
        getRightTitle().setText(currentYear + "年");
        getRightTitle().setOnClickListener(v -> {
            SelectYearDialog dialog = new SelectYearDialog(baseContext);
            dialog.setOnSelectResultListener((position, result) -> {
                // Every 年 is removed from the picked label before it is stored as the request
                // year, while the title shows the label unchanged.
                currentYear = result.replace("年", "");
                getRightTitle().setText(result);
                getData();
            });
            dialog.show();
        });
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AdapterLeaderHistory(baseContext, mData);
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // Clearing before the request removes the previous year's rows at once, and they stay gone
        // if the request fails.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // Example: picking two years quickly gives seq 1 and then seq 2. If the response for seq 1
        // arrives last, its seq no longer equals requestSeq and it is dropped, so only the latest
        // year's rows are shown.
        final int seq = ++requestSeq;
        new LeaderRequest().getHistory(currentYear, LeaderHistoryA.this, new MvpCallBack<HttpResult<List<LeaderHistoryBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<LeaderHistoryBean>> data, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                mData.addAll(data.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Failures are shown as a toast here because onFailure is empty.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }
}
