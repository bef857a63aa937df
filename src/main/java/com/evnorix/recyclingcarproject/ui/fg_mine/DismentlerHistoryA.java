/*
 * Shows the "历史业绩" screen: a title whose right-hand text has a down-arrow drawable, and a vertical
 * MyRecyclerView bound through AdapterHistory to mData. mData starts empty, and nothing in this
 * class adds items to it.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.DriverHistoryBean;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterHistory;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DismentlerHistoryA extends BaseA {

    private MyRecyclerView recyclerView;
    private List<DriverHistoryBean> mData = new ArrayList<>();
    private AdapterHistory mAdapter;


    public static void enterThis(Context context) {
        Intent intent = new Intent(context, DismentlerHistoryA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dismentler_history);
        initView();
    }

    private void initView() {
        initTitle("历史业绩");
        Drawable drawable = getDrawable(R.drawable.img_arrow_down6);
        // setCompoundDrawables draws the drawable with its existing bounds, so they are set to its
        // intrinsic minimum size first; without this it would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightTitle().setCompoundDrawables(null, null, drawable, null);
        getRightTitle().setText("2021年");
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is given the mData list itself, so later changes to mData would need only a
        // notify call to show.
        mAdapter = new AdapterHistory(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
    }
}
