/*
 * Shows pre-phase performance history for one selected year, which starts at the device's current
 * year. The right title opens a year picker, and each pick rewrites the title and calls getData
 * again. getData clears the shared list and requests rows for currentYear. A per-request sequence
 * number lets only the newest response fill the list.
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
import com.evnorix.recyclingcarproject.bean.PreHistoryBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.PreRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterPreHistory;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectYearDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PreHistoryA extends BaseA {

    private List<PreHistoryBean> mData = new ArrayList<>();
    private AdapterPreHistory mAdapter;
    private MyRecyclerView recyclerView;
    /**
     * Uses the device's default locale and time zone, so the starting year is the local four-digit
     * year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
    private String currentYear;
    /**
     * Incremented once per getData call. A response is kept only if its captured value still
     * equals this field.
     */
    private int requestSeq;

    public static void enterThis(Context context) {
        context.startActivity(new Intent(context, PreHistoryA.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_pre_history);
        initView();
        // Must follow initView, which creates mAdapter and sets currentYear, both of which getData
        // reads.
        getData();
    }

    private void initView() {
        initTitle("历史业绩");
        Drawable drawable = getDrawable(R.drawable.img_arrow_down6);
        // Bounds are required for setCompoundDrawables to draw the arrow, so they are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightTitle().setCompoundDrawables(null, null, drawable, null);
        currentYear = dateFormat.format(new Date());
        getRightTitle().setText(currentYear + "年");
        getRightTitle().setOnClickListener(v -> {
            SelectYearDialog dialog = new SelectYearDialog(baseContext);
            dialog.setOnSelectResultListener((position, result) -> {
                // The request year is the picked label with every 年 removed, while the title text
                // keeps the label as picked.
                currentYear = result.replace("年", "");
                getRightTitle().setText(result);
                getData();
            });
            dialog.show();
        });
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AdapterPreHistory(baseContext, mData);
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // Emptying first means the list shows nothing for a year whose request fails, instead of
        // another year's rows.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // Example: with requestSeq at 3, a new pick makes it 4. A late reply for call 3 then fails
        // the check and adds nothing.
        final int seq = ++requestSeq;
        new PreRequest().getHistory(currentYear, this, new MvpCallBack<HttpResult<List<PreHistoryBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<PreHistoryBean>> data, String msg) {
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
                // Errors reach the user only through this toast, because onFailure does nothing.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }
}
