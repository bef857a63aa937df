/*
 * Shows, in a three-column grid, the current user's identities whose is_identity flag equals 1.
 * onCreate builds the views, creates AdapterSelectIdentity with the mData list, and immediately
 * requests user info. The callback appends matching entries to that same list and then calls
 * notifyDataSetChanged. Request failures reported to onFinally appear as toasts.
 */
package com.evnorix.recyclingcarproject.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.UserInfoBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectIdentity;
import com.evnorix.recyclingcarproject.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 选择身份
 */
public class SelectIdentityA extends BaseA {

    private RecyclerView recyclerView;
    private LinearLayout llTitle;

    private AdapterSelectIdentity mAdapter;
    /**
     * Starts empty, so the grid shows nothing until getInfo's callback runs; entries are only
     * appended, never cleared, so a second getInfo call would add them again.
     */
    private List<UserInfoBean.IdentityBean> mData = new ArrayList<>();

    public static void enterThis(Context context) {
        context.startActivity(new Intent(context, SelectIdentityA.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_select_identity);
        initView();
        // Runs after initView because llTitle is assigned there.
        initImmersionBar(false, llTitle);
    }

    private void initView() {
        setToolBarVisible(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new AdapterSelectIdentity(baseContext, mData);
        // Three columns: for example, five identities fill one row of three and one row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(baseContext, 3));
        recyclerView.setAdapter(mAdapter);

        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        getInfo();
    }

    @Override
    protected boolean useImmersionBar() {
        return false;
    }


    private void getInfo() {
        new LoginRequest().getUserInfo(this, new MvpCallBack<HttpResult<UserInfoBean>>() {
            @Override
            public void onSuccess(HttpResult<UserInfoBean> t, String msg) {
                LogUtil.d("获取用户信息" + t);
                // Reads t.data.identity directly and expects both to be non-null; flags of [1, 0,
                // 1] leave two tiles.
                List<UserInfoBean.IdentityBean> identity = t.data.identity;
                for (int i = 0; i < identity.size(); i++) {
                    UserInfoBean.IdentityBean identityBean = identity.get(i);
                    if (identityBean.is_identity == 1) {
                        mData.add(identityBean);
                    }
                }
                // One refresh after the whole loop, even when no entry matched.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(boolean success, String msg) {
                // Only unsuccessful outcomes show msg; onFailure below adds nothing.
                if (!success) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
