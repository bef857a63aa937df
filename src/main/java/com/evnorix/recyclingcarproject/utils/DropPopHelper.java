/*
 * Shows a dropdown list under a TextView so the user can pick one entry from a given list. Each
 * method inflates the same pop_select_option1 layout, fills its RecyclerView with an adapter over
 * the data, and opens a new PopupWindow as wide as the anchor. Picking an item writes its label
 * into the anchor, passes the item's position to the optional OnOneResultListener, and dismisses
 * the popup; tapping the mask only dismisses it. The listener and the width and height fields are
 * shared by every popup that one helper opens.
 */
package com.evnorix.recyclingcarproject.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.CarTypeBean;
import com.evnorix.recyclingcarproject.bean.CityBean;
import com.evnorix.recyclingcarproject.bean.IntentionBean;
import com.evnorix.recyclingcarproject.bean.NumTypeBean;
import com.evnorix.recyclingcarproject.bean.ScrapBean;
import com.evnorix.recyclingcarproject.callback.OnOneResultListener;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectArea;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectCity;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectCityChild;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterSelectOne;

import java.util.ArrayList;
import java.util.List;

public class DropPopHelper {
    /**
     * The Activity supplies the window manager and the PopupWindow's context; each method's
     * context argument goes only to the adapter and the layout manager.
     */
    private final Activity mContext;
    private final LayoutInflater inflater;
    /**
     * Overwritten by every popup method and read straight back for setWidth, so a width from an
     * earlier popup never carries over.
     */
    private int width;
    private int height;
    /**
     * One listener serves all popups. The position it gets indexes the list passed to whichever
     * method opened the popup, so the caller has to know which popup it opened last.
     */
    OnOneResultListener oneResultListener;

    /**
     * The click handlers read this field at click time, so replacing the listener also changes
     * what popups that are already open report.
     */
    public void setOnOneResultListener(OnOneResultListener onOneResultListener) {
        this.oneResultListener = onOneResultListener;
    }


