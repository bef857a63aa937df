/*
 * Fills in and submits a dismantling allocation for one car, identified by the car id and record
 * id passed in the launching intent. onCreate wires the views, then loads the car detail, whose
 * dismantling info preselects type, way, team and price mode. The team list, and after it the
 * pre-processor and dismantler lists, are fetched in a chain that depends on tearType and then
 * groupId. Two price modes share the form: mode "1" takes a single price in etPrice, and mode "2"
 * takes a weight and unit price with a derived total. Picker selections are kept as id fields, and
 * submit sends them all, then reports RESULT_OK, posts a refresh event and finishes.
 */
package com.evnorix.recyclingcarproject.ui.fg_car_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LeaderCarDetailBean;
import com.evnorix.recyclingcarproject.bean.LeaderOperatorBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.bean.TearGroupDropBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.LeaderRequest;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单分派
 */
public class OrderAllocationA extends BaseA {

    private TextView tvType, tvWay, tvGroup, tvPrePerson, tvPerson, tvSure;
    private EditText etPrice;
    private EditText etLayout2Weight;
    private EditText etLayout2Price;
    private EditText etLayout2TotalPrice;
    private EditText etRemark;
    private RadioGroup radiogroup;
    private RadioButton rbYesCompany;
    private RadioButton rbNoCompany;
    /**
     * priceLayout holds the single-price input for mode "1", and priceLayout2 holds the weight,
     * unit price and total inputs for mode "2"; the radio group shows one and hides the other.
     */
    private LinearLayout priceLayout, priceLayout2;

    private String carId; //车辆id
    private String groupId; //班组id
    private String preId; //预处理员id
    private String tearId; //拆解员id
    private String recordId; //记录id
    private String tearType; //拆解类型
    private String tearWay; //拆解方式
    /**
     * Team id taken from the car detail. getGroupDrop uses it to preselect the matching team
     * whenever a team list arrives, and changing the dismantling type does not clear it.
     */
    private String teamId;

    /**
     * Team picker entries for the current tearType; replaced on each successful fetch and emptied
     * on a failed one.
     */
    private List<TearGroupDropBean> mGroupData = new ArrayList<>();
    /**
     * Pre-processor entries for groupId; emptied when each fetch starts, so an empty list makes
     * the picker fetch instead of opening.
     */
    private List<LeaderOperatorBean> mPreData = new ArrayList<>();
    private List<LeaderOperatorBean> mTearData = new ArrayList<>();
    /**
     * Sale units appended by getUnitDrop.
     */
    private List<SaleUnitBean> mUnitData = new ArrayList<>();
    /**
     * Car detail from getData; null until that request succeeds, and read by the way picker and
     * setPriceData.
     */
    private LeaderCarDetailBean mBean;
    /**
     * Copy of the detail's price_type, set before a radio button is checked so that the radio
     * listener can decide whether to refill the weight fields from the detail.
     */
    private String orderCarDetailsPriceType;

    /**
     * Starts this screen for a result under Const.allocateOrder; car_id becomes carId and id
     * becomes recordId in initView.
     */
    public static void enterThis(Activity mBase, String car_id, String id) {
        Intent intent = new Intent(mBase, OrderAllocationA.class);
        intent.putExtra("car_id", car_id);
        intent.putExtra("id", id);
        mBase.startActivityForResult(intent, Const.allocateOrder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_order_allocation);
        // initView must run first: it reads the extras into carId and recordId, which the requests
        // use, and it registers the radio listener that getData's response triggers when it checks
        // a button.
        initView();
        getData();
        getUnitDrop();//获取销售单位
    }

