/*
 * Builds an editable form for each vehicle in a list of AddCarTotalBean rows, and writes every
 * edit straight back into that row's bean through click listeners, TextWatchers and dropdown
 * callbacks. The constructor starts four requests that fill the dropdown option lists, and each
 * list stays empty until its request succeeds. While the soft keyboard is up, a tap on a dropdown
 * field stores a StorageBean and a scroll offset and hides the keyboard; keyBoardHide then scrolls
 * and opens the matching dropdown. An edit field tapped while the keyboard is down stores an
 * offset that keyBoardShow applies later. checkData validates and normalizes every bean in row
 * order.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.AddCarTotalBean;
import com.evnorix.recyclingcarproject.bean.CarTypeBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.IntentionBean;
import com.evnorix.recyclingcarproject.bean.NumTypeBean;
import com.evnorix.recyclingcarproject.bean.ScrapBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.requests.CarRequest;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.AddCarA;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.UIUtils;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are the caller's list mDatas. Adding a row is left to the OnItemClickCallback, while
 * removing a row happens inside this adapter.
 */
public class AdapterAddCar extends CommonAdapter<AddCarTotalBean> {
    /**
     * Supplies keyBoardShow and scrollTo for the listeners, and serves as the context for the
     * requests and popups.
     */
    private AddCarA mActivity;
    /**
     * The four option lists below are filled in place by the get* requests. A dropdown result is
     * an index into the list it was shown, so each callback reads the element at that index.
     */
    private List<IntentionBean> mIntentionData = new ArrayList<>();//意向度
    private List<NumTypeBean> mNumTypeData = new ArrayList<>();//号牌种类
    private List<CarTypeBean> mCarTypeData = new ArrayList<>();//车辆主类型
    private List<ScrapBean> mScrapData = new ArrayList<>();//报废类型
    /**
     * Receives (position, "add") from the add icon. It may be null, and then the tap only hides
     * the keyboard.
     */
    private OnItemClickCallback mListener;

    public AdapterAddCar(AddCarA mActivity, List<AddCarTotalBean> mDatas) {
        super(mActivity, R.layout.i_add_car, mDatas);
        this.mActivity = mActivity;
        // The requests answer asynchronously. The failure callbacks do nothing, so a failed
        // request leaves its list empty and the matching dropdown has no options.
        getIntention();
        getNumType();
        getCarType();
        getScrap();
    }

    public void setOnItemClickCallback(OnItemClickCallback mListener) {
        this.mListener = mListener;
    }

    /**
     * 键盘显示时,点击条目,滚动到对应的位置
     */
    public void keyBoardShow() {
        // scrollDistance is non-zero only after an edit field was tapped or focused while the
        // keyboard was down. It is applied once and then reset, so the next keyboard opening does
        // not repeat the scroll.
        if (scrollDistance != 0) {
            mActivity.scrollTo(0, scrollDistance);
            scrollDistance = 0;
        }
    }

    /**
     * 键盘隐藏时
     * 点击上方正在编辑中的条目,弹出对应的选择性对话框
     */
    public void keyBoardHide() {
        LogUtil.d("适配器接收到软键盘隐藏,storageBean= " + storageBean);
        if (storageBean == null) return;//未记录到位置,直接返回

        if (scrollDistance != 0) {//恢复移动距离
            mActivity.scrollTo(0, scrollDistance);
            scrollDistance = 0;
        }
        final TextView anchorView = storageBean.anchorView;
        AddCarTotalBean bean = mDatas.get(storageBean.pos);

        // showType is set only by the four dropdown tap handlers in convert. Any other value opens
        // nothing, but the pending scroll has already been applied.
        switch (storageBean.showType) {
            case 1://车辆主类型
                showCarTypeDrop(anchorView, bean);
                break;
            case 2://意向度
                showIntentionDrop(anchorView, bean);
                break;
            case 3://号牌种类类型
                showNumTypeDrop(anchorView, bean);
                break;
            case 4://报废类型
                showScrapTypeDrop(anchorView, bean);
                break;
        }
        // Clearing makes the stored request one-shot, so the next keyboard hide does not reopen a
        // dropdown.
        storageBean = null;
    }


