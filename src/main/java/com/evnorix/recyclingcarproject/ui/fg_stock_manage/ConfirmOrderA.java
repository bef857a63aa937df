/*
 * Shows a confirmation form for a sales order built from parts passed in as JSON, collects
 * buyer-unit, delivery and payment-picture details, checks them and posts the order. onCreate
 * starts a background thread that parses province, city and area data from assets into mCityData
 * while initView binds views and listeners. The cascading address pickers and the submit handler
 * index into that tree through six selection indices, one set for the delivery address and one for
 * the sale unit. On submit, a chosen picture is uploaded first and its returned URL goes to
 * submit; with no picture, submit runs at once with an empty URL. onActivityResult feeds picked
 * images and a chosen sale unit back into the form.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.imageselector.utils.UriUtils;
import com.donkingliang.imageselector.utils.VersionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PostExpressAddressBean;
import com.evnorix.recyclingcarproject.bean.PostPartsInfoBean;
import com.evnorix.recyclingcarproject.bean.SalePartBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.SalesRequest;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectedPart;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单
 */
public class ConfirmOrderA extends BaseA {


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
    private MyRecyclerView rvPart;
    private MyRecyclerView rvPic;
    private TextView tvTotalPrice;
    private TextView tvSubmit;
    private RadioButton rbSale;
    private RadioButton rbOrder;
    private LinearLayout llExpressAddress;
    private TextView tvTime;
    private RadioButton rbSelfLift;
    private RadioButton rbExpress;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;
    private EditText etAddress;

    //选择的配件
    private List<SalePartBean> mData = new ArrayList<>();
    private AdapterSelectedPart mAdapter;

    private PictureAdapter mPicAdapter;

    //市县信息
    private volatile List<CityBean> mCityData = new ArrayList<>();
    //选中的收货地址索引
    private int selectProv = -1;
    private int selectCity = -1;
    private int selectArea = -1;
    //选中的销售单位地址索引
    private int selectSaleProv = -1;
    private int selectSaleCity = -1;
    private int selectSaleArea = -1;