    private void initView() {
        carId = getIntent().getStringExtra("car_id");
        recordId = getIntent().getStringExtra("id");
        initTitle("订单分派");
        tvType = findViewById(R.id.tv_type);
        tvWay = findViewById(R.id.tv_way);
        tvGroup = findViewById(R.id.tv_group);
        tvPrePerson = findViewById(R.id.tv_pre_person);
        tvPerson = findViewById(R.id.tv_person);
        etPrice = findViewById(R.id.et_price);
        etLayout2Weight = findViewById(R.id.et_layout2_weight);
        etLayout2Price = findViewById(R.id.et_layout2_price);
        etLayout2TotalPrice = findViewById(R.id.et_layout2_total_price);
        etRemark = findViewById(R.id.et_remark);
        tvSure = findViewById(R.id.tv_sure);
        radiogroup = findViewById(R.id.radiogroup);
        rbYesCompany = findViewById(R.id.rb_yes_company);
        rbNoCompany = findViewById(R.id.rb_no_company);
        priceLayout = findViewById(R.id.price_layout);
        priceLayout2 = findViewById(R.id.price_layout2);
        // The mode "1" layout stays visible until a radio check changes it, which covers the time
        // before the car detail arrives.
        priceLayout.setVisibility(View.VISIBLE);//默认外协或平板
        priceLayout2.setVisibility(View.GONE);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For any other id, for example -1 after the group is cleared, type stays null and
                // control falls into the getTearPrice branch.
                String type = null;
                if (checkedId == R.id.rb_yes_company) {//外协或平板
                    priceLayout.setVisibility(View.VISIBLE);
                    priceLayout2.setVisibility(View.GONE);
                    type = "1"; //(1-平板，2-大宗)
                } else if (checkedId == R.id.rb_no_company) {//大宗
                    priceLayout.setVisibility(View.GONE);
                    priceLayout2.setVisibility(View.VISIBLE);
                    type = "2";
                }
                //获取拆解单价
                if (TextUtils.equals("2", type)) {//重量
                    if (TextUtils.equals(orderCarDetailsPriceType, "2")) {
                        setPriceData();
                    } else {
                        etLayout2Weight.setText("");//重量
                        etLayout2Price.setText("");//单价
                    }
                } else {//非重量
                    // Mode "1" asks the server for a price based on carId and tearWay.
                    getTearPrice();
                }
            }
        });

        //重量输入
        etLayout2Weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The total is recomputed only while this field has focus. When the detail, the
                // way picker or setPriceData sets the text programmatically on an unfocused field,
                // the total is left as those callers set it.
                if (etLayout2Weight.isFocused()) {
                    String weightStr = etLayout2Weight.getText().toString().trim();
                    String weight = TextUtils.isEmpty(weightStr) ? "0.00" : weightStr;
                    String priceStr = etLayout2Price.getText().toString().trim();
                    String price = TextUtils.isEmpty(priceStr) ? "0.00" : priceStr;
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    float total;
                    try {
                        // Weight is divided by 1000 before it is multiplied by the unit price:
                        // weight 2500 and price 1200 give 2.5 × 1200 = 3000, shown as "3000.00".
                        // An empty field counts as 0. Text such as "." or "-" fails to parse, and
                        // the previous total stays.
                        total = (Float.parseFloat(weight) / 1000) * Float.parseFloat(price);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    etLayout2TotalPrice.setText(decimalFormat.format(total));
                }

            }
        });
        //单价输入
        etLayout2Price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same formula as the weight watcher, but only while the unit price
                // field has focus, because an edit to either field changes the total.
                if (etLayout2Price.isFocused()) {
                    String weightStr = etLayout2Weight.getText().toString().trim();
                    String weight = TextUtils.isEmpty(weightStr) ? "0.00" : weightStr;
                    String priceStr = etLayout2Price.getText().toString().trim();
                    String price = TextUtils.isEmpty(priceStr) ? "0.00" : priceStr;
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    float total;
                    try {
                        total = (Float.parseFloat(weight) / 1000) * Float.parseFloat(price);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    etLayout2TotalPrice.setText(decimalFormat.format(total));
                }

            }
        });
        tvType.setOnClickListener(v -> {
            List<String> tslx = new ArrayList<>();
            tslx.add("自拆解");
            tslx.add("第三方拆解");
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(pos -> {
                // The picker position maps to tearType "1" or "2". The team list is refetched for
                // the new type, and the chosen team, pre-processor and dismantler are cleared.
                // teamId is kept, so a later team response can reselect that team if the new list
                // contains it.
                tearType = String.valueOf(pos + 1);
                getGroupDrop();
                groupId = "";
                tvGroup.setText("");
                preId = "";
                tvPrePerson.setText("");
                tearId = "";
                tvPerson.setText("");
            });
            dropPopHelper.initOnePop(baseContext, tvType, tslx);
        });
        //拆解方式
        tvWay.setOnClickListener(v -> {
            List<String> tsfs = new ArrayList<>();
            tsfs.add("精拆");
            tsfs.add("粗拆");
            DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
            dropPopHelper.setOnOneResultListener(pos -> {
                // tearWay is "1" or "2" from the position. Mode "1" refetches the price because
                // getTearPrice depends on tearWay; mode "2" refills from the car detail instead
                // and does not use the way.
                tearWay = String.valueOf(pos + 1);
                if (rbYesCompany.isChecked()) {//外协或平板
                    getTearPrice();
                } else {
                    // The fields show weight and unit price cut to whole numbers, but the total
                    // uses the full floats with the price divided by 1000: weight 2500.7 and price
                    // 1200 give 2500.7 × 1.2 = 3000.84. mBean must already be loaded here.
                    float weight = TextUtils.isEmpty(mBean.actual_net_weight) ? 0 : Float.parseFloat(mBean.actual_net_weight);
                    float price = TextUtils.isEmpty(mBean.price_one) ? 0 : Float.parseFloat(mBean.price_one);
                    etLayout2Weight.setText((int) weight + "");//重量
                    etLayout2Price.setText((int) price + "");//单价
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    etLayout2TotalPrice.setText(decimalFormat.format(weight * (price / 1000)));
                }
            });
            dropPopHelper.initOnePop(baseContext, tvWay, tsfs);
        });

        //班组
        tvGroup.setOnClickListener(v -> {
            // An empty team list starts a fetch instead of opening the picker, so the user must
            // tap again after it arrives.
            if (mGroupData.size() == 0) {
                getGroupDrop();
            } else {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < mGroupData.size(); i++) {
                    list.add(mGroupData.get(i).team_name);
                }
                DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                dropPopHelper.setOnOneResultListener(pos -> {
                    // A new team clears both people choices, and both lists are refetched without
                    // toasts; their responses are discarded if the team changes again before they
                    // arrive.
                    groupId = mGroupData.get(pos).id;
                    preId = "";
                    tvPrePerson.setText("");
                    tearId = "";
                    tvPerson.setText("");
                    getPreDrop(false);
                    getTearDrop(false);
                });
                dropPopHelper.initOnePop(baseContext, tvGroup, list);
            }
        });
        //预处理员
        tvPrePerson.setOnClickListener(v -> {
            // Both people pickers require a team because their lists are fetched per groupId.
            if (TextUtils.isEmpty(groupId)) {
                showToast("请先选择班组");
            } else {
                if (mPreData.size() == 0) {//未获取到数据则去获取
                    // Passing true makes the fetch toast the server message, plus "无数据" when the
                    // result is empty.
                    getPreDrop(true);
                } else {//展示
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mPreData.size(); i++) {
                        list.add(mPreData.get(i).name);
                    }
                    DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                    dropPopHelper.setOnOneResultListener(pos -> {
                        preId = mPreData.get(pos).id;
                    });
                    dropPopHelper.initOnePop(baseContext, tvPrePerson, list);
                }
            }
        });
        //拆解员
        tvPerson.setOnClickListener(v -> {
            if (TextUtils.isEmpty(groupId)) {
                showToast("请先选择班组");
            } else {
                if (mTearData.size() == 0) {
                    getTearDrop(true);
                } else {//展示
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < mTearData.size(); i++) {
                        list.add(mTearData.get(i).name);
                    }
                    DropPopHelper dropPopHelper = new DropPopHelper(baseContext);
                    dropPopHelper.setOnOneResultListener(pos -> {
                        tearId = mTearData.get(pos).id;
                    });
                    dropPopHelper.initOnePop(baseContext, tvPerson, list);
                }
            }
        });
        //提交
        tvSure.setOnClickListener(v -> {
            // The checks run in form order and stop at the first missing choice, so each tap shows
            // one toast.
            if (TextUtils.isEmpty(tearType)) {
                showToast("请选择拆解类型");
            } else if (TextUtils.isEmpty(tearWay)) {
                showToast("请选择拆解方式");
            } else if (TextUtils.isEmpty(groupId)) {
                showToast("请选择拆解班组");
            } else if (TextUtils.isEmpty(preId)) {
                showToast("请选择预处理员");
            } else if (TextUtils.isEmpty(tearId)) {
                showToast("请选择拆解员");
            } else {
                String price, weight = "", unitPrice, price_type;
                //(1-平板，2-大宗)
                if (rbYesCompany.isChecked()) {//外协或平板
                    price = etPrice.getText().toString().trim();
                    if (TextUtils.isEmpty(price)) {
                        showToast("请输入拆解价格");
                    } else {
                        price_type = "1";
                        weight = "0";
                        unitPrice = "";
                        String remark = etRemark.getText().toString();
                        submit(price, TextUtils.isEmpty(remark) ? "" : remark, price_type, weight, unitPrice);
                    }
                } else {//大宗
                    price = "";
                    price_type = "2";
                    weight = etLayout2Weight.getText().toString().trim();//重量
                    if (TextUtils.isEmpty(weight)) {
                        showToast("请输入拆解重量");
                    } else {
                        unitPrice = etLayout2Price.getText().toString().trim();//单价
                        if (TextUtils.isEmpty(unitPrice)) {
                            showToast("请输入拆解价格");
                        } else {
                            String remark = etRemark.getText().toString();
                            submit(price, TextUtils.isEmpty(remark) ? "" : remark, price_type, weight, unitPrice);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取车辆详情
     */
    private void getData() {
        // onFinally hides the loading indicator for both outcomes, which it tells apart through
        // isSuccess, and shows a message only on failure.
        showLoading();
        new LeaderRequest().getCarDetail(carId, this, new MvpCallBack<HttpResult<LeaderCarDetailBean>>() {
            @Override
            public void onFinally(boolean isSuccess, String message) {
                hideLoading();
                if (!isSuccess) {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(HttpResult<LeaderCarDetailBean> result, String message) {
                mBean = result.data;
                // Without dismantling info, nothing is preselected: tearType, tearWay and
                // orderCarDetailsPriceType stay unset, and no radio button is checked from here.
                if (mBean.take_apart_info == null) {
                    return;
                }
                //拆解类型
                tvType.setText(mBean.take_apart_info.take_apart_class);
                teamId = mBean.take_apart_info.team_id;
                //根据拆解类型获取对应id
                List<String> type = new ArrayList<>();
                type.add("自拆解");
                type.add("第三方拆解");
                // The detail holds the type as a label, so the label's position in the same list
                // the type picker uses gives tearType. Only a match starts the team fetch that
                // preselects teamId; a label outside the list leaves tearType null.
                for (int i = 0; i < type.size(); i++) {
                    LogUtil.d("遍历拆解类型" + type.get(i).equals(mBean.take_apart_info.take_apart_class));
                    if (type.get(i).equals(mBean.take_apart_info.take_apart_class)) {
                        tearType = String.valueOf(i + 1);
                        //设置班组
                        teamId = mBean.take_apart_info.team_id;
                        getGroupDrop();
                    }
                }
                //拆解方式
                tvWay.setText(mBean.take_apart_info.take_apart_type);
                List<String> way = new ArrayList<>();
                way.add("精拆");
                way.add("粗拆");
                // The way uses the same label-to-position matching; an unmatched label leaves
                // tearWay null, and the submit check will ask for it.
                for (int i = 0; i < way.size(); i++) {
                    LogUtil.d("遍历拆解方式" + way.get(i).equals(mBean.take_apart_info.take_apart_type));
                    if (way.get(i).equals(mBean.take_apart_info.take_apart_type)) {
                        tearWay = String.valueOf(i + 1);
                    }
                }
                //默认勾选--记录价格类型
                orderCarDetailsPriceType = mBean.price_type;
                if (TextUtils.equals(mBean.price_type, "2")) {
                    //大宗(重量)
                    rbNoCompany.setChecked(true);
                } else {
                    //外协或平板(非重量)
                    rbYesCompany.setChecked(true);
                }
                //重量
                etLayout2Weight.setText(TextUtils.isEmpty(mBean.actual_net_weight) ? "0" : mBean.actual_net_weight);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * 填充重量和单价
     */
    private void setPriceData() {
        //(1-平板，2-大宗)
        if (TextUtils.equals("1", mBean.price_type)) {//默认第一种类型
            // Price type "1" takes its price from the server. Any other value fills the weight
            // fields from the detail, truncated for display exactly as in the way picker.
            getTearPrice();
        } else {//默认重量类型
            float weight = TextUtils.isEmpty(mBean.actual_net_weight) ? 0 : Float.parseFloat(mBean.actual_net_weight);
            float price = TextUtils.isEmpty(mBean.price_one) ? 0 : Float.parseFloat(mBean.price_one);
            etLayout2Weight.setText((int) weight + "");//重量
            etLayout2Price.setText((int) price + "");//单价
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            etLayout2TotalPrice.setText(decimalFormat.format(weight * (price / 1000)));
        }
    }

    /**
     * 提交
     *
     * @param price
     */
    private void submit(String price, String remark, String price_type, String weight, String price_one) {
        // Sends every picker id along with the values chosen by the submit handler; the fourth
        // argument is sent empty.
        new LeaderRequest().allocate(tearType, tearWay, price, "", groupId, preId, tearId, carId, recordId, remark, price_type, price_one, weight, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onFinally(boolean isSuccess, String message) {
                // The server message is toasted for both outcomes. Only success sets RESULT_OK for
                // the caller of enterThis, posts the refresh string on the default EventBus and
                // closes the screen.
                showToast(message);
                if (isSuccess) {
                    setResult(RESULT_OK);
                    EventBus.getDefault().post("refreshLeaderOrderStatus");
                    finish();
                }
            }

            @Override
            public void onSuccess(HttpResult result, String message) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * 获取拆解车辆价格
     */
    private void getTearPrice() {
        // tearWay is passed as it is and may be null if no way was picked or matched. Failures are
        // silent and leave the price fields unchanged.
        new LeaderRequest().getTearPrice(carId, tearWay, this, new MvpCallBack<HttpResult<String>>() {
            @Override
            public void onFinally(boolean isSuccess, String message) {

            }

            @Override
            public void onSuccess(HttpResult<String> result, String message) {
                // The target field follows the radio selection at response time, not at request
                // time.
                if (rbYesCompany.isChecked()) {//外协或平板
                    etPrice.setText(result.data);
                } else {//大宗
                    etLayout2Price.setText(result.data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * 获取销售单位
     */
    private void getUnitDrop() {
        // The filter arguments are fixed. Results are appended without clearing mUnitData;
        // onCreate is this private method's only caller in the class.
        new SalesRequest().getSaleUnitList("", "", "", "6", "", "1", this, new MvpCallBack<HttpResult<PageBean<SaleUnitBean>>>() {
            @Override
            public void onFinally(boolean isSuccess, String message) {
            }

            @Override
            public void onSuccess(HttpResult<PageBean<SaleUnitBean>> result, String message) {
                mUnitData.addAll(result.data.lists);
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 获取班组下拉
     */
    private void getGroupDrop() {
        // The fetch uses the current tearType, which is null if no type was picked or matched yet.
        new LeaderRequest().getGroupDrop(tearType, this, new MvpCallBack<HttpResult<List<TearGroupDropBean>>>() {
            @Override
            public void onFinally(boolean isSuccess, String message) {
                // A failed fetch empties the list, so the next team tap tries again, and shows the
                // server message.
                if (!isSuccess) {
                    mGroupData.clear();
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<TearGroupDropBean>> result, String message) {
                // The list is replaced, not merged. When the detail supplied a team, the matching
                // entry becomes the selected team and its people lists are fetched silently;
                // without a match, groupId keeps its previous value.
                mGroupData.clear();
                mGroupData.addAll(result.data);
                if (!TextUtils.isEmpty(teamId)) {//如果默认数据有班组
                    for (TearGroupDropBean bean : mGroupData) {
                        if (TextUtils.equals(bean.id, teamId)) {
                            groupId = bean.id;
                            tvGroup.setText(bean.team_name);
                            getPreDrop(false);
                            getTearDrop(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * 获取预处理员
     *
     * @param hasDialog
     */
    private void getPreDrop(boolean hasDialog) {
        // The list is emptied when the request starts and again when a successful answer for the
        // same group arrives. Until the response
        // arrives, a tap sees an empty list and starts another fetch.
        mPreData.clear();
        // The team id at request time is captured, so a response for an earlier team that arrives
        // after the user picked another is dropped instead of filling the list for the new team.
        final String requestGroupId = groupId;
        new LeaderRequest().getPreDrop(groupId, this, new MvpCallBack<HttpResult<List<LeaderOperatorBean>>>() {
            @Override
            public void onFinally(boolean isSuccess, String message) {
                // With hasDialog set, the server message is shown for success and failure alike.
                if (hasDialog) {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<LeaderOperatorBean>> result, String message) {
                if (!TextUtils.equals(requestGroupId, groupId)) {
                    return;
                }
                // Cleared again because another fetch for the same team may have filled the list
                // in the meantime; without this, two matching responses would duplicate entries.
                mPreData.clear();
                mPreData.addAll(result.data);
                if (hasDialog && mPreData.size() == 0) {
                    showToast("无数据");
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * 获取拆解车辆拆解员
     *
     * @param hasDialog
     */
    private void getTearDrop(boolean hasDialog) {
        // Emptying the list up front means that a dismantler tap made while this fetch is pending
        // sees no entries and starts another fetch.
        mTearData.clear();
        final String requestGroupId = groupId;
        new LeaderRequest().getTearDrop(groupId, this, new MvpCallBack<HttpResult<List<LeaderOperatorBean>>>() {
            @Override
            public void onFinally(boolean isSuccess, String message) {
                if (hasDialog) {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<LeaderOperatorBean>> result, String message) {
                // A response for a team other than the current groupId is dropped, which keeps
                // mTearData matched to the team being edited.
                if (!TextUtils.equals(requestGroupId, groupId)) {
                    return;
                }
                // The list is replaced rather than appended, so overlapping fetches for the same
                // team cannot double the entries.
                mTearData.clear();
                mTearData.addAll(result.data);
                // The empty-result toast is shown only for a fetch started by a tap.
                if (hasDialog && mTearData.size() == 0) {
                    showToast("无数据");
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
