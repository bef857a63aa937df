/*
 * Edits the parts chosen for a sale, one row per SalePartBean. Each row has a count stepper, a
 * unit price field and a linked pair of single and total weight fields. Every change is written
 * back into the shared bean list (selectNum, singPrice, weight). After a count or price change,
 * calculatePrice walks the whole list and reports the grand total through onPriceChangeListener.
 * The two weight watchers use focus checks so that only the field being typed in drives the other.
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
import com.evnorix.recyclingcarproject.bean.SalePartBean;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.UIUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterSelectedPart extends CommonAdapter<SalePartBean> {

    /**
     * Receives the recomputed total from calculatePrice. It can be null, in which case the totals
     * are computed but not reported.
     */
    private onPriceChangeListener mListener;

    public void setOnPriceChangeListener(onPriceChangeListener mListener) {
        this.mListener = mListener;
    }

    public AdapterSelectedPart(Context context, List<SalePartBean> list) {
        super(context, R.layout.item_selected_part, list);
    }

    @Override
    protected void convert(ViewHolder holder, SalePartBean bean, final int position) {
        // Keeps this holder out of the recycle pool. Without this, a view that already carries
        // watchers tied to one bean could be handed to another position.
        holder.setIsRecyclable(false);
        TextView tvNum = holder.getView(R.id.tv_part_no);
        TextView tvType = holder.getView(R.id.tv_part_type);
        TextView tvName = holder.getView(R.id.tv_part_name);
        TextView tvCarType = holder.getView(R.id.tv_car_type);
        TextView tvBrand = holder.getView(R.id.tv_brand);
        TextView tvColor = holder.getView(R.id.tv_color);
        TextView tvCount = holder.getView(R.id.tv_count);
        ImageView ivReduce = holder.getView(R.id.iv_reduce);
        ImageView ivAdd = holder.getView(R.id.iv_add);
        EditText etPrice = holder.getView(R.id.et_single_price);
        EditText etSingleWeight = holder.getView(R.id.et_single_weight);
        EditText etTotalWeight = holder.getView(R.id.et_total_weight);
        // Decrements the count but stops at 1. It then stores the new count in the bean, reprices
        // the list and sets total weight to single weight × count, for example 2.50 × 3 = "7.50".
        // An empty single weight is first written as "0.00" so parseFloat gets a number.
        ivReduce.setOnClickListener(v -> {
            int num = Integer.parseInt(tvCount.getText().toString());
            if (num <= 1) {
                UIUtils.showCenterToast("不能再减少了~");
                return;
            }
            num--;
            tvCount.setText(String.valueOf(num));
            bean.selectNum = num;
            calculatePrice();
            float singleWeight = 0;
            if (TextUtils.isEmpty(etSingleWeight.getText().toString().trim())) {
                etSingleWeight.setText("0.00");
            }
            singleWeight = Float.parseFloat(etSingleWeight.getText().toString().trim());
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            etTotalWeight.setText(decimalFormat.format(singleWeight * num));
        });
        // Increments the count up to surplus_num, parsed from the bean. For example, with a
        // surplus of 4 and a count of 4, the step to 5 is refused with a toast. Otherwise it
        // updates the bean, reprices and recomputes total weight the same way as the reduce
        // button.
        ivAdd.setOnClickListener(v -> {
            int num = Integer.parseInt(tvCount.getText().toString());
            int maxNum = Integer.parseInt(bean.surplus_num);
            num++;
            if (num > maxNum) {
                UIUtils.showCenterToast("不能再增加了~");
                return;
            }
            tvCount.setText(String.valueOf(num));
            bean.selectNum = num;
            calculatePrice();
            float singleWeight = 0;
            if (TextUtils.isEmpty(etSingleWeight.getText().toString().trim())) {
                etSingleWeight.setText("0.00");
            }
            singleWeight = Float.parseFloat(etSingleWeight.getText().toString().trim());
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            etTotalWeight.setText(decimalFormat.format(singleWeight * num));
        });
        tvNum.setText(bean.id);
        tvType.setText(bean.spare_parts_type);
        tvName.setText(bean.spare_parts_name);
        tvCarType.setText(bean.car_type_name);
        tvBrand.setText(bean.spare_parts_brand);
        tvColor.setText(bean.colour);
        tvCount.setText(String.valueOf(bean.selectNum));
        // Stores each price edit in the bean, with an empty field stored as "0", then reprices
        // every row.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = etPrice.getText().toString();
                bean.singPrice = TextUtils.isEmpty(price) ? "0" : price;
                calculatePrice();
            }
        });

        // Fills both weight fields before their watchers are attached below, so this initial fill
        // does not write back into the bean. For example, weight "1.5" with a count of 4 shows
        // "1.50" and "6.00".
        if (TextUtils.isEmpty(bean.weight)){
            etSingleWeight.setText("0.00");
            etTotalWeight.setText("0.00");
        }else{
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            etSingleWeight.setText(decimalFormat.format(Float.parseFloat(bean.weight)));
            int num = Integer.parseInt(tvCount.getText().toString());
            etTotalWeight.setText(decimalFormat.format(Float.parseFloat(etSingleWeight.getText().toString().trim()) * num));
        }

        etSingleWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String singleWeight = etSingleWeight.getText().toString().trim();
                // An empty field or a lone "." resets both fields to "0.00". These writes fire the
                // watchers again, this time with a parseable value.
                if (TextUtils.isEmpty(singleWeight) || singleWeight.equals(".")) {
                    etTotalWeight.setText("0.00");
                    etSingleWeight.setText("0.00");
                } else {
                    // The raw text, not the formatted one, is what ends up in the bean's weight.
                    bean.weight = etSingleWeight.getText().toString();
                    // Only writes the total while the user is typing in this field, which stops
                    // the two watchers from rewriting each other in a loop.
                    if (!etTotalWeight.isFocused() && etSingleWeight.isFocused()) {
                        int num = Integer.parseInt(tvCount.getText().toString());
                        float totalWeight = Float.parseFloat(etSingleWeight.getText().toString().trim());
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                        etTotalWeight.setText(decimalFormat.format(totalWeight * num));
                    }
                }
            }
        });

        etTotalWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String totalWeight = etTotalWeight.getText().toString().trim();
                // The reset mirrors the single-weight watcher. Both fields show "0.00" after an
                // empty or "." total.
                if (TextUtils.isEmpty(totalWeight) || totalWeight.equals(".")) {
                    etSingleWeight.setText("0.00");
                    etTotalWeight.setText("0.00");
                } else {
                    // Derives single weight as total divided by count, e.g. 9 / 3 gives "3.00";
                    // that write fires the single-weight watcher, which stores bean.weight but
                    // leaves the total alone, as its own field has no focus.
                    if (!etSingleWeight.isFocused()) {
                        float num = Integer.parseInt(tvCount.getText().toString());
                        float singleWeight0 = Float.parseFloat(etTotalWeight.getText().toString().trim());
                        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                        etSingleWeight.setText(decimalFormat.format(singleWeight0 / num));
                    }
                }
            }
        });
    }

    /**
     * Sums selectNum × unit price over every bean in mDatas, not just the current row. Empty
     * prices count as 0, and the result is handed to the listener as a string. For example, rows
     * (2, "30") and (1, "15") give 2×30 + 1×15 = 75, reported as "75".
     */
    private void calculatePrice() {
        int totalPrice = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            int singPrice = Integer.parseInt(TextUtils.isEmpty(mDatas.get(i).singPrice) ? "0" : mDatas.get(i).singPrice);
            totalPrice += mDatas.get(i).selectNum * singPrice;
            LogUtil.d("计算价格,第" + i + "个价格为" + mDatas.get(i).selectNum * singPrice + ",总价格为" + totalPrice + ",bean=" + mDatas.get(i).toString());
        }
        if (null != mListener) mListener.onPriceResult(String.valueOf(totalPrice));
    }

    /**
     * Implemented by the screen that shows the running total; it receives the sum as a decimal
     * string.
     */
    public interface onPriceChangeListener {
        void onPriceResult(String priceSum);
    }
}
