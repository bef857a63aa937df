/*
 * Shows "历史KPI": a yearly list of HistoryKPIBean rows loaded from
 * BusinessRequest.getBusinessHistoryKPI. The year starts as the current year formatted as "yyyy".
 * Tapping the right-hand title opens SelectYearDialog, and each pick replaces currentYear, updates
 * the title text and reloads. A successful load replaces mData in place and notifies
 * AdapterHistoryKPI; a failed load leaves the old rows and shows the message.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HistoryKPIBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterHistoryKPI;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectYearDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryKPIA extends BaseA {
    /**
     * Holds the year exactly as displayed, which may be a dialog result; getData removes any "年"
     * before sending it.
     */
    String currentYear;
    private MyRecyclerView recyclerView;
    private List<HistoryKPIBean> mData = new ArrayList<>();
    private AdapterHistoryKPI mAdapter;
    /**
     * "yyyy" gives a four-digit year using the default locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");

    public static void enterThis(Context context) {
        Intent intent = new Intent(context, HistoryKPIA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_history_kpi);
        initView();
    }

    private void initView() {
        initTitle("历史KPI");
        Drawable drawable = getDrawable(R.drawable.img_arrow_down6);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightTitle().setCompoundDrawables(null, null, drawable, null);

        // Must be set before getData runs at the end of initView, because getData calls replace on
        // it and would fail on null.
        currentYear = dateFormat.format(new Date());
        getRightTitle().setText(currentYear);
        getRightTitle().setOnClickListener(v -> {
            SelectYearDialog dialog = new SelectYearDialog(baseContext);
            dialog.setOnSelectResultListener(new OnItemClickCallback() {
                @Override
                public void onItemCallback(int position, String result) {
                    // The dialog result is stored as given and shown as the title text; the "年" is
                    // removed only when the request is built.
                    currentYear = result;
                    getRightTitle().setText(currentYear);
                    getData();
                }
            });
            dialog.show();
        });
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new AdapterHistoryKPI(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
        // The first load runs once, during creation; after that, loads happen only when a year is
        // picked.
        getData();
    }

    final void getData() {
        // Removes any "年" so only the digits are sent; a value from dateFormat has none and passes
        // through unchanged.
        new BusinessRequest().getBusinessHistoryKPI(currentYear.replace("年", ""), this, new MvpCallBack<HttpResult<List<HistoryKPIBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<HistoryKPIBean>> data, String msg) {
                // Clear then addAll keeps the same list object that the adapter was built with, so
                // notifyDataSetChanged is enough to redraw.
                mData.clear();
                mData.addAll(data.data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // On success nothing is shown; the message is shown only when the request failed.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }
}