    /**
     * Read on every bind and in checkData. When true, it hides the intention row, shows the
     * unknown-plate checkbox and skips the intention check; a change shows only on rows bound
     * afterwards.
     */
    public boolean hideIntention = false;//是否隐藏意向度 (true为隐藏)
    /**
     * 0 means nothing is pending. keyBoardShow and keyBoardHide both apply this value and reset
     * it.
     */
    private int scrollDistance = 0;//记录点击时欲滚动的距离,
    /**
     * Set only by a dropdown tap while the keyboard is up, and null at all other times.
     */
    private StorageBean storageBean;//正弹出选择对话框的view的类型和位置
    /**
     * Carries what keyBoardHide needs to reopen a dropdown: which dropdown it is, which row of
     * mDatas it belongs to, and the view to anchor it on.
     */
    static class StorageBean {
        public int showType = -1;//1车辆主类型 2意向度 3号牌种类 4报废类型
        public int pos;
        public TextView anchorView;//锚定view

        public StorageBean(int showType, int pos, TextView anchorView) {
            this.showType = showType;
            this.pos = pos;
            this.anchorView = anchorView;
        }

        @Override
        public String toString() {
            return "StorageBean{" +
                    "showType=" + showType +
                    ", pos=" + pos +
                    ", anchorView=" + anchorView +
                    '}';
        }
    }

