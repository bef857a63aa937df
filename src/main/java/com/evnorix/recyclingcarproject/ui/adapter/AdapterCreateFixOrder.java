/*
 * Backs the item list of a new repair order, one SaleFixBean per row with its type name, a
 * read-only unit price and an editable selected weight with plus and minus buttons. Typed weights
 * and button presses are written back into the bean in the shared mDatas list. Each change
 * recomputes the total over every row, then reports it to the registered listener. The public type
 * field should be set before rows are bound, since each bind reads it to enable or disable
 * editing. getNowPrice returns the latest computed total.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.SaleFixBean;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.UIUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 新建检修单
 */
public class AdapterCreateFixOrder extends com.zhy.adapter.recyclerview.CommonAdapter<SaleFixBean> {
    /**
     * Total from the last calculatePrice run: the sum over all rows of unit price times selected
     * weight, 0.0 until the first bind.
     */
    private double price;
    /**
     * Must not be null, because convert calls type.equals on each bind; only the exact value "2"
     * enables editing.
     */
    public String type = "";//为2时重量输入和加减按钮可用

    public AdapterCreateFixOrder(Context context, List<SaleFixBean> mDatas) {
        super(context, R.layout.i_create_fix_sale_order, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, SaleFixBean bean, int position) {
        ImageView ivAdd = (ImageView) holder.getView(R.id.iv_add);
        ImageView ivReduce = (ImageView) holder.getView(R.id.iv_reduce);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        EditText etPrice = (EditText) holder.getView(R.id.et_price);
        EditText etWeight = (EditText) holder.getView(R.id.et_weight);

        tvName.setText(bean.class_type_name);
        etWeight.setEnabled(type.equals("2"));
        // Watchers are kept as view tags keyed by the view's own id, so a recycled row drops its
        // previous bean's watcher first; otherwise the setText calls below would fire it and write
        // this row's values into the old bean.
        Object oldWeightWatcher = etWeight.getTag(R.id.et_weight);
        if (oldWeightWatcher instanceof TextWatcher) {
            etWeight.removeTextChangedListener((TextWatcher) oldWeightWatcher);
        }
        Object oldPriceWatcher = etPrice.getTag(R.id.et_price);
        if (oldPriceWatcher instanceof TextWatcher) {
            etPrice.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        }
        // No watcher is attached at this point, so filling the fields on bind does not write
        // anything back to the bean.
        etWeight.setText(String.valueOf(bean.selectWeight));
        etPrice.setText(bean.singlePrice);
        // The price field is always disabled, so priceWatcher only runs when its text is set in
        // code.
        etPrice.setEnabled(false);

        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is stored as-is; an empty field stores "", which calculatePrice counts
                // as 0.
                bean.singlePrice = etPrice.getText().toString();
                calculatePrice();
            }
        };
        etPrice.addTextChangedListener(priceWatcher);
        etPrice.setTag(R.id.et_price, priceWatcher);
        TextWatcher weightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is stored as weight 0; "12" is stored as 12.
                bean.selectWeight = Integer.parseInt(TextUtils.isEmpty(etWeight.getText().toString()) ? "0" : etWeight.getText().toString());
                calculatePrice();
            }
        };
        etWeight.addTextChangedListener(weightWatcher);
        etWeight.setTag(R.id.et_weight, weightWatcher);
        ivAdd.setEnabled(type.equals("2"));
        ivReduce.setEnabled(type.equals("2"));
        ivAdd.setOnClickListener(v -> {
            // The stock limit comes from ku_kg: with ku_kg "5" and selectWeight 5, 6 > 5.0 shows a
            // toast and nothing changes; with ku_kg null no limit applies.
            int afterWeight = bean.selectWeight + 1;
            if (bean.ku_kg != null) {
                double limitWeight = Double.parseDouble(bean.ku_kg);//库存
                LogUtil.d("对比库存,limitWeight=" + limitWeight + ",afterWeight=" + afterWeight + ",afterWeight > limitWeight=" + (afterWeight > limitWeight));
                if (afterWeight > limitWeight) {
                    UIUtils.showCenterToast("不能再增加了~");
                    return;
                }
            } else {
                LogUtil.d("对比库存,bean.ku_kg=" + bean.ku_kg + ",afterWeight=" + afterWeight);
            }
            // This setText fires weightWatcher, which already stores the new weight and recomputes
            // the total; notifyItemChanged then rebinds the row from the bean.
            etWeight.setText(String.valueOf(afterWeight));
            bean.selectWeight = afterWeight;
            notifyItemChanged(position);
            calculatePrice();
        });
        ivReduce.setOnClickListener(v -> {
            // The weight floors at 0: pressing minus at 0 shows a toast and leaves the bean
            // unchanged.
            int afterWeight = bean.selectWeight - 1;
            if (afterWeight < 0) {
                UIUtils.showCenterToast("不能再减少了~");
                return;
            }
            etWeight.setText(String.valueOf(afterWeight));
            bean.selectWeight = afterWeight;
            notifyItemChanged(position);
            calculatePrice();
        });
        // The watchers are added after setText, so a freshly bound row reports the total here.
        calculatePrice();
    }

    /**
     * The total is formatted with String.valueOf(double): 2 kg at unit price "3.5" gives "7.0".
     */
    public String getNowPrice() {
        return String.valueOf(price);
    }

    /**
     * Recomputes over the whole list rather than only the changed row: rows (3.5, 2) and (1, 4)
     * give 7.0 + 4.0 = 11.0, and a row with an empty unit price adds 0.
     */
    private void calculatePrice() {
        price = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            double singlePrice = Double.parseDouble(TextUtils.isEmpty(mDatas.get(i).singlePrice) ? "0" : mDatas.get(i).singlePrice);
            price += singlePrice * mDatas.get(i).selectWeight;
        }
        if (mListener != null) {//回调总价
            mListener.onPriceResult(String.valueOf(price));
        }
    }

    /**
     * Typed with the listener interface declared in AdapterSelectedPart, not with the one nested
     * in this class.
     */
    private AdapterSelectedPart.onPriceChangeListener mListener;

    /**
     * Passing null stops total callbacks; calculatePrice still updates the stored total.
     */
    public void setOnPriceChangeListener(AdapterSelectedPart.onPriceChangeListener listener) {
        this.mListener = listener;
    }

    public interface onPriceChangeListener {
        void onPriceResult(String price);
    }
}
