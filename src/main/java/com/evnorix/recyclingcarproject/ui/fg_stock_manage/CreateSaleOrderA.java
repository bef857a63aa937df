/*
 * Builds a sales order for one stock part, identified by the id passed in the launching intent.
 * onCreate parses the bundled region list on a worker thread, wires the form's listeners, then
 * fetches the part details to fill the header. Piece count, unit price, unit weight and total
 * weight are kept in step by the plus and minus buttons and by three text watchers. On submit, the
 * form is validated field by field. The optional voucher picture is uploaded first, and then the
 * order request is sent. A sales unit picked on another screen comes back through
 * onActivityResult, where its region codes are matched to picker indices.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PartDetailBean;
import com.evnorix.recyclingcarproject.bean.PostExpressAddressBean;
import com.evnorix.recyclingcarproject.bean.PostPartsInfoBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.PictureAdapter;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.GetFilePathFromUri;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.UploadUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.CustomDialog;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectDateDialog;
import com.permissionx.guolindev.PermissionX;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateSaleOrderA extends BaseA {
    private RoundedImageView ivPic;
    private TextView tvNo;
    private TextView tvTearType;
    private TextView tvName;
    private TextView tvCarType;
    private TextView tvBrand;
    private TextView tvColor;
    private ImageView ivReduce;
    private TextView tvCount;
    private ImageView ivAdd;
    private EditText etSinglePrice;
    private EditText etSingleWeight;
    private EditText etTotalWeight;
    private RadioButton rbSale;
    private RadioButton rbOrder;
    private TextView tvTime;
    private RadioButton rbSelfLift;
    private RadioButton rbExpress;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private EditText etAddress;
    private TextView tvSelectSale;
    private EditText etUnitName;
    private EditText etSaleContact;
    private EditText etSaleTel;
    private TextView tvSaleProvince;
    private TextView tvSaleCity;
    private TextView tvSaleArea;
    private EditText etSaleAddress;
    private RadioButton rbSaleYes;
    private RadioButton rbSaleNo;
    private MyRecyclerView recyclerView;
    private TextView tvTotalPrice;
    private TextView tvSubmit;
    private PictureAdapter mAdapter;
    /**
     * Indices into mCityData and its children for the delivery address, with -1 meaning not
     * chosen. A city index only means something under the chosen province, so picking a higher
     * level resets the lower ones to -1.
     */
    private int selectProv = -1;
    private int selectCity = -1;
    private int selectArea = -1;
    /**
     * The buyer's address uses the same index scheme. Besides the pickers, it can also be set by
     * matching a sales unit's region codes in onActivityResult.
     */
    private int selectSaleProv = -1;
    private int selectSaleCity = -1;
    private int selectSaleArea = -1;
    /**
     * Starts as an empty list and is replaced by the list parsed on the worker thread. volatile
     * makes the new reference visible to the UI thread, and every region click handler returns
     * early while the size is still 0.
     */
    private volatile List<CityBean> mCityData = new ArrayList<>();
    /**
     * Part id from the intent. It is used to fetch the part details and is sent as sp_id in the
     * part entry.
     */
    private String pageId;
    private LinearLayout llExpressAddress;
    /**
     * Last unit weight parsed by the count buttons, the unit weight watcher or the detail load.
     */
    private float singleWeight = 0;

    /**
     * Launches with startActivityForResult, so the caller gets RESULT_OK after a successful
     * submit.
     */
    public static void enterThis(Activity activity, String id) {
        Intent intent = new Intent(activity, CreateSaleOrderA.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_create_sale_order);
        // The parse runs off the UI thread. Until it finishes, mCityData is empty, region taps do
        // nothing, and sales unit matching finds no province.
        new Thread(() -> handleCity()).start();
        initView();
        getData();
    }

    private void initView() {
        // getData reads pageId, so onCreate must call initView before getData.
        pageId = getIntent().getStringExtra("id");
        initTitle("创建销售订单");
        ivPic = (RoundedImageView) findViewById(R.id.iv_pic);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvTearType = (TextView) findViewById(R.id.tv_tear_type);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvCarType = (TextView) findViewById(R.id.tv_car_type);
        tvBrand = (TextView) findViewById(R.id.tv_brand);
        tvColor = (TextView) findViewById(R.id.tv_color);
        ivReduce = (ImageView) findViewById(R.id.iv_reduce);
        tvCount = (TextView) findViewById(R.id.tv_count);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        etSinglePrice = (EditText) findViewById(R.id.et_single_price);
        etSingleWeight = (EditText) findViewById(R.id.et_single_weight);
        etTotalWeight = (EditText) findViewById(R.id.et_total_weight);
        rbSale = (RadioButton) findViewById(R.id.rb_sale);
        rbOrder = (RadioButton) findViewById(R.id.rb_order);
        tvTime = (TextView) findViewById(R.id.tv_time);
        rbSelfLift = (RadioButton) findViewById(R.id.rb_self_lift);
        rbExpress = (RadioButton) findViewById(R.id.rb_express);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvArea = (TextView) findViewById(R.id.tv_area);
        etAddress = (EditText) findViewById(R.id.et_address);
        tvSelectSale = (TextView) findViewById(R.id.tv_select_sale);
        etUnitName = (EditText) findViewById(R.id.et_unit_name);
        etSaleContact = (EditText) findViewById(R.id.et_sale_contact);
        etSaleTel = (EditText) findViewById(R.id.et_sale_tel);
        tvSaleProvince = (TextView) findViewById(R.id.tv_sale_province);
        tvSaleCity = (TextView) findViewById(R.id.tv_sale_city);
        tvSaleArea = (TextView) findViewById(R.id.tv_sale_area);
        etSaleAddress = (EditText) findViewById(R.id.et_sale_address);
        rbSaleYes = (RadioButton) findViewById(R.id.rb_sale_yes);
        rbSaleNo = (RadioButton) findViewById(R.id.rb_sale_no);
        recyclerView = (MyRecyclerView) findViewById(R.id.recyclerView);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        llExpressAddress = findViewById(R.id.ll_express_address);

        // Lowers the piece count with a floor of 1, then recomputes the total price and the total
        // weight from the unit values.
        ivReduce.setOnClickListener(v -> {
            int count = Integer.parseInt(tvCount.getText().toString());
            // The floor keeps the count at 1 or more here, which matters because the total weight
            // watcher divides by the count.
            if (count <= 1) {
                showToast("不能再减少了~");
                return;
            }
            count--;
            tvCount.setText(String.valueOf(count));
            String price = etSinglePrice.getText().toString();
            if (TextUtils.isEmpty(price)) {
                tvTotalPrice.setText("0");
                return;
            }
            // Price is parsed as a whole number; for example, price 25 with count 3 shows a total
            // of 75.
            int singleValue = Integer.parseInt(price);
            tvTotalPrice.setText(String.valueOf(singleValue * count));


            // An empty unit weight is written back as 0.00 first, so the float parse below always
            // gets a number.
            if (TextUtils.isEmpty(etSingleWeight.getText().toString().trim())) {
                etSingleWeight.setText("0.00");
            }
            singleWeight = Float.parseFloat(etSingleWeight.getText().toString().trim());
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            // Example: unit weight 1.5 with count 3 gives 4.5, shown as 4.50. Setting the total
            // fires the total weight watcher, which recomputes the unit weight only while the unit
            // field lacks focus.
            float totalweight = singleWeight * count;
            etTotalWeight.setText(decimalFormat.format(totalweight));
        });

        // Same recalculation as the minus button, with no upper limit on the count.
        ivAdd.setOnClickListener(v -> {
            int count = Integer.parseInt(tvCount.getText().toString());
            count++;
            tvCount.setText(String.valueOf(count));
            String price = etSinglePrice.getText().toString();
            if (TextUtils.isEmpty(price)) {
                tvTotalPrice.setText("0");
                return;
            }
            int singleValue = Integer.parseInt(price);
            tvTotalPrice.setText(String.valueOf(singleValue * count));

            if (TextUtils.isEmpty(etSingleWeight.getText().toString().trim())) {
                etSingleWeight.setText("0.00");
            }
            singleWeight = Float.parseFloat(etSingleWeight.getText().toString().trim());
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            float totalweight = singleWeight * count;
            etTotalWeight.setText(decimalFormat.format(totalweight));
        });

        // Set before the watcher is attached, so this initial value triggers no recalculation.
        etSinglePrice.setText("0");
        etSinglePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writing text inside afterTextChanged re-enters this watcher. The empty branch
                // writes 0, so the nested call takes the non-empty path and computes count times
                // 0.
                String price = etSinglePrice.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    etSinglePrice.setText("0");
                    tvTotalPrice.setText("0");
                    return;
                }
                // Count and price are both parsed as whole numbers on every edit; for example,
                // typing 40 with count 2 shows 80.
                int count = Integer.parseInt(tvCount.getText().toString());
                int singleValue = Integer.parseInt(price);
                tvTotalPrice.setText(String.valueOf(singleValue * count));
            }
        });

        // Both weights get 0.00 before their watchers exist, so no cross-update runs here.
        etSingleWeight.setText("0.00");
        etTotalWeight.setText("0.00");
        etSingleWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //单个重量变动时:1.状态：如果单个重量为空，则都为0.00
                //2.根据单个重量和件数算出总重量，并重新赋值
                String singleWeightText = etSingleWeight.getText().toString().trim();
                // A lone dot cannot be parsed as a float, so it is treated like an empty field and
                // both weights are reset.
                if (TextUtils.isEmpty(singleWeightText) || singleWeightText.equals(".")) {
                    etTotalWeight.setText("0.00");
                    etSingleWeight.setText("0.00");
                    return;
                }

                // The total is recomputed only while the unit field has focus and the total field
                // does not. Edits made while the total field is focused are ignored here, so the
                // two watchers do not keep rewriting each other.
                boolean totalFlag = etTotalWeight.isFocused();
                boolean singleFlag = etSingleWeight.isFocused();
                if (!totalFlag && singleFlag) {
                    int count = Integer.parseInt(tvCount.getText().toString());
                    singleWeight = Float.parseFloat(etSingleWeight.getText().toString().trim());
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    float totalweight = singleWeight * count;
                    etTotalWeight.setText(decimalFormat.format(totalweight));
                }
            }
        });

        etTotalWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //1.状态：如果总重量为空，则都为0.00
                //2.根据总重量和件数算出单个重量，并重新赋值
                String totalWeightText = etTotalWeight.getText().toString().trim();
                if (TextUtils.isEmpty(totalWeightText) || totalWeightText.equals(".")) {
                    etSingleWeight.setText("0.00");
                    etTotalWeight.setText("0.00");
                    return;
                }

                // Skipped while the unit field has focus. In that case the unit weight watcher has
                // just written the total, and dividing it back would overwrite what is being
                // typed.
                if (!etSingleWeight.isFocused()) {
                    int count = Integer.parseInt(tvCount.getText().toString());
                    float totalweight = Float.parseFloat(etTotalWeight.getText().toString().trim());
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    // Example: total 10 with count 3 gives 3.333…, shown as 3.33.
                    float singleWeight = totalweight / count;
                    etSingleWeight.setText(decimalFormat.format(singleWeight));
                }
            }
        });


        mAdapter = new PictureAdapter(baseContext);
        // Only one picture slot is allowed; uploadPayUrl uploads only the first entry.
        mAdapter.setMaxLength(1);
        mAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void add(int remindLength) {
                // remindLength is handed on so the gallery request carries the number of free
                // slots.
                initPermission(remindLength);
            }

            @Override
            public void delete(int pos) {

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(baseContext, 3));
        recyclerView.setAdapter(mAdapter);


        // Self pickup hides the delivery block. The delivery indices keep their values, but submit
        // skips checking them when self pickup is chosen.
        rbSelfLift.setOnClickListener(v -> {
            llExpressAddress.setVisibility(View.GONE);
        });

        rbExpress.setOnClickListener(v -> {
            llExpressAddress.setVisibility(View.VISIBLE);
        });

        tvProvince.setOnClickListener(v -> {
            if (mCityData.size() == 0) return;
            DropPopHelper helper = new DropPopHelper(baseContext);
            // A new province invalidates the city and area indices, since they point into the old
            // province's children.
            helper.setOnOneResultListener(index -> {
                selectProv = index;
                selectCity = -1;
                selectArea = -1;
                tvCity.setText("");
                tvArea.setText("");
            });
            helper.initProvincePop(baseContext, tvProvince, mCityData);
        });

        tvCity.setOnClickListener(v -> {
            if (mCityData.size() == 0) return;
            if (selectProv == -1) {
                showToast("请先选择省");
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> {
                selectCity = index;
                selectArea = -1;
                tvArea.setText("");
            });
            // The city list comes from the chosen province's children, which is why selectProv
            // must be set first.
            helper.initCityPop(baseContext, tvCity, mCityData.get(selectProv).children);
        });

        tvArea.setOnClickListener(v -> {
            if (mCityData.size() == 0) return;
            if (selectCity == -1) {
                showToast("请先选择市");
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> selectArea = index);
            // Both indices are needed. The city check also implies a province was chosen, because
            // picking a province resets the city to -1.
            helper.initAreaPop(baseContext, tvArea, mCityData.get(selectProv).children.get(selectCity).children);
        });


        // The buyer's address pickers mirror the delivery pickers above but use their own indices
        // and fields.
        tvSaleProvince.setOnClickListener(v -> {
            if (mCityData.size() == 0) return;
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> {
                selectSaleProv = index;
                selectSaleCity = -1;
                selectSaleArea = -1;
                tvSaleCity.setText("");
                tvSaleArea.setText("");
            });
            helper.initProvincePop(baseContext, tvSaleProvince, mCityData);
        });

        tvSaleCity.setOnClickListener(v -> {
            if (mCityData.size() == 0) return;
            if (selectSaleProv == -1) {
                showToast("请先选择省");
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> {
                selectSaleCity = index;
                selectSaleArea = -1;
                tvSaleArea.setText("");
            });
            helper.initCityPop(baseContext, tvSaleCity, mCityData.get(selectSaleProv).children);
        });

        tvSaleArea.setOnClickListener(v -> {
            if (mCityData.size() == 0) return;
            if (selectSaleCity == -1) {
                showToast("请先选择市");
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(index -> selectSaleArea = index);
            helper.initAreaPop(baseContext, tvSaleArea, mCityData.get(selectSaleProv).children.get(selectSaleCity).children);
        });

        tvTime.setOnClickListener(v -> {
            SelectDateDialog selectDateDialog = new SelectDateDialog(baseContext);
            // The picked date string is stored as shown and later sent unchanged as needTime.
            selectDateDialog.setOnDialogSelectListener((index, date) -> tvTime.setText(date));
            selectDateDialog.show();
        });


        // Validates in screen order and stops at the first missing value with a toast. Nothing is
        // sent until every check passes.
        tvSubmit.setOnClickListener(v -> {
            String singlePrice = etSinglePrice.getText().toString();
            if (TextUtils.isEmpty(singlePrice)) {
                showToast("请输入单价");
                return;
            }
            // The total is recomputed from the whole-number price and the count rather than read
            // from the total label; 25 × 3 gives 75.
            String totalPrice = String.valueOf(Integer.parseInt(singlePrice) * Integer.parseInt(tvCount.getText().toString()));
            String salesType = "";
            if (!rbSale.isChecked() && !rbOrder.isChecked()) {
                showToast("请选择销售类型");
                return;
            } else {
                // Sale is sent as 1 and order as 2.
                salesType = rbSale.isChecked() ? "1" : "2";
            }
            String needTime = tvTime.getText().toString();
            if (TextUtils.isEmpty(needTime)) {
                showToast("请选择需要时间");
                return;
            }
            String sendType = "";
            if (!rbSelfLift.isChecked() && !rbExpress.isChecked()) {
                showToast("请选择配送方式");
                return;
            } else {
                // Self pickup is sent as 1 and express as 2.
                sendType = rbSelfLift.isChecked() ? "1" : "2";
            }
            String expressInfo;
            PostExpressAddressBean expressBean = new PostExpressAddressBean();
            if ("1".equals(sendType)) {//自提
                // Self pickup sends an empty express string, so no delivery field is checked.
                expressInfo = "";
            } else {
                if (selectProv == -1) {
                    showToast("请选择配送省");
                    return;
                }
                if (selectCity == -1) {
                    showToast("请选择配送市");
                    return;
                }
                if (selectArea == -1) {
                    showToast("请选择配送区");
                    return;
                }
                String address = etAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    showToast("请输入配送地址");
                    return;
                }

                // The delivery address is sent as JSON holding region labels. The buyer's address
                // differs: it is sent as the value fields of its regions.
                expressBean.address = address;
                expressBean.prov = mCityData.get(selectProv).label;
                expressBean.city = mCityData.get(selectProv).children.get(selectCity).label;
                expressBean.area = mCityData.get(selectProv).children.get(selectCity).children.get(selectArea).label;

                Gson gson = new Gson();
                expressInfo = gson.toJson(expressBean);
            }

            // Buyer fields are checked only after the delivery block passes.
            String saleUnit = etUnitName.getText().toString();
            if (TextUtils.isEmpty(saleUnit)) {
                showToast("请输入单位名称");
                return;
            }
            String linker = etSaleContact.getText().toString();
            if (TextUtils.isEmpty(linker)) {
                showToast("请输入联系人");
                return;
            }
            String tel = etSaleTel.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                showToast("请输入联系电话");
                return;
            }

            // The buyer region must be fully chosen, either through the pickers or by a sales unit
            // whose codes matched all three levels.
            if (selectSaleProv == -1) {
                showToast("请选择省");
                return;
            }
            if (selectSaleCity == -1) {
                showToast("请选择市");
                return;
            }
            if (selectSaleArea == -1) {
                showToast("请选择区");
                return;
            }
            String address = etSaleAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                showToast("请输入地址");
                return;
            }
            String isSave = "";
            if (!rbSaleYes.isChecked() && !rbSaleNo.isChecked()) {
                showToast("请选择是否保存为销售单位");
                return;
            } else {
                // Yes is sent as 1 and no as 0.
                isSave = rbSaleYes.isChecked() ? "1" : "0";
            }

            LogUtil.d("配送地址=" + expressInfo);
            // One part entry holds the page id, count, unit weight text and unit price as typed.
            // It is wrapped in a list and serialized as a JSON array.
            PostPartsInfoBean postPartsInfoBean = new PostPartsInfoBean();
            postPartsInfoBean.sp_id = pageId;
            postPartsInfoBean.good_num = tvCount.getText().toString();
            postPartsInfoBean.good_kg = etSingleWeight.getText().toString();
            postPartsInfoBean.good_price = singlePrice;
            String partsInfoStr = "";
            List<PostPartsInfoBean> postPartsInfoBeans = new ArrayList<>();
            postPartsInfoBeans.add(postPartsInfoBean);
            Gson gson = new Gson();
            partsInfoStr = gson.toJson(postPartsInfoBeans);
            LogUtil.d("零件列表" + partsInfoStr);

            // The buyer region is sent as value fields, read through the three indices checked
            // above.
            uploadPayUrl(totalPrice, salesType, needTime, sendType, expressInfo, saleUnit, linker, tel,
                    mCityData.get(selectSaleProv).value, mCityData.get(selectSaleProv).children.get(selectSaleCity).value,
                    mCityData.get(selectSaleProv).children.get(selectSaleCity).children.get(selectSaleArea).value,
                    address, isSave, partsInfoStr, tvCount.getText().toString());

        });

        // Opens the sales unit list. The Const.selectSaleUnit branch of onActivityResult fills the
        // buyer fields from a returned SaleUnitBean.
        tvSelectSale.setOnClickListener(v -> {
            SelectSaleUnitA.enterThis(baseContext, "1");
        });
    }

    /**
     * With no picture, sends the order with an empty voucher. Otherwise it uploads the first
     * picture and submits from the upload callback, using the returned URL as the voucher.
     */
    private void uploadPayUrl(String totalPrice, String salesType, String needTime, String sendType, String expressAddress, String saleUnit, String linker,
                              String tel, String saleProv, String saleCity, String saleArea, String address, String isSave, String partsInfoStr, String count) {
        if (mAdapter.getData().size() == 0) {
            submit(totalPrice, salesType, needTime, sendType, expressAddress, saleUnit, linker, tel,
                    saleProv, saleCity, saleArea, address, isSave, "", partsInfoStr, count);
        } else {
            UploadUtil.uploadFile(this, mAdapter.getData().get(0), url ->
                    submit(totalPrice, salesType, needTime, sendType, expressAddress, saleUnit, linker, tel,
                            saleProv, saleCity, saleArea, address, isSave, url, partsInfoStr, count));
        }

    }

    /**
     * Passes every field to addParOrder in this exact order. The result is handled only in
     * onFinally.
     */
    private void submit(String totalPrice, String salesType, String needTime, String sendType, String expressAddress, String saleUnit, String linker, String tel, String saleProv, String saleCity, String saleArea, String address, String isSave, String payVoucher, String partInfo, String count) {
        new SalesRequest().addParOrder(totalPrice, salesType, needTime, sendType, expressAddress, saleUnit, linker, tel, saleProv, saleCity, saleArea, address, isSave, payVoucher, partInfo,
                count, this, new MvpCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data, String hint) {

                    }

                    @Override
                    public void onFailure(String code, String hint) {

                    }

                    @Override
                    public void onFinally(boolean isSuccess, String hint) {
                        // The hint is shown on both success and failure; on failure the form stays
                        // open for another attempt.
                        showToast(hint);
                        if (isSuccess) {
                            // On success, posts refreshStock on EventBus, sets RESULT_OK for the
                            // caller of enterThis, and closes the screen.
                            EventBus.getDefault().post("refreshStock");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * 获取零件详情
     */
    private void getData() {
        // Loads the part by pageId and fills the header. A failure only shows the hint.
        new SalesRequest().getPartDetail(pageId, this, new MvpCallBack<HttpResult<PartDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<PartDetailBean> data, String hint) {
                PartDetailBean bean = data.data;

                // An empty weight leaves the unit weight at 0.00 and does not touch the total.
                if (TextUtils.isEmpty(bean.weight)) {
                    etSingleWeight.setText("0.00");
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
                    // Example: a weight of 1.5 is shown as 1.50.
                    etSingleWeight.setText(decimalFormat.format(Float.parseFloat(bean.weight)));

                    // The unit weight watcher fills the total only while the unit field has focus,
                    // so the total is computed directly here.
                    int count = Integer.parseInt(tvCount.getText().toString());
                    singleWeight = Float.parseFloat(etSingleWeight.getText().toString().trim());
                    float totalweight = singleWeight * count;
                    etTotalWeight.setText(decimalFormat.format(totalweight));
                }

                tvNo.setText(bean.spare_parts_num);
                tvTearType.setText(bean.spare_parts_type);
                tvName.setText(bean.spare_parts_name);
                tvCarType.setText(bean.car_type_name);
                tvBrand.setText(bean.spare_parts_brand);
                tvColor.setText(bean.colour);
                // Shows a placeholder image if the part image fails to load.
                Glide.with(baseContext).load(bean.part_img).error(R.mipmap.placeholder_300_300).into(ivPic);
            }

            @Override
            public void onFailure(String code, String hint) {

            }

            @Override
            public void onFinally(boolean isSuccess, String hint) {
                if (!isSuccess) {
                    showToast(hint);
                }
            }
        });
    }

    /**
     * Runs on the worker thread started in onCreate. The parsed list is assigned in one step, so
     * the UI thread sees either the empty list or the full one.
     */
    private void handleCity() {
        String cityJson = WUtils.getCitysFromAssets(baseContext);
        Gson gson = new Gson();
        mCityData = gson.fromJson(cityJson, new TypeToken<List<CityBean>>() {
        }.getType());
    }

    /**
     * Asks for camera and storage access together. The picture source dialog opens only when all
     * three are granted; a denial shows nothing.
     */
    private void initPermission(int remainLength) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PermissionX.init(this)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        CustomDialog dialog = new CustomDialog(baseContext);
                        // The listener keeps remainLength for the gallery request.
                        dialog.setSelectListener(new PictureSourceListener(this, remainLength));
                        dialog.show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (RESULT_OK != resultCode) return;
        ArrayList<String> picList = new ArrayList<>();
        switch (requestCode) {
            //相机
            case Const.cameraCode:
                // The camera result carries a bitmap in the data extra. It is saved to a file so
                // the adapter and the upload work with a path.
                Bundle bundle = data.getExtras();
                Bitmap bitmap = (Bitmap) bundle.get("data");
                String photoPath = WUtils.saveBitmapFile(bitmap).getPath();
                mAdapter.addData(photoPath);
                break;
            //图库
            case Const.galleryCode:
                ArrayList<String> strings = data.getStringArrayListExtra("select_result");
                // On Android 10 and newer, each returned entry is resolved to an absolute path
                // through a content URI. An unresolved entry becomes an empty string, so the list
                // keeps one entry per selection.
                if (VersionUtils.isAndroidQ()) {
                    //Android 10 及以上：将返回的路径转换为绝对路径
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < strings.size(); i++) {
                        String path = GetFilePathFromUri.getFileAbsolutePath(this, UriUtils.getImageContentUri(this, strings.get(i)));
                        if (TextUtils.isEmpty(path)) {
                            path = "";
                        }
                        list.add(path);
                    }
                    picList.addAll(list);
                } else {
                    picList.addAll(strings);
                }
                mAdapter.addData(picList);
                break;
            case Const.selectSaleUnit:
                // A missing bean leaves the whole form unchanged.
                SaleUnitBean model = (SaleUnitBean) data.getSerializableExtra("bean");
                if (model == null) return;
                LogUtil.d("选择的销售单位" + model.toString());
                etUnitName.setText(model.company_name);
                etSaleContact.setText(model.name);
                etSaleTel.setText(model.phone);

                String pid = model.addr_json.prov;
                String cid = model.addr_json.city;
                String aid = model.addr_json.area;

                // Clears the buyer region before matching, so a partial match never keeps indices
                // from an earlier choice.
                selectSaleProv = -1;
                selectSaleCity = -1;
                selectSaleArea = -1;
                tvSaleProvince.setText("");
                tvSaleCity.setText("");
                tvSaleArea.setText("");
                // Matches on value, the same field submit sends for the buyer region. For example,
                // a unit whose prov equals the fourth entry's value gives selectSaleProv 3.
                for (int i = 0; i < mCityData.size(); i++) {
                    LogUtil.d("遍历省份,provId=" + pid + ",pid=" + mCityData.get(i).value);
                    if (pid.equals(mCityData.get(i).value)) {
                        selectSaleProv = i;
                        break;
                    }
                }
                LogUtil.d("遍历省份结果,selectSaleProv=" + selectSaleProv);
                // If a level finds no match, the method returns there. That level and the ones
                // below stay unselected, and the street address keeps its previous contents.
                if (selectSaleProv == -1) return;
                tvSaleProvince.setText(mCityData.get(selectSaleProv).label);

                //寻址市区
                for (int i = 0; i < mCityData.get(selectSaleProv).children.size(); i++) {
                    LogUtil.d("遍历市,cityId=" + cid + ",cid=" + mCityData.get(selectSaleProv).children.get(i).value);
                    if (cid.equals(mCityData.get(selectSaleProv).children.get(i).value)) {
                        selectSaleCity = i;
                        break;
                    }
                }
                LogUtil.d("遍历市结果,selectSaleCity=" + selectSaleCity);
                if (selectSaleCity == -1) return;
                tvSaleCity.setText(mCityData.get(selectSaleProv).children.get(selectSaleCity).label);

                for (int i = 0; i < mCityData.get(selectSaleProv).children.get(selectSaleCity).children.size(); i++) {
                    LogUtil.d("遍历区,areaId=" + aid + ",aid=" + mCityData.get(selectSaleProv).children.get(selectSaleCity).children.get(i).value);
                    if (aid.equals(mCityData.get(selectSaleProv).children.get(selectSaleCity).children.get(i).value)) {
                        selectSaleArea = i;
                        break;
                    }
                }
                LogUtil.d("遍历区结果,selectSaleArea=" + selectSaleArea);
                if (selectSaleArea == -1) return;
                tvSaleArea.setText(mCityData.get(selectSaleProv).children.get(selectSaleCity).children.get(selectSaleArea).label);

                // The street address is filled only after all three levels have matched.
                etSaleAddress.setText(model.address);
                break;
        }
    }
}