    /**
     * The json extra must be a JSON array of SalePartBean, since initView parses it as one. The
     * caller gets RESULT_OK back only after the order is accepted in submit.
     */
    public static void enterThis(Activity activity, String json) {
        Intent intent = new Intent(activity, ConfirmOrderA.class);
        intent.putExtra("json", json);
        activity.startActivityForResult(intent, Const.requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_confirm_order);
        // Parsing runs off the main thread so onCreate is not held up; initView runs meanwhile, so
        // a picker may be tapped before data exists, which the size checks cover.
        new Thread(this::handleCity).start();
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        String json = getIntent().getStringExtra("json");
        // The parsed list replaces the empty initial list, so the adapter built below and the
        // submit handler work on the parts passed to enterThis.
        mData = new Gson().fromJson(json, new TypeToken<List<SalePartBean>>() {
        }.getType());
        LogUtil.d("已选配件" + mData.toString());
        initTitle("确认订单");
        tvSelectSale = findViewById(R.id.tv_select_sale);
        etUnitName = findViewById(R.id.et_unit_name);
        etSaleContact = findViewById(R.id.et_sale_contact);
        etSaleTel = findViewById(R.id.et_sale_tel);
        tvSaleProvince = findViewById(R.id.tv_sale_province);
        tvSaleCity = findViewById(R.id.tv_sale_city);
        tvSaleArea = findViewById(R.id.tv_sale_area);
        etSaleAddress = findViewById(R.id.et_sale_address);
        rbSaleYes = findViewById(R.id.rb_sale_yes);
        rbSaleNo = findViewById(R.id.rb_sale_no);
        rvPart = findViewById(R.id.rv_part);
        rvPic = findViewById(R.id.rv_pic);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvSubmit = findViewById(R.id.tv_submit);
        rbSale = findViewById(R.id.rb_sale);
        rbOrder = findViewById(R.id.rb_order);
        tvTime = findViewById(R.id.tv_time);
        rbSelfLift = findViewById(R.id.rb_self_lift);
        rbExpress = findViewById(R.id.rb_express);
        tvProvince = findViewById(R.id.tv_province);
        tvCity = findViewById(R.id.tv_city);
        tvArea = findViewById(R.id.tv_area);
        etAddress = findViewById(R.id.et_address);
        llExpressAddress = findViewById(R.id.ll_express_address);

        mAdapter = new AdapterSelectedPart(baseContext, mData);
        // The adapter reports the total as text; submit later reads tvTotalPrice back as
        // totalPrice, so the shown total is exactly what gets sent.
        mAdapter.setOnPriceChangeListener(price -> tvTotalPrice.setText(price));
        rvPart.setLayoutManager(WUtils.verManager(baseContext));
        rvPart.setAdapter(mAdapter);

        //只能选择一张图片
        mPicAdapter = new PictureAdapter(baseContext);
        // One picture at most; submit only ever uses the first entry of getData().
        mPicAdapter.setMaxLength(1);
        mPicAdapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void add(int remindLength) {
                // remindLength is passed on through the permission request to the gallery so the
                // selection cannot exceed the free slots.
                ConfirmOrderA.this.initPermission(remindLength);
            }

            @Override
            public void delete(int pos) {

            }
        });
        rvPic.setLayoutManager(new GridLayoutManager(baseContext, 3));
        rvPic.setAdapter(mPicAdapter);

        // Express shows the delivery address block and self-pickup hides it; submit checks the
        // delivery address only when self-pickup is not checked.
        rbExpress.setOnClickListener(v -> llExpressAddress.setVisibility(View.VISIBLE));

        rbSelfLift.setOnClickListener(v -> llExpressAddress.setVisibility(View.GONE));

        // The sale-unit branch of onActivityResult fills the unit name, contact, phone and address
        // fields from a returned SaleUnitBean.
        tvSelectSale.setOnClickListener(v -> SelectSaleUnitA.enterThis(baseContext, "1"));

        tvTime.setOnClickListener(v -> {
            SelectDateDialog dialog = new SelectDateDialog(baseContext);
            // The chosen date string is what submit reads as needDate; an empty label means no
            // date was chosen.
            dialog.setOnDialogSelectListener((position, data) -> tvTime.setText(data));
            dialog.show();
        });

        // Choosing a province clears the city and area indices and labels, since their old
        // positions belong to the previous province's children.
        tvProvince.setOnClickListener(v -> {
            if (mCityData.size() == 0) {
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(position -> {
                selectProv = position;
                selectCity = -1;
                selectArea = -1;
                tvCity.setText("");
                tvArea.setText("");
            });
            helper.initProvincePop(baseContext, tvProvince, mCityData);
        });

        tvCity.setOnClickListener(v -> {
            if (mCityData.size() == 0) {
                return;
            }

            // The cascade needs a province first, because the city list is taken from that
            // province's children.
            if (selectProv == -1) {
                showToast("请先选择省");
                return;
            }

            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(position -> {
                selectCity = position;
                selectArea = -1;
                tvArea.setText("");
            });
            // Offers only the children of the chosen province; the chosen position becomes
            // selectCity.
            helper.initCityPop(baseContext, tvCity, mCityData.get(selectProv).children);
        });

        tvArea.setOnClickListener(v -> {
            if (mCityData.size() == 0) {
                return;
            }

            if (selectCity == -1) {
                showToast("请先选择市");
                return;
            }

            DropPopHelper helper = new DropPopHelper(baseContext);
            // An area choice only records its index; nothing lies below it to reset.
            helper.setOnOneResultListener(position -> selectArea = position);
            helper.initAreaPop(baseContext, tvArea, mCityData.get(selectProv).children.get(selectCity).children);
        });

        // Same cascade as the delivery pickers, but it writes the selectSale indices used for the
        // sale unit's address.
        tvSaleProvince.setOnClickListener(v -> {
            if (mCityData.size() == 0) {
                return;
            }
            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(position -> {
                selectSaleProv = position;
                selectSaleCity = -1;
                selectSaleArea = -1;
                tvSaleCity.setText("");
                tvSaleArea.setText("");
            });
            helper.initProvincePop(baseContext, tvSaleProvince, mCityData);
        });

        tvSaleCity.setOnClickListener(v -> {
            if (mCityData.size() == 0) {
                return;
            }

            if (selectSaleProv == -1) {
                showToast("请先选择省");
                return;
            }

            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(position -> {
                selectSaleCity = position;
                selectSaleArea = -1;
                tvSaleArea.setText("");
            });
            helper.initCityPop(baseContext, tvSaleCity, mCityData.get(selectSaleProv).children);
        });

        tvSaleArea.setOnClickListener(v -> {
            if (mCityData.size() == 0) {
                return;
            }

            if (selectSaleCity == -1) {
                showToast("请先选择市");
                return;
            }

            DropPopHelper helper = new DropPopHelper(baseContext);
            helper.setOnOneResultListener(position -> selectSaleArea = position);
            // Reached only when selectSaleCity is set, which in turn needs selectSaleProv, so both
            // indices are valid here.
            helper.initAreaPop(baseContext, tvSaleArea, mCityData.get(selectSaleProv).children.get(selectSaleCity).children);
        });

        //提交
        tvSubmit.setOnClickListener(v -> {
            // The total is taken from the displayed text rather than recomputed from mData.
            String totalPrice = tvTotalPrice.getText().toString();
            int priceNum = 0;
            // Counts parts with a non-empty unit price; for example three parts with two priced
            // gives priceNum 2, which differs from 3, so a toast is shown and nothing is sent.
            for (int i = 0; i < mData.size(); i++) {
                if (!TextUtils.isEmpty(mData.get(i).singPrice)) {
                    priceNum++;
                }
            }

            if (priceNum != mData.size()) {
                showToast("请输入配件单价");
                return;
            }

            // Each check returns at the first failure with one toast, in this order: prices, sale
            // type, date, delivery type, delivery address, unit name, contact, phone, sale
            // address, save choice.
            if (!rbSale.isChecked() && !rbOrder.isChecked()) {
                showToast("请选择销售类型");
                return;
            }

            // The check above guarantees one button is checked, so "2" here means rbOrder is
            // checked.
            String saleType = rbSale.isChecked() ? "1" : "2";

            String needDate = tvTime.getText().toString();
            if (TextUtils.isEmpty(needDate)) {
                showToast("请选择需要日期");
                return;
            }


            if (!rbSelfLift.isChecked() && !rbExpress.isChecked()) {
                showToast("请选择配送方式");
                return;
            }
            // expressAddress stays an empty string for self-pickup and is only filled for express
            // delivery.
            String deliveryType = rbSelfLift.isChecked() ? "1" : "2";
            String expressAddress = "";
            if ("2".equals(deliveryType)) {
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
                    showToast("请输入配送详细地址");
                    return;
                }
                PostExpressAddressBean addrBean = new PostExpressAddressBean();
                // The address is sent as the value codes of the chosen nodes, not their labels,
                // plus the typed detail, serialized as a JSON string.
                addrBean.area = mCityData.get(selectProv).children.get(selectCity).children.get(selectArea).value;
                addrBean.city = mCityData.get(selectProv).children.get(selectCity).value;
                addrBean.prov = mCityData.get(selectProv).value;
                addrBean.address = address;
                expressAddress = new Gson().toJson(addrBean);
            }

            String unitName = etUnitName.getText().toString();
            if (TextUtils.isEmpty(unitName)) {
                showToast("请输入单位名称");
                return;
            }
            String contact = etSaleContact.getText().toString();
            if (TextUtils.isEmpty(contact)) {
                showToast("请输入联系人");
                return;
            }
            String tel = etSaleTel.getText().toString();
            if (TextUtils.isEmpty(tel)) {
                showToast("请输入联系电话");
                return;
            }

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
                showToast("请输入详细地址");
                return;
            }

            if (!rbSaleYes.isChecked() && !rbSaleNo.isChecked()) {
                showToast("请选择是否保存为销售单位");
                return;
            }
            // "1" when the unit should be saved, "0" when not; the check above ensures one of the
            // two is checked.
            String isSave = rbSaleYes.isChecked() ? "1" : "0";
            //组装参数
            List<PostPartsInfoBean> infoList = new ArrayList<>();
            // totalNum sums every part's selectNum; for example parts with quantities 2 and 3 give
            // 5, sent as "5", while each bean carries its own count as good_num.
            int totalNum = 0;
            for (int i = 0; i < mData.size(); i++) {
                PostPartsInfoBean bean = new PostPartsInfoBean();
                bean.sp_id = mData.get(i).id;
                totalNum = totalNum + mData.get(i).selectNum;
                bean.good_num = String.valueOf(mData.get(i).selectNum);
                bean.good_kg = mData.get(i).weight;
                bean.good_price = mData.get(i).singPrice;
                infoList.add(bean);
            }
            String jsonInfo = new Gson().toJson(infoList);

            //上传图片
            if (mPicAdapter.getData().size() == 0) {
                submit(totalPrice, saleType, needDate, deliveryType, expressAddress, unitName,
                        contact, tel, mCityData.get(selectSaleProv).value,
                        mCityData.get(selectSaleProv).children.get(selectSaleCity).value, mCityData.get(selectSaleProv).children.get(selectSaleCity).children.get(selectSaleArea).value,
                        address, isSave, "", jsonInfo, String.valueOf(totalNum));
            } else {
                // With a picture, its local path goes to uploadPayUrl, which submits only once the
                // upload returns a URL.
                uploadPayUrl(totalPrice, saleType, needDate, deliveryType, expressAddress, unitName,
                        contact, tel, mCityData.get(selectSaleProv).value,
                        mCityData.get(selectSaleProv).children.get(selectSaleCity).value, mCityData.get(selectSaleProv).children.get(selectSaleCity).children.get(selectSaleArea).value,
                        address, isSave, mPicAdapter.getData().get(0), jsonInfo, String.valueOf(totalNum));
            }

        });

    }

    /**
     * 上传支付凭证
     */
    private void uploadPayUrl(String totalPrice, String saleType, String needDate, String deliveryType,
                              String expressAddress, String unitName, String contact, String tel,
                              String saleProv, String saleCity, String saleArea, String address,
                              String isSave, String picUrl, String jsonInfo, String totalNum) {
        // The callback receives the uploaded file's URL and passes it to submit in place of the
        // local path; every other argument is forwarded unchanged.
        UploadUtil.uploadFile(this, picUrl, url -> submit(totalPrice, saleType, needDate, deliveryType,
                expressAddress, unitName, contact, tel, saleProv, saleCity, saleArea, address, isSave, url, jsonInfo, totalNum));
    }

    /**
     * 提交订单
     */
    private void submit(String totalPrice, String saleType, String needDate, String deliveryType,
                        String expressAddress, String unitName, String contact, String tel,
                        String saleProv, String saleCity, String saleArea, String address,
                        String isSave, String picUrl, String jsonInfo, String totalNum) {
        // All order fields travel as strings. onFinally shows the returned message whether or not
        // the call succeeded, and only on success sets RESULT_OK and closes the screen.
        new SalesRequest()
                .addParOrder(totalPrice, saleType, needDate, deliveryType,
                        expressAddress, unitName, contact, tel, saleProv, saleCity, saleArea,
                        address, isSave, picUrl, jsonInfo, totalNum, this,
                        new MvpCallBack<HttpResult>() {
                            @Override
                            public void onSuccess(HttpResult data, String msg) {

                            }

                            @Override
                            public void onFailure(String code, String msg) {

                            }

                            @Override
                            public void onFinally(boolean success, String msg) {
                                showToast(msg);
                                if (success) {
                                    setResult(RESULT_OK);
                                    // Posts the plain string "refreshStock" on the default
                                    // EventBus so that any subscriber to it can reload stock.
                                    EventBus.getDefault().post("refreshStock");
                                    finish();
                                }
                            }
                        });
    }

    /**
     * 解析城市数据Json
     */
    private void handleCity() {
        // The whole tree is parsed first and then assigned at once, so readers see either the
        // empty list or the complete data, never a partial list.
        String json = WUtils.getCitysFromAssets(baseContext);
        mCityData = new Gson().fromJson(json, new TypeToken<List<CityBean>>() {
        }.getType());
    }

    /**
     * 获取权限
     */
    private void initPermission(int remindLength) {
        // Camera plus external storage read and write are requested together; the source dialog
        // opens only when all are granted, and if any is denied nothing happens.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        CustomDialog dialog = new CustomDialog(baseContext);
                        dialog.setSelectListener(new CustomDialog.selectListener() {
                            @Override
                            public void takePictures() {
                                //拍照
                                WUtils.openCamera(baseContext, Const.cameraCode);
                            }

                            @Override
                            public void fromGallery() {
                                //从相册中选择
                                WUtils.openGallery(baseContext, Const.galleryCode, remindLength);
                            }
                        });
                        dialog.show();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code leaves the form unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case Const.galleryCode: {//从相册选择图片
                // On Android Q and above each returned string is turned into a content Uri and
                // then an absolute path; a path that cannot be found becomes "", so the list still
                // has one entry per pick.
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                ArrayList<String> realImageSelected = new ArrayList<>();
                if (VersionUtils.isAndroidQ()) {
                    for (String uri : images) {
                        String path = GetFilePathFromUri.getFileAbsolutePath(this, UriUtils.getImageContentUri(this, uri));
                        realImageSelected.add(TextUtils.isEmpty(path) ? "" : path);
                    }
                } else {
                    realImageSelected.addAll(images);
                }
                mPicAdapter.addData(realImageSelected);
            }
            break;
            case Const.cameraCode: {//从拍照选择图片
                Bundle extras = data.getExtras();
                // Reads the Bitmap from the "data" extra, saves it to a file through WUtils and
                // adds that file's path as the picture.
                Bitmap b = (Bitmap) extras.get("data");
                File file = WUtils.saveBitmapFile(b);
                mPicAdapter.addData(file.getPath());
            }
            break;
            case Const.selectSaleUnit: {//选择销售单位
                // When no bean comes back the form is left as it is.
                SaleUnitBean bean = (SaleUnitBean) data.getSerializableExtra("bean");
                if (bean == null) {
                    return;
                }
                LogUtil.d("选择的销售单位" + bean.toString());
                etUnitName.setText(bean.company_name);
                etSaleContact.setText(bean.name);
                etSaleTel.setText(bean.phone);
                String provId = bean.addr_json.prov;
                String cityId = bean.addr_json.city;
                String areaId = bean.addr_json.area;
                // The sale indices and labels are cleared before matching, so a code that finds no
                // match leaves that level and everything below it blank and at -1, and submit then
                // asks for it again.
                selectSaleProv = -1;
                selectSaleCity = -1;
                selectSaleArea = -1;
                tvSaleProvince.setText("");
                tvSaleCity.setText("");
                tvSaleArea.setText("");
                //先循环出省
                for (int i = 0; i < mCityData.size(); i++) {
                    LogUtil.d("遍历省份,provId=" + provId + ",pid=" + mCityData.get(i).value);
                    if (provId.equals(mCityData.get(i).value)) {
                        selectSaleProv = i;
                        break;
                    }
                }
                LogUtil.d("遍历省份结果,selectSaleProv=" + selectSaleProv);
                if (selectSaleProv == -1) {
                    return;
                }
                tvSaleProvince.setText(mCityData.get(selectSaleProv).label);

                //再循环市
                for (int i = 0; i < mCityData.get(selectSaleProv).children.size(); i++) {
                    LogUtil.d("遍历市,cityId=" + cityId + ",cid=" + mCityData.get(selectSaleProv).children.get(i).value);
                    if (cityId.equals(mCityData.get(selectSaleProv).children.get(i).value)) {
                        selectSaleCity = i;
                        break;
                    }
                }
                LogUtil.d("遍历市结果,selectSaleCity=" + selectSaleCity);
                if (selectSaleCity == -1) {
                    return;
                }
                tvSaleCity.setText(mCityData.get(selectSaleProv).children.get(selectSaleCity).label);

                //再循环区
                for (int i = 0; i < mCityData.get(selectSaleProv).children.get(selectSaleCity).children.size(); i++) {
                    LogUtil.d("遍历区,areaId=" + areaId + ",aid=" + mCityData.get(selectSaleProv).children.get(selectSaleCity).children.get(i).value);
                    if (areaId.equals(mCityData.get(selectSaleProv).children.get(selectSaleCity).children.get(i).value)) {
                        selectSaleArea = i;
                        break;
                    }
                }
                LogUtil.d("遍历区结果,selectSaleArea=" + selectSaleArea);
                if (selectSaleArea == -1) {
                    return;
                }
                tvSaleArea.setText(mCityData.get(selectSaleProv).children.get(selectSaleCity).children.get(selectSaleArea).label);
                // Reached only when all three levels matched, so the detail address is filled only
                // together with a complete province, city and area.
                etSaleAddress.setText(bean.address);
            }
            break;
        }
    }
}