    @Override
    protected void convert(ViewHolder holder, AddCarTotalBean bean, int position) {
        // Keeps this holder out of the recycled pool. The listeners and TextWatchers below capture
        // bean and position, so a reused view would write into another row's bean.
        holder.setIsRecyclable(false);
        ImageView ivReduce = (ImageView) holder.getView(R.id.iv_reduce);
        ImageView ivAdd = (ImageView) holder.getView(R.id.iv_add);
        final EditText etNum = (EditText) holder.getView(R.id.et_num);
        final LinearLayout llNum = holder.getView(R.id.ll_num);
        CheckBox cbNumber = (CheckBox) holder.getView(R.id.cb_number);
        final TextView tvType = (TextView) holder.getView(R.id.tv_type);
        final TextView tvIntention = (TextView) holder.getView(R.id.tv_intention);
        final LinearLayout llIntention = holder.getView(R.id.ll_intention);
        final TextView tvNumType = (TextView) holder.getView(R.id.tv_num_type);
        final EditText etBrand = (EditText) holder.getView(R.id.et_brand);
        final EditText etEngine = (EditText) holder.getView(R.id.et_engine);
        final TextView tvBaofei = (TextView) holder.getView(R.id.tv_baofei);
        final EditText etImei = (EditText) holder.getView(R.id.et_imei);
        RadioButton rbYes = holder.getView(R.id.rb_yes);//是否减消
        RadioButton rbNo = holder.getView(R.id.rb_no);//是否减消
        TagFlowLayout tagLayout = holder.getView(R.id.tagLayout);//车辆情况
        final EditText etRemark = (EditText) holder.getView(R.id.et_remark);

        // The intention row and the unknown-plate checkbox are mutually exclusive, so exactly one
        // of them is visible, depending on hideIntention.
        llIntention.setVisibility(hideIntention ? View.GONE : View.VISIBLE);
        cbNumber.setVisibility(hideIntention ? View.VISIBLE : View.GONE);
        cbNumber.setChecked(bean.unknowNumber);
        etNum.setEnabled(!bean.unknowNumber);
        // Checking clears car_number and car_type_id and locks the plate field. Unchecking copies
        // whatever text the field still holds back into car_number.
        cbNumber.setOnClickListener(v -> {//不知道车牌号复选框
            WUtils.hideKeyboard(cbNumber);
            bean.unknowNumber = cbNumber.isChecked();
            bean.car_number = cbNumber.isChecked() ? "" : etNum.getText().toString();
            etNum.setEnabled(!cbNumber.isChecked());
            if (cbNumber.isChecked()) {
                // setText("") also fires the plate TextWatcher attached below, which writes the
                // empty text into car_number again.
                etNum.setText("");
                bean.car_type_id = "";
            }
        });

        //最后一个条目,显示增加号码条目按钮
        ivAdd.setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
        // position is the value captured at bind time; the listener decides how to add the new
        // row.
        ivAdd.setOnClickListener(v -> {
            WUtils.hideKeyboard(ivAdd);
            if (mListener != null) mListener.onItemCallback(position, "add");
        });

        ivReduce.setOnClickListener(v -> {
            WUtils.hideKeyboard(ivReduce);
            // At least one row always remains in the list.
            if (mDatas.size() == 1) {
                UIUtils.showCenterToast("不能再减了~");
                return;
            }
            // remove(bean) is called once per list slot, and each call removes the first element
            // equal to bean, if there is one. notifyDataSetChanged then rebinds every row, so the
            // captured positions match the shorter list.
            for (int i = mDatas.size() - 1; i >= 0; i--) {
                mDatas.remove(bean);
            }
            notifyDataSetChanged();
        });

        // The field is filled before this call attaches its TextWatcher, so the initial fill does
        // not pass through that watcher.
        etNum.setText(bean.car_number);
        // The scroll offset is item height × position + llNum height × a per-field multiplier: 1
        // for the plate, 2 for intention, 3 for plate kind, 4 for brand, 5 for engine and scrap
        // type, 7 minus 60 for VIN, and 10 for remarks. For example, item height 800, position 2
        // and llNum height 100 give 1700 here. With the keyboard up it scrolls at once; otherwise
        // the value waits for keyBoardShow.
        etNum.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mActivity.keyBoardShow) {
                    mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight());
                } else {
                    scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight();
                }
            }
        });
        // Runs the same scroll logic as the focus handler, triggered by a tap instead.
        etNum.setOnClickListener(v -> {
            if (mActivity.keyBoardShow) {
                mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight());
            } else {
                scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight();
            }
        });
        // Every keystroke updates the bean, so checkData reads the latest text without touching
        // any views.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.car_number = etNum.getText().toString();
            }
        });

        //车辆主类型;
        tvType.setText(bean.car_type_name);
        // With the keyboard up, the dropdown is deferred: the request is stored and the keyboard
        // hidden, and keyBoardHide opens it later. Otherwise the row is scrolled and the dropdown
        // opens directly.
        tvType.setOnClickListener(v -> {
            if (mActivity.keyBoardShow) {
                storageBean = new StorageBean(1, position, tvType);//1车辆主类型 2意向度 3号牌种类 4报废类型
                scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight();
                WUtils.hideKeyboard(tvType);
            } else {
                mActivity.scrollTo(0, holder.itemView.getHeight() * position + llNum.getHeight());
                showCarTypeDrop(tvType, bean);
            }

        });
        //意向度:
        if (!TextUtils.isEmpty(bean.desire)) {
            // Shows the name of the option whose id matches desire. If the options have not loaded
            // yet or nothing matches, the view keeps its current text.
            for (IntentionBean intentionBean : mIntentionData) {
                if (TextUtils.equals(intentionBean.id, bean.desire)) {
                    tvIntention.setText(intentionBean.car_desire_name);
                }
            }
        }
        tvIntention.setOnClickListener(v -> {
            if (mActivity.keyBoardShow) {
                storageBean = new StorageBean(2, position, tvIntention);//1车辆主类型 2意向度 3号牌种类 4报废类型
                scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 2;
                WUtils.hideKeyboard(tvIntention);
            } else {
                mActivity.scrollTo(0, holder.itemView.getHeight() * position + llNum.getHeight() * 2);
                showIntentionDrop(tvIntention, bean);
            }
        });
        //号牌种类:
        tvNumType.setText(bean.number_type);
        tvNumType.setOnClickListener(v -> {
            if (mActivity.keyBoardShow) {
                storageBean = new StorageBean(3, position, tvNumType);//1车辆主类型 2意向度 3号牌种类 4报废类型
                scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 3;
                WUtils.hideKeyboard(tvNumType);
            } else {
                mActivity.scrollTo(0, holder.itemView.getHeight() * position + llNum.getHeight() * 3);
                showNumTypeDrop(tvNumType, bean);
            }
        });
        etBrand.setText(bean.brand_model);
        etBrand.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mActivity.keyBoardShow) {
                    mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight() * 4);
                } else {
                    scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 4;
                }
            }
        });
        etBrand.setOnClickListener(v -> {
            if (mActivity.keyBoardShow) {
                mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight() * 4);
            } else {
                scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 4;
            }
        });
        etBrand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.brand_model = etBrand.getText().toString();
            }
        });
        //发动机号:
        etEngine.setText(bean.engine_number);
        etEngine.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mActivity.keyBoardShow) {
                    mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight() * 5);
                } else {
                    scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 5;
                }
            }
        });
        etEngine.setOnClickListener(v -> {
            if (mActivity.keyBoardShow) {
                mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight() * 5);
            } else {
                scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 5;
            }
        });
        etEngine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.engine_number = etEngine.getText().toString();
            }
        });
        //报废类型:
        tvBaofei.setText(bean.scrap_type);
        // Uses the same multiplier, 5, as the engine number field.
        tvBaofei.setOnClickListener(v -> {
            if (mActivity.keyBoardShow) {
                storageBean = new StorageBean(4, position, tvBaofei);//1车辆主类型 2意向度 3号牌种类 4报废类型
                scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 5;
                WUtils.hideKeyboard(tvBaofei);
            } else {
                mActivity.scrollTo(0, holder.itemView.getHeight() * position + llNum.getHeight() * 5);
                showScrapTypeDrop(tvBaofei, bean);
            }
        });
        //vin码:
        etImei.setText(bean.vin);
        etImei.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mActivity.keyBoardShow) {
                    mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight() * 7 - 60);
                } else {
                    scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 7 - 60;
                }
            }
        });
        etImei.setOnClickListener(v -> {
            if (mActivity.keyBoardShow) {
                mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight() * 7 - 60);
            } else {
                scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 7 - 60;
            }
        });
        etImei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.vin = etImei.getText().toString();
            }
        });
        //是否减消
        rbYes.setChecked(TextUtils.equals(bean.is_jianxiao, "1"));
        rbNo.setChecked(TextUtils.equals(bean.is_jianxiao, "0"));
        // Each click writes its code into the bean, and the buttons' checked state is never read
        // back.
        rbYes.setOnClickListener(v -> bean.is_jianxiao = "1");
        rbNo.setOnClickListener(v -> bean.is_jianxiao = "0");

        //车辆情况
        TagAdapter adapter = new TagAdapter(bean.optionList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.i_checkbox, parent, false);
                ImageView ivCheck = inflate.findViewById(R.id.iv_check);
                TextView tvTitle = inflate.findViewById(R.id.tv_title);
                tvTitle.setTextColor(mContext.getColor(bean.optionList.get(position).getType() == 0 ? R.color.textColor333 : R.color.main));
                ivCheck.setImageResource(bean.optionList.get(position).getType() == 0 ? R.drawable.img_cb_normal : R.drawable.img_cb_checked_main);
                tvTitle.setText(bean.optionList.get(position).getTitle());
                return inflate;
            }
        };
        tagLayout.setAdapter(adapter);
        // A tap flips the option between 0 and 1 and redraws the tags. checkData later collects
        // the titles of the options with type 1.
        tagLayout.setOnTagClickListener((view, pos, parent) -> {
            bean.optionList.get(pos).setType(bean.optionList.get(pos).getType() == 0 ? 1 : 0);
            tagLayout.getAdapter().notifyDataChanged();
            return false;
        });


        //备注:
        etRemark.setText(bean.remarks);
        etRemark.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mActivity.keyBoardShow) {
                    mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight() * 10);
                } else {
                    scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 10;
                }
            }
        });
        etRemark.setOnClickListener(v -> {
            if (mActivity.keyBoardShow) {
                mActivity.scrollTo(position, holder.itemView.getHeight() * position + llNum.getHeight() * 10);
            } else {
                scrollDistance = holder.itemView.getHeight() * position + llNum.getHeight() * 10;
            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.remarks = etRemark.getText().toString();
            }
        });
    }

    /**
     * 展示类型
     */
    public void showCarTypeDrop(final TextView anchorView, AddCarTotalBean bean) {
        // A new helper is built on every call. When the callback fires, the chosen index is read
        // against mCarTypeData, and both the id and the name shown by convert are written to the
        // bean.
        WUtils.hideKeyboard(anchorView);
        DropPopHelper helper = new DropPopHelper(mActivity);
        helper.setOnOneResultListener(result -> {
            bean.car_type_id = mCarTypeData.get(result).id;
            bean.car_type_name = mCarTypeData.get(result).car_type_name;
        });
        helper.initCarTypePop(mContext, anchorView, mCarTypeData);
    }

    /**
     * 展示意向度选择
     */
    public void showIntentionDrop(final TextView anchorView, AddCarTotalBean bean) {
        WUtils.hideKeyboard(anchorView);
        DropPopHelper helper = new DropPopHelper(mActivity);
        // Only the id is stored here; convert looks up the display name in mIntentionData on the
        // next bind.
        helper.setOnOneResultListener(result -> bean.desire = mIntentionData.get(result).id);
        helper.initIntentionPop(mContext, anchorView, mIntentionData, false);
    }

    /**
     * 展示号牌种类:
     */
    public void showNumTypeDrop(final TextView anchorView, AddCarTotalBean bean) {
        WUtils.hideKeyboard(anchorView);
        DropPopHelper helper = new DropPopHelper(mActivity);
        helper.setOnOneResultListener(result -> {
            // number_type holds the display name. checkData tests that field, not number_type_id.
            bean.number_type_id = mNumTypeData.get(result).id;
            bean.number_type = mNumTypeData.get(result).car_plate_name;
        });
        helper.initNumTypePop(mContext, anchorView, mNumTypeData);
    }

    /**
     * 展示报废类型:
     */
    public void showScrapTypeDrop(final TextView anchorView, AddCarTotalBean bean) {
        WUtils.hideKeyboard(anchorView);
        DropPopHelper helper = new DropPopHelper(mActivity);
        helper.setOnOneResultListener(result -> {
            bean.scrap_type_id = mScrapData.get(result).id;
            bean.scrap_type = mScrapData.get(result).scrap_type_name;
        });
        helper.initScrapTypePop(mActivity, anchorView, mScrapData);
    }

    /**
     * 检测数据
     * 返回 "" 表示无错误
     */
    public String checkData() {
        // Scans rows in order and returns the message for the first failing check, so rows after a
        // failure are left unnormalized. For example, if row 0 passes and row 1 has unknowNumber
        // false and an empty car_number, the plate prompt is returned.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).unknowNumber) {//不知道车牌号
                //无需检查车牌号和车辆类型
            } else {//知道车牌号
                if (TextUtils.isEmpty(mDatas.get(i).car_number))
                    return "请输入车牌号";
                if (TextUtils.isEmpty(mDatas.get(i).car_type_id))
                    return "请选择车辆类型";
            }
            // Intention is required only while its row is shown.
            if (!hideIntention && TextUtils.isEmpty(mDatas.get(i).desire))
                return "请选择意向度";

            // TextUtils.isEmpty is also true for null, so these steps turn null optional fields
            // into empty strings.
            if (TextUtils.isEmpty(mDatas.get(i).number_type)) {
                mDatas.get(i).number_type = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).brand_model)) {
                mDatas.get(i).brand_model = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).engine_number)) {
                mDatas.get(i).engine_number = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).scrap_type)) {
                mDatas.get(i).scrap_type = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).vin)) {
                mDatas.get(i).vin = "";
            }
            if (TextUtils.isEmpty(mDatas.get(i).is_jianxiao)) {
                mDatas.get(i).is_jianxiao = "";
            }
            // condition receives the titles of options with type 1, in list order, and is rebuilt
            // on every call. For example, types [1,0,1] with titles A, B, C give [A, C].
            List<String> list = new ArrayList<>();
            for (int j = 0; j < mDatas.get(i).optionList.size(); j++) {
                if (mDatas.get(i).optionList.get(j).getType() == 1) {
                    list.add(mDatas.get(i).optionList.get(j).getTitle());
                }
            }
            list.size();
            mDatas.get(i).condition = list;
            if (TextUtils.isEmpty(mDatas.get(i).remarks)) {
                mDatas.get(i).remarks = "";
            }
        }
        // The empty string means every row passed.
        return "";
    }


    /**
     * 获取报废类型
     */
    private void getScrap() {
        new CarRequest().getScrapType(mActivity, new MvpCallBack<HttpResult<List<ScrapBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<ScrapBean>> result, String msg) {
                // clear followed by addAll replaces the options inside the same list object. Rows
                // that are already bound are not refreshed.
                mScrapData.clear();
                mScrapData.addAll(result.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean success, String msg) {

            }
        });
    }

    /**
     * 获取车辆主类型
     */
    private void getCarType() {
        new CarRequest().getCarType(mActivity, new MvpCallBack<HttpResult<List<CarTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<CarTypeBean>> result, String msg) {
                // Same in-place replacement as the scrap types; showCarTypeDrop reads this list by
                // index.
                mCarTypeData.clear();
                mCarTypeData.addAll(result.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean success, String msg) {

            }
        });
    }

    /**
     * 获取号牌种类
     */
    private void getNumType() {
        new BusinessRequest().getNumTypeDrop(mActivity, new MvpCallBack<HttpResult<List<NumTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<NumTypeBean>> result, String msg) {
                // Same in-place replacement; showNumTypeDrop reads this list by index.
                mNumTypeData.clear();
                mNumTypeData.addAll(result.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean success, String msg) {

            }
        });
    }

    /**
     * 获取意向度
     */
    private void getIntention() {
        new BusinessRequest().getIntentionTypeDrop(mActivity, new MvpCallBack<HttpResult<List<IntentionBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<IntentionBean>> result, String msg) {
                // Same in-place replacement; convert and showIntentionDrop both read this list.
                mIntentionData.clear();
                mIntentionData.addAll(result.data);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean success, String msg) {

            }
        });
    }



}