    /**
     * The inflater is created once from the Activity and reused for every popup.
     */
    public DropPopHelper(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    //省下拉弹框
    public void initProvincePop(Context context, final TextView provinceText, List<CityBean> data) {

        // A new popup is created on each call and the helper keeps no reference to it, so it
        // closes only through the item and mask handlers or an outside touch.
        final PopupWindow mP = new PopupWindow(mContext);

        WindowManager wm = mContext.getWindowManager();
        width = provinceText.getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // Inflated with a null root, so the layout's root params are not resolved against a
        // parent; the popup's size comes from setWidth and setHeight below.
        View view2 = inflater.inflate(R.layout.pop_select_option1,
                null);
        RecyclerView rv_pop = view2.findViewById(R.id.rv_pop);

        // The mask closes the popup without reporting a selection.
        view2.findViewById(R.id.mask).setOnClickListener(v -> {
            mP.dismiss();
        });

        AdapterSelectCity adapter = new AdapterSelectCity(context, data);
        //item点击事件
        adapter.setOnItemClickCallback((position, t) -> {
            // position is read back from data, the same list the adapter was built on, and the
            // entry's label is written into the anchor.
            provinceText.setText(data.get(position).label);
            if (null != oneResultListener) {
                oneResultListener.oneResult(position);
            }
            mP.dismiss();
        });
        // Every popup in this helper lays out its list with WUtils.verManager.
        rv_pop.setLayoutManager(WUtils.verManager(context));

        rv_pop.setAdapter(adapter);


        mP.setContentView(view2);
        mP.setWidth(width);
        mP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back; outside-touchable, together with
        // a background drawable, lets a touch outside the popup close it.
        mP.setFocusable(true);
        mP.setTouchable(true);
        mP.setOutsideTouchable(true);
        mP.setBackgroundDrawable(new BitmapDrawable());
        // Opened directly below the anchor TextView, with the left edges aligned.
        mP.showAsDropDown(provinceText);

    }

    //市下拉弹框
    public void initCityPop(Context context, final TextView cityText, List<CityBean.ChildrenBeanX> data) {

        // Same flow as initProvincePop, listing CityBean.ChildrenBeanX entries by their label.
        final PopupWindow mP = new PopupWindow(mContext);

        WindowManager wm = mContext.getWindowManager();
        width = cityText.getWidth();
        height = wm.getDefaultDisplay().getHeight();

        View view3 = inflater.inflate(R.layout.pop_select_option1,
                null);
        RecyclerView rv_pop = view3.findViewById(R.id.rv_pop);

        view3.findViewById(R.id.mask).setOnClickListener(v -> {
            mP.dismiss();
        });

        AdapterSelectCityChild adapterCityChild = new AdapterSelectCityChild(context, data);


        // Writes the tapped entry's label into cityText and reports its index within this child
        // list.
        adapterCityChild.setOnItemClickCallback((position, t) -> {
            cityText.setText(data.get(position).label);
            if (null != oneResultListener) {
                oneResultListener.oneResult(position);
            }
            mP.dismiss();
        });

        rv_pop.setLayoutManager(WUtils.verManager(context));

        rv_pop.setAdapter(adapterCityChild);


        mP.setContentView(view3);
        mP.setWidth(width);
        mP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mP.setFocusable(true);
        mP.setTouchable(true);
        mP.setOutsideTouchable(true);
        mP.setBackgroundDrawable(new BitmapDrawable());
        mP.showAsDropDown(cityText);

    }

    //区县下拉弹框
    public void initAreaPop(Context context, final TextView areaText, List<CityBean.ChildrenBeanX.ChildrenBean> data) {

        // Same flow again, with CityBean.ChildrenBeanX.ChildrenBean entries and AdapterSelectArea.
        final PopupWindow mP = new PopupWindow(mContext);

        WindowManager wm = mContext.getWindowManager();
        width = areaText.getWidth();
        height = wm.getDefaultDisplay().getHeight();

        View view3 = inflater.inflate(R.layout.pop_select_option1,
                null);
        RecyclerView rv_pop = view3.findViewById(R.id.rv_pop);

        view3.findViewById(R.id.mask).setOnClickListener(v -> {
            mP.dismiss();
        });

        AdapterSelectArea adapterArea = new AdapterSelectArea(context, data);
        //item点击事件
        adapterArea.setOnItemClickCallback((position, t) -> {
            areaText.setText(data.get(position).label);
            if (null != oneResultListener) {
                oneResultListener.oneResult(position);
            }
            mP.dismiss();
        });

        rv_pop.setLayoutManager(WUtils.verManager(context));

        rv_pop.setAdapter(adapterArea);


        mP.setContentView(view3);
        mP.setWidth(width);
        mP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mP.setFocusable(true);
        mP.setTouchable(true);
        mP.setOutsideTouchable(true);
        mP.setBackgroundDrawable(new BitmapDrawable());
        mP.showAsDropDown(areaText);

    }

    //单字段下拉
    public void initOnePop(Context context, final TextView oneText, List<String> data) {

        // Plain strings are shown as they are, and the tapped string itself becomes the anchor's
        // text.
        final PopupWindow mP = new PopupWindow(mContext);

        WindowManager wm = mContext.getWindowManager();
        width = oneText.getWidth();
        height = wm.getDefaultDisplay().getHeight();

        View view3 = inflater.inflate(R.layout.pop_select_option1,
                null);
        RecyclerView rv_pop = view3.findViewById(R.id.rv_pop);

        view3.findViewById(R.id.mask).setOnClickListener(v -> {
            mP.dismiss();
        });

        AdapterSelectOne adapterOne = new AdapterSelectOne(context, data);
        //item点击事件
        adapterOne.setOnItemClickCallback((position, t) -> {
            oneText.setText(data.get(position));
            if (null != oneResultListener) {
                oneResultListener.oneResult(position);
            }
            mP.dismiss();
        });

        rv_pop.setLayoutManager(WUtils.verManager(context));

        rv_pop.setAdapter(adapterOne);


        mP.setContentView(view3);
        mP.setWidth(width);
        mP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mP.setFocusable(true);
        mP.setTouchable(true);
        mP.setOutsideTouchable(true);
        mP.setBackgroundDrawable(new BitmapDrawable());
        mP.showAsDropDown(oneText);

    }

    //意向车辆下拉
    public void initIntentionPop(Context context, final TextView oneText, List<IntentionBean> data,boolean isFind) {
        // When isFind is set, an entry named "全部" with an empty id is inserted at the front of the
        // caller's own list unless it is already first, so later calls do not add it twice. data
        // must be non-empty here because data.get(0) is read. Example: names A and B become 全部, A,
        // B, and tapping A then reports position 1.
        if (isFind&&!data.get(0).car_desire_name.equals("全部")){
            IntentionBean intentionBean=new IntentionBean();
            intentionBean.car_desire_name="全部";
            intentionBean.id="";
            data.add(0,intentionBean);

        }
        final PopupWindow mP = new PopupWindow(mContext);

        WindowManager wm = mContext.getWindowManager();
        width = oneText.getWidth();
        height = wm.getDefaultDisplay().getHeight();

        View view3 = inflater.inflate(R.layout.pop_select_option1,
                null);
        RecyclerView rv_pop = view3.findViewById(R.id.rv_pop);

        view3.findViewById(R.id.mask).setOnClickListener(v -> {
            mP.dismiss();
        });
        // The adapter takes strings, so the names are copied in list order, and position i in
        // options matches position i in data.
        List<String> options=new ArrayList<>();
        for (int i=0;i<data.size();i++){
            options.add(data.get(i).car_desire_name);
        }
        AdapterSelectOne adapterOne = new AdapterSelectOne(context, options);
        //item点击事件
        adapterOne.setOnItemClickCallback((position, t) -> {
            oneText.setText(data.get(position).car_desire_name);
            if (null != oneResultListener) {
                oneResultListener.oneResult(position);
            }
            mP.dismiss();
        });

        rv_pop.setLayoutManager(WUtils.verManager(context));

        rv_pop.setAdapter(adapterOne);


        mP.setContentView(view3);
        mP.setWidth(width);
        mP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mP.setFocusable(true);
        mP.setTouchable(true);
        mP.setOutsideTouchable(true);
        mP.setBackgroundDrawable(new BitmapDrawable());
        mP.showAsDropDown(oneText);

    }

    //号牌类型下拉
    public void initNumTypePop(Context context, final TextView oneText, List<NumTypeBean> data) {

        // Same as initIntentionPop without the leading entry, labelling each row with
        // car_plate_name.
        final PopupWindow mP = new PopupWindow(mContext);

        WindowManager wm = mContext.getWindowManager();
        width = oneText.getWidth();
        height = wm.getDefaultDisplay().getHeight();

        View view3 = inflater.inflate(R.layout.pop_select_option1,
                null);
        RecyclerView rv_pop = view3.findViewById(R.id.rv_pop);

        view3.findViewById(R.id.mask).setOnClickListener(v -> {
            mP.dismiss();
        });
        List<String> options=new ArrayList<>();
        for (int i=0;i<data.size();i++){
            options.add(data.get(i).car_plate_name);
        }
        AdapterSelectOne adapterOne = new AdapterSelectOne(context, options);
        //item点击事件
        adapterOne.setOnItemClickCallback((position, t) -> {
            oneText.setText(data.get(position).car_plate_name);
            if (null != oneResultListener) {
                oneResultListener.oneResult(position);
            }
            mP.dismiss();
        });

        rv_pop.setLayoutManager(WUtils.verManager(context));

        rv_pop.setAdapter(adapterOne);


        mP.setContentView(view3);
        mP.setWidth(width);
        mP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mP.setFocusable(true);
        mP.setTouchable(true);
        mP.setOutsideTouchable(true);
        mP.setBackgroundDrawable(new BitmapDrawable());
        mP.showAsDropDown(oneText);

    }
    //车辆类型下拉
    public void initCarTypePop(Context context, final TextView oneText, List<CarTypeBean> data) {

        // Same flow, labelling each row with car_type_name.
        final PopupWindow mP = new PopupWindow(mContext);

        WindowManager wm = mContext.getWindowManager();
        width = oneText.getWidth();
        height = wm.getDefaultDisplay().getHeight();

        View view3 = inflater.inflate(R.layout.pop_select_option1,
                null);
        RecyclerView rv_pop = view3.findViewById(R.id.rv_pop);

        view3.findViewById(R.id.mask).setOnClickListener(v -> {
            mP.dismiss();
        });
        List<String> options=new ArrayList<>();
        for (int i=0;i<data.size();i++){
            options.add(data.get(i).car_type_name);
        }
        AdapterSelectOne adapterOne = new AdapterSelectOne(context, options);
        //item点击事件
        adapterOne.setOnItemClickCallback((position, t) -> {
            oneText.setText(data.get(position).car_type_name);
            if (null != oneResultListener) {
                oneResultListener.oneResult(position);
            }
            mP.dismiss();
        });

        rv_pop.setLayoutManager(WUtils.verManager(context));

        rv_pop.setAdapter(adapterOne);


        mP.setContentView(view3);
        mP.setWidth(width);
        mP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mP.setFocusable(true);
        mP.setTouchable(true);
        mP.setOutsideTouchable(true);
        mP.setBackgroundDrawable(new BitmapDrawable());
        mP.showAsDropDown(oneText);

    }
    //报废车类型下拉
    public void initScrapTypePop(Context context, final TextView oneText, List<ScrapBean> data) {

        // Same flow, labelling each row with scrap_type_name.
        final PopupWindow mP = new PopupWindow(mContext);

        WindowManager wm = mContext.getWindowManager();
        width = oneText.getWidth();
        height = wm.getDefaultDisplay().getHeight();

        View view3 = inflater.inflate(R.layout.pop_select_option1,
                null);
        RecyclerView rv_pop = view3.findViewById(R.id.rv_pop);

        view3.findViewById(R.id.mask).setOnClickListener(v -> {
            mP.dismiss();
        });
        // Copied in order so that the reported position indexes straight into data.
        List<String> options=new ArrayList<>();
        for (int i=0;i<data.size();i++){
            options.add(data.get(i).scrap_type_name);
        }
        AdapterSelectOne adapterOne = new AdapterSelectOne(context, options);
        //item点击事件
        adapterOne.setOnItemClickCallback((position, t) -> {
            oneText.setText(data.get(position).scrap_type_name);
            if (null != oneResultListener) {
                oneResultListener.oneResult(position);
            }
            mP.dismiss();
        });

        rv_pop.setLayoutManager(WUtils.verManager(context));

        rv_pop.setAdapter(adapterOne);


        mP.setContentView(view3);
        mP.setWidth(width);
        mP.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mP.setFocusable(true);
        mP.setTouchable(true);
        mP.setOutsideTouchable(true);
        mP.setBackgroundDrawable(new BitmapDrawable());
        mP.showAsDropDown(oneText);

    }
}
