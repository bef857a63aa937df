/*
 * Shows historical KPI rows for one selected year, which starts at the device's current year. A
 * year picker on the right title changes the year and calls getData again. getData clears the list
 * and refills it from the sales history request for currentYear. Each request carries a sequence
 * number, and a reply is used only while its number is still the latest.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.SaleHistoryBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSaleHistoryKPI;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectYearDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SaleHistoryKPIA extends BaseA {

    private List<SaleHistoryBean> mData = new ArrayList<>();
    private AdapterSaleHistoryKPI mAdapter;
    private MyRecyclerView recyclerView;
    /**
     * Formats with the default locale and time zone of the device, giving the four-digit starting
     * year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
    private String currentYear;
    /**
     * Bumped by every getData call, so any reply whose captured number differs comes from an older
     * request.
     */
    private int requestSeq;

    public static void enterThis(Context context) {
        context.startActivity(new Intent(context, SaleHistoryKPIA.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_sale_history_kpi);
        initView();
        // initView has to run first, because getData relies on the adapter and the year it sets
        // up.
        getData();
    }

    private void initView() {
        initTitle("历史KPI");
        Drawable drawable = getDrawable(R.drawable.img_arrow_down6);
        // Without bounds set, setCompoundDrawables would not draw the arrow, so the drawable's
        // minimum size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightTitle().setCompoundDrawables(null, null, drawable, null);
        currentYear = dateFormat.format(new Date());
        getRightTitle().setText(currentYear + "年");
        getRightTitle().setOnClickListener(v -> {
            SelectYearDialog dialog = new SelectYearDialog(baseContext);
            dialog.setOnSelectResultListener((position, result) -> {
                // Stores the picked label with all 年 characters removed as the request year, and
                // shows the label itself in the title.
                currentYear = result.replace("年", "");
                getRightTitle().setText(result);
                getData();
            });
            dialog.show();
        });
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new AdapterSaleHistoryKPI(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
    }

    private void getData() {
        // The old rows are cleared before the request, so a failed request leaves the list empty.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // Example: with two picks in quick succession, seq values 1 and 2 are taken. Reply 1
        // arriving after reply 2 fails the equality check and is ignored.
        final int seq = ++requestSeq;
        new SalesRequest().getHistory(currentYear, this, new MvpCallBack<HttpResult<List<SaleHistoryBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<SaleHistoryBean>> data, String msg) {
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
                // Only failures are reported, as a toast. onFailure is left empty.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }
}
