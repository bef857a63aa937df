/*
 * Edits the list of parts taken from a scrapped car, one i_car_tear form per PostTearTypeBean,
 * writing every edit straight back into its bean so mDatas holds the current form state. Part
 * types load through TearRequest at construction; type ids are shown as names once loaded and
 * chosen from a DropPopHelper list. Taps on fields record a StorageBean in mStorage, which the
 * keyboard methods consume: keyBoardShow scrolls to the stored offset and keyBoardHide opens a
 * pending type picker. Photo, add and delete taps go to the OnItemClickCallback, and chosen photos
 * come back through addPic.
 */
package com.evnorix.recyclingcarproject.ui.adapter;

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

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PostTearTypeBean;
import com.evnorix.recyclingcarproject.bean.TearPartTypeBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;
import com.evnorix.recyclingcarproject.requests.TearRequest;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.CarTearA;
import com.evnorix.recyclingcarproject.utils.DropPopHelper;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdapterCarTear extends CommonAdapter<PostTearTypeBean> {
    /**
     * Supplies the scrollTo method and the keyBoardShow flag that the focus and click handlers use
     * to choose between scrolling and opening the keyboard.
     */
    private CarTearA mActivity;
    private OnItemClickCallback mListener;
    /**
     * Part types from the server, empty until getType succeeds. Each success replaces the
     * entries, so a repeated successful load does not add them again.
     */
    private List<TearPartTypeBean> mTypeData = new ArrayList<>();

    public AdapterCarTear(CarTearA activity, List<PostTearTypeBean> datas) {
        super(activity, R.layout.i_car_tear, datas);
        mActivity = activity;
        // Starts the type load at once so rows can show type names after it returns; rows bound
        // earlier show the raw type id until the reload rebinds them.
        getType();
    }

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        mListener = listener;
    }

    /**
     * The single pending scroll or picker request, shared by all rows; the latest field tap
     * overwrites it, and keyBoardShow or a picker choice clears it.
     */
    private StorageBean mStorage;

    /**
     * Meant for when the keyboard opens: performs the scroll the last tapped field asked for,
     * once, then forgets it so later keyboard events do nothing until another tap.
     */
    public void keyBoardShow() {
        if (mStorage == null) return;
        mActivity.scrollTo(mStorage.scrollDistance);
        mStorage = null;
    }

    /**
     * Meant for when the keyboard closes. Only a type request (showType 1) acts here; a pending
     * text-field request stays stored.
     */
    public void keyBoardHide() {
        if (mStorage == null) return;
        if (mStorage.showType == 1) {
            // Names are collected in mTypeData order so the index the picker returns maps straight
            // back to the same entry's id; e.g. picking index 2 stores mTypeData.get(2).id.
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < mTypeData.size(); i++) {
                datas.add(mTypeData.get(i).class_type_name);
            }
            DropPopHelper helper=new DropPopHelper(mActivity);
            helper.setOnOneResultListener(i -> {
                // Stores the id, not the name, on the row saved in mStorage; convert turns it back
                // into a name on that row's next bind.
                mDatas.get(mStorage.position).spare_parts_type = mTypeData.get(i).id;
                mStorage = null;
            });
            helper.initOnePop(mActivity, mStorage.textView, datas);
        }
    }

    /**
     * Sets the row's only photo and rebinds that row, which builds a fresh PictureAdapter showing
     * it.
     */
    public void addPic(String path, int position) {
        LogUtil.d("适配器选择拆车件照片" + path + ",pos=" + position);
        mDatas.get(position).part_img = path;
        notifyItemChanged(position);
    }

    public void addPic(List<String> list, int position) {
        LogUtil.d("适配器选择拆车件照片" + list + ",pos=" + position);
        // Only the first path is kept since each part allows one photo; an empty list clears the
        // photo to an empty string.
        mDatas.get(position).part_img = list.size() == 0 ? "" : list.get(0);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(ViewHolder holder, PostTearTypeBean bean, int position) {
        // Stops RecyclerView from reusing this holder for another row, so the TextWatchers added
        // below, each tied to this row's bean, do not write into another row's bean.
        holder.setIsRecyclable(false);
        ImageView close = holder.getView(R.id.iv_delete);
        //类型
        TextView tvType = holder.getView(R.id.tv_type);
        EditText name = holder.getView(R.id.tv_name);
        EditText count = holder.getView(R.id.tv_count);
        EditText weight = holder.getView(R.id.et_weight);
        EditText color = holder.getView(R.id.tv_color);
        RadioButton above = holder.getView(R.id.rb_above);
        RadioButton not = holder.getView(R.id.rb_not);
        LinearLayout llType = holder.getView(R.id.ll_type);
        // Shows the raw id first; the loop replaces it with the matching class_type_name, and when
        // types aren't loaded or no id matches, the id stays visible.
        tvType.setText(bean.spare_parts_type);
        if (!TextUtils.isEmpty(bean.spare_parts_type)) {
            for (int i = 0; i < mTypeData.size(); i++) {
                if (bean.spare_parts_type.equals(mTypeData.get(i).id)) {
                    tvType.setText(mTypeData.get(i).class_type_name);
                    break;
                }
            }
        }
        name.setText(bean.spare_parts_name);
        count.setText(bean.num);
        weight.setText(bean.weight);
        color.setText(bean.colour);
        above.setChecked("1".equals(bean.is_five_all));
        not.setChecked("0".equals(bean.is_five_all));
        above.setOnClickListener(v -> bean.is_five_all = "1");
        not.setOnClickListener(v -> bean.is_five_all = "0");
        MyRecyclerView recyclerView = holder.getView(R.id.recyclerView);
        //类型
        tvType.setOnClickListener(v -> {
            // With no types loaded, the tap only retries getType; the user has to tap again after
            // it succeeds.
            if (mTypeData.size() == 0) {
                getType();
                return;
            }
            mStorage = new StorageBean();
            mStorage.showType = 1;
            mStorage.textView = tvType;
            mStorage.position = position;
            // Scrolls to the row's offset less one field height; e.g. row height 600, llType
            // height 100 and position 2 give 600*2 - 100 = 1100.
            mActivity.scrollTo(holder.itemView.getHeight() * position - llType.getHeight());
            // If the keyboard is up, it is hidden first and the picker waits for keyBoardHide;
            // otherwise the picker opens right away.
            if (mActivity.keyBoardShow) {
                WUtils.hideKeyboard(tvType);
            } else keyBoardHide();
        });
        //拆车件名称
        name.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus and click record the same request, so whichever fires first leaves
            // keyBoardShow a scroll target at the row's top, position times row height. It is
            // recorded even when focus is lost, replacing any earlier request.
            mStorage = new StorageBean();
            mStorage.position = position;
            mStorage.showType = 2;
            //偏移距离
            mStorage.scrollDistance = holder.itemView.getHeight() * position;
            if (hasFocus) {
                if (mActivity.keyBoardShow) mActivity.scrollTo(position * holder.itemView.getHeight());
                else WUtils.showKeyboard(name);
            }
        });

        name.setOnClickListener(v -> {
            mStorage = new StorageBean();
            mStorage.position = position;
            mStorage.showType = 2;
            //偏移距离
            mStorage.scrollDistance = holder.itemView.getHeight() * position;
            if (!mActivity.keyBoardShow) {
                WUtils.showKeyboard(name);
            } else {
                mActivity.scrollTo(position * holder.itemView.getHeight());
            }
        });
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every edit into the bean as it happens, so mDatas tracks the text as
                // typed.
                bean.spare_parts_name = name.getText().toString();
            }
        });
        //数量
        count.setOnFocusChangeListener((v, hasFocus) -> {
            mStorage = new StorageBean();
            mStorage.position = position;
            mStorage.showType = 3;
            //偏移距离
            mStorage.scrollDistance = position * holder.itemView.getHeight() + llType.getHeight();
            if (hasFocus) {
                if (mActivity.keyBoardShow) mActivity.scrollTo(mStorage.scrollDistance);
                else WUtils.showKeyboard(count);
            }
        });

        count.setOnClickListener(v -> {
            mStorage = new StorageBean();
            mStorage.position = position;
            mStorage.showType = 3;
            //偏移距离
            mStorage.scrollDistance = position * holder.itemView.getHeight() + llType.getHeight();
            if (!mActivity.keyBoardShow) {
                WUtils.showKeyboard(count);
            } else mActivity.scrollTo(mStorage.scrollDistance);
        });

        count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.num = count.getText().toString();
            }
        });
        //重量
        weight.setOnFocusChangeListener((v, hasFocus) -> {
            mStorage = new StorageBean();
            mStorage.position = position;
            mStorage.showType = 4;
            //偏移距离
            mStorage.scrollDistance = position * holder.itemView.getHeight() + llType.getHeight() * 2;
            if (hasFocus) {
                if (mActivity.keyBoardShow) mActivity.scrollTo(mStorage.scrollDistance);
                else WUtils.showKeyboard(weight);
            }
        });

        weight.setOnClickListener(v -> {
            mStorage = new StorageBean();
            mStorage.position = position;
            mStorage.showType = 4;
            //偏移距离
            mStorage.scrollDistance = position * holder.itemView.getHeight() + llType.getHeight() * 2;
            if (mActivity.keyBoardShow) mActivity.scrollTo(mStorage.scrollDistance);
            else WUtils.showKeyboard(weight);
        });

        weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.weight = weight.getText().toString();
            }
        });
        //颜色
        color.setOnFocusChangeListener((v, hasFocus) -> {
            mStorage = new StorageBean();
            mStorage.position = position;
            // Colour shares showType 4 with weight; keyBoardHide acts only on type 1, so the
            // offset is what distinguishes them.
            mStorage.showType = 4;
            //偏移距离
            mStorage.scrollDistance = position * holder.itemView.getHeight() + llType.getHeight() * 3;
            if (hasFocus) {
                if (mActivity.keyBoardShow) mActivity.scrollTo(mStorage.scrollDistance);
                else WUtils.showKeyboard(color);
            }
        });

        color.setOnClickListener(v -> {
            mStorage = new StorageBean();
            mStorage.position = position;
            mStorage.showType = 4;
            //偏移距离
            mStorage.scrollDistance = position * holder.itemView.getHeight() + llType.getHeight() * 3;
            if (mActivity.keyBoardShow) mActivity.scrollTo(mStorage.scrollDistance);
            else WUtils.showKeyboard(color);
        });

        color.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bean.colour = color.getText().toString();
            }
        });


        // A new single-photo PictureAdapter is built on every bind, so the photo shown comes from
        // bean.part_img as it stands at bind time.
        PictureAdapter adapter = new PictureAdapter(mContext);
        adapter.setMaxLength(1);
        if (!TextUtils.isEmpty(bean.part_img)) adapter.addData(bean.part_img);
        adapter.setOnPictureClickListener(new PictureAdapter.PictureClickListener() {
            @Override
            public void add(int pos) {
                // Reports the outer row position, not the picture's pos, so the chosen photo can
                // be handed to addPic for this row.
                if (mListener != null) mListener.onItemCallback(position, "pic");
            }

            @Override
            public void delete(int pos) {

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        TextView tv = holder.getView(R.id.tv_add);
        // The add button appears only under the last row, so the list shows a single add button
        // below the final part.
        tv.setVisibility(position == mDatas.size() - 1 ? View.VISIBLE : View.GONE);
        tv.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemCallback(position, "add");
        });
        close.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemCallback(position, "delete");
        });
    }

    /**
     * Returns a hint when there are no parts; otherwise it turns every null field into "" so that
     * no field is left null, and returns an empty string. Field contents are not otherwise
     * checked.
     */
    public String checkData() {
        if (mDatas.size() == 0) return "请添加拆车件";
        for (int i = 0; i < mDatas.size(); i++) {
            PostTearTypeBean bean = mDatas.get(i);
            if (TextUtils.isEmpty(bean.spare_parts_type)) bean.spare_parts_type = "";
            if (TextUtils.isEmpty(bean.spare_parts_name)) bean.spare_parts_name = "";
            if (TextUtils.isEmpty(bean.num)) bean.num = "";
            if (TextUtils.isEmpty(bean.weight)) bean.weight = "";
            if (TextUtils.isEmpty(bean.colour)) bean.colour = "";
            if (TextUtils.isEmpty(bean.part_img)) bean.part_img = "";
            if (TextUtils.isEmpty(bean.is_five_all)) bean.is_five_all = "";
        }
        return "";
    }

    /**
     * Fetches part types; on success it replaces mTypeData and rebinds every row so stored ids
     * show as names. A failure leaves the list as it was, and a later type tap retries the load.
     */
    private void getType() {
        TearRequest request = new TearRequest();
        request.getTearPartType(null, new MvpCallBack<HttpResult<List<TearPartTypeBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<TearPartTypeBean>> data, String msg) {
                mTypeData.clear();
                mTypeData.addAll(data.data);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean success, String hintMsg) {
            }
        });
    }

    /**
     * Pending request for the keyboard handlers: showType 1 is the type picker, 2 name, 3 count, 4
     * weight or colour; scrollDistance is the offset keyBoardShow scrolls to, position is the row,
     * and textView is the picker's anchor.
     */
    public static class StorageBean {
        public int showType;
        public int scrollDistance;
        public int position;
        public TextView textView;
    }

}
