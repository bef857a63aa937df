/*
 * Shows one customer's details and the cars tied to that customer. enterThis passes the customer
 * id as the "id" extra; initView reads it, then getDetail fills the text views and getCar loads a
 * page of cars into mData, the list the adapter shows. Each car gets five condition tabs marked
 * from its condition strings before it is added. When a launched activity returns RESULT_OK,
 * onActivityResult clears the list and reloads both the details and the cars from page 1.
 */
package com.evnorix.recyclingcarproject.ui.fg_collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CarDetailBean;
import com.evnorix.recyclingcarproject.bean.CarListBean;
import com.evnorix.recyclingcarproject.bean.CustomerDetailBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.TestBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterCustomerDetail;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.EditCustomerInfoA;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailA extends BaseA {


    private TextView tvEdit;
    private TextView tvName;
    private TextView tvTel;
    private TextView tvBank;
    private TextView tvAccount;
    private TextView tvAddress;
    private MultipleStatusView multi;
    private MyRecyclerView recyclerView;

    /**
     * Read from the "id" extra in initView and sent by both getDetail and getCar.
     */
    private String customerId;
    private AdapterCustomerDetail mAdapter;
    private List<CarListBean> mData = new ArrayList<>();
    /**
     * getCar is only ever called with this at 0 (initial value or reset in onActivityResult), so
     * it requests page "1".
     */
    private int pageNum = 0;

    /**
     * 启动
     */
    public static void enterThis(Context mC, String id) {
        Intent intent = new Intent(mC, CustomerDetailA.class);
        intent.putExtra("id", id);
        mC.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_customer_detail);
        // initView must come first: it sets customerId and the adapter that both requests depend
        // on.
        initView();
        getDetail();
        getCar();
    }

    private void initView() {
        customerId = getIntent().getStringExtra("id");
        initTitle("客户详情");
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvBank = (TextView) findViewById(R.id.tv_bank);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        multi = (MultipleStatusView) findViewById(R.id.multi);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        //recycler
        mAdapter = new AdapterCustomerDetail(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);
    }

    private void getDetail() {
        new BusinessRequest().getCustomerDetail(customerId, CustomerDetailA.this, new MvpCallBack<HttpResult<CustomerDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<CustomerDetailBean> data, String msg) {
                tvName.setText(data.data.customer_name);
                tvTel.setText(data.data.phone);
                tvBank.setText(data.data.bank_name);
                tvAccount.setText(data.data.bank_num);
                tvAddress.setText(data.data.address_str);
                // Copies the loaded fields into a CarDetailBean for EditCustomerInfoA; note that
                // addr_json takes address_str, while address keeps the raw address field.
                CarDetailBean deteailBean = new CarDetailBean();
                deteailBean.id = data.data.id;
                deteailBean.customer_name = data.data.customer_name;
                deteailBean.phone = data.data.phone;
                deteailBean.bank_name = data.data.bank_name;
                deteailBean.bank_num = data.data.bank_num;
                deteailBean.address = data.data.address;
                deteailBean.prov = data.data.prov;
                deteailBean.city = data.data.city;
                deteailBean.area = data.data.area;
                deteailBean.addr_json = data.data.address_str;
                // The edit button gets its listener only here, after the details arrive, so it
                // always passes the values just loaded.
                tvEdit.setOnClickListener(v -> {
                    EditCustomerInfoA.enterThis(baseContext, deteailBean);
                });
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuc, String msg) {
                if (!isSuc) {
                    showToast(msg);
                }
            }
        });
    }

    private void getCar() {
        pageNum++;
        // The list is filtered by customerId only; the five empty strings leave the other request
        // parameters blank.
        new CarRequest().getCarList(customerId, "", "", "", "", "", String.valueOf(pageNum), CustomerDetailA.this, new MvpCallBack<HttpResult<PageBean<CarListBean>>>() {

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onSuccess(HttpResult<PageBean<CarListBean>> data, String msg) {
                for (int i = 0; i < data.data.lists.size(); i++) {
                    // Each car gets a fresh set of five tabs, all type 0. A tab becomes type 1
                    // when its title equals one of the car's condition strings. For condition
                    // ["发动机", "车架"], tabs 0 and 1 are marked and the other three stay 0. A null
                    // condition leaves all five at 0.
                    List<TestBean> beforeTabs = new ArrayList<>();
                    beforeTabs.add(new TestBean("车架", 0, 0));
                    beforeTabs.add(new TestBean("发动机", 0, 0));
                    beforeTabs.add(new TestBean("变速箱", 0, 0));
                    beforeTabs.add(new TestBean("前后桥", 0, 0));
                    beforeTabs.add(new TestBean("方向机", 0, 0));
                    data.data.lists.get(i).beforeCondition = beforeTabs;
                    if (data.data.lists.get(i).condition != null) {
                        for (int j = 0; j < beforeTabs.size(); j++) {
                            for (int k = 0; k < data.data.lists.get(i).condition.size(); k++) {
                                if (data.data.lists.get(i).condition.get(k).equals(beforeTabs.get(j).getTitle())) {
                                    beforeTabs.get(j).setType(1);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Appended only after annotation, so the adapter never sees a car without
                // beforeCondition.
                mData.addAll(data.data.lists);
            }

            @Override
            public void onFinally(boolean isSuc, String msg) {
                mAdapter.notifyDataSetChanged();
                // The empty view also appears when the request failed and no earlier rows exist.
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
                if (!isSuc) {
                    showToast(msg);
                    // Roll back so a later getCar asks for the same page again.
                    pageNum--;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing mData and resetting pageNum before reloading avoids duplicate rows; getCar's
        // onFinally notifies the adapter afterward.
        if (RESULT_OK == resultCode) {
            pageNum = 0;
            mData.clear();
            getDetail();
            getCar();
        }
    }
}
