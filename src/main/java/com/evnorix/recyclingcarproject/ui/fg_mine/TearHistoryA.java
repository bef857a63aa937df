/*
 * Lists history records for one year at a time. The year starts as the device's current year, and
 * the title's right-side text opens a year picker. Each load empties the shared list, then
 * requests that year's records. A sequence number makes sure only the newest request's response
 * fills the list.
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
import com.evnorix.recyclingcarproject.bean.TearHistoryBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterTearHistory;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectYearDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TearHistoryA extends BaseA {
    private MyRecyclerView recyclerView;

    private AdapterTearHistory mAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and filled in place and never
     * reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<TearHistoryBean> mData = new ArrayList<>();
    /**
     * Formats with the default locale and time zone, giving the year as digits only, which is the
     * form the request takes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");//日期格式化
    private String currentYear;
    /**
     * Incremented on every load. A response is applied only if its captured value still equals
     * this field.
     */
    private int requestSeq;

    public static void enterThis(Context context) {
        context.startActivity(new Intent(context, TearHistoryA.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tear_history);
        // initView must come first, since getData uses mAdapter and currentYear, which initView
        // sets.
        initView();
        getData();
    }

    private void initView() {
        initTitle("历史业绩");
        // Bounds are set explicitly because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        Drawable nav_up = getDrawable(R.drawable.img_arrow_down6);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        getRightTitle().setCompoundDrawables(null, null, nav_up, null);

        currentYear = dateFormat.format(new Date());
        getRightTitle().setText(currentYear + "年");
        getRightTitle().setOnClickListener(v -> {
            SelectYearDialog selectYearDialog = new SelectYearDialog(baseContext);
            selectYearDialog.setOnSelectResultListener((position, name) -> {
                // The picker's name carries the "年" suffix. It is stripped for currentYear, which
                // is sent in the request, while the full name is shown in the title.
                currentYear = name.replace("年", "");
                getRightTitle().setText(name);
                getData();
            });
            selectYearDialog.show();
        });
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AdapterTearHistory(baseContext, mData);
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // Clearing before the request keeps rows from the previous year off screen while the new
        // year loads.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // For example, picking one year and then another quickly gives seq 1 and seq 2. If the
        // first response arrives after the second request starts, requestSeq is 2, so that
        // response is dropped.
        final int seq = ++requestSeq;
        new TearRequest().getHistory(currentYear, this, new MvpCallBack<HttpResult<List<TearHistoryBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<TearHistoryBean>> result, String info) {
                if (seq != requestSeq) {
                    return;
                }
                mData.addAll(result.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(boolean isSuccess, String info) {
                // This branch does not check the sequence, so a failure message appears even for a
                // superseded request.
                if (!isSuccess) {
                    showToast(info);
                }
            }

            @Override
            public void onFailure(String code, String info) {
            }
        });
    }
}
