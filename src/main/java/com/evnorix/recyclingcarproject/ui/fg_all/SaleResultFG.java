/*
 * Lists the sales result rows of one type for a start/end date range. The host sets startMonth and
 * endMonth before the view exists, or calls refreshData later. afterCreated attaches the adapter
 * to mData and makes the first load. getData clears the list, calls AdminRequest.getSaleDetail
 * with the type as a string, and uses a request counter so only the newest reply fills the list.
 */
package com.evnorix.recyclingcarproject.ui.fg_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.SaleResultBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.AdminRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSaleResult;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SaleResultFG extends BaseFG {
    private MyRecyclerView recyclerView;
    private List<SaleResultBean.ListBean> mData=new ArrayList<>();
    /**
     * Raised by every getData call; each callback compares it with the value it captured to spot
     * outdated replies.
     */
    private int mRequestSeq;
    private AdapterSaleResult mAdapter;
    private int pageType;
    /**
     * Public so the host can fill the range before the first load; getData reads these fields at
     * request time.
     */
    public String startMonth;
    public String endMonth;
    /**
     * The type travels in the arguments bundle, which keeps it available when the fragment is
     * recreated.
     */
    public static SaleResultFG newInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        SaleResultFG fg=new SaleResultFG();
        fg.setArguments(bundle);
        return fg;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_sale_result, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // The adapter is created here, so getData, which notifies it, can only run from this point
        // on.
        mAdapter=new AdapterSaleResult(baseContext,mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseContext,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(mAdapter);
        getData();
    }

    private void initView(View view) {
        Bundle arg=getArguments();
        // Needs arguments set by newInstance; a fragment built any other way has none to read.
        pageType=arg.getInt("type");
        recyclerView=view.findViewById(R.id.recyclerView);
    }

    public void refreshData(String startMonth,String endMonth){
        this.startMonth=startMonth;
        this.endMonth=endMonth;
        getData();
    }

    private void getData(){
        // The list is emptied before the request and again when the latest request succeeds, so
        // a successful load replaces the old rows instead of adding to them.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        // Two quick refreshes take seq 1 and 2; when the reply for 1 arrives, mRequestSeq is
        // already 2, so it is dropped and cannot overwrite the newer rows.
        final int seq=++mRequestSeq;
        new AdminRequest().getSaleDetail(String.valueOf(pageType), startMonth, endMonth, baseContext, new MvpCallBack<HttpResult<SaleResultBean>>() {
            @Override
            public void onSuccess(HttpResult<SaleResultBean> data, String msg) {
                if (seq!=mRequestSeq){
                    return;
                }
                mData.clear();
                mData.addAll(data.data.list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(boolean isOk, String msg) {
                // Only the final status shows a message, as a toast when the request did not
                // succeed; onFailure itself does nothing.
                if (!isOk){
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
