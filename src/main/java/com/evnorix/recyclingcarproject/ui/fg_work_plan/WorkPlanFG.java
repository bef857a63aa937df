/*
 * Shows a month calendar and, under it, the work plans for one selected day, loaded from the
 * server page by page. The `dateTime` field holds the selected day as "yyyy-MM-dd". Picking a
 * month in the dialog or a day on the calendar sets `dateTime` and calls `refreshData`.
 * `refreshData` empties the list and starts two requests: `getList` for the plans of that day, and
 * `getMonthList` for the coloured marks on calendar days. The adapter is created in
 * `afterCreated`, and `refreshData` uses it, so that setup must run before the first `onResume`
 * refresh. A sequence counter drops list responses that arrive after a newer request has started.
 */
package com.evnorix.recyclingcarproject.ui.fg_work_plan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.WorkPlanBean;
import com.evnorix.recyclingcarproject.bean.WorkPlanMonthBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.BusinessRequest;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.adapter.AdapterWorkPlan;
import com.evnorix.recyclingcarproject.utils.LogUtil;
import com.evnorix.recyclingcarproject.utils.MultipleStatusView;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.MyRecyclerView;
import com.evnorix.recyclingcarproject.widget.SelectYearMonthDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkPlanFG extends BaseFG {
    private RelativeLayout rlTitle;
    private TextView tvHistory, tvYear, tvDate;
    private MyRecyclerView recyclerView;
    private CalendarView calendarView;
    private ImageView ivAdd;
    private AdapterWorkPlan mAdapter;
    /**
     * The adapter is built on this same list, so it is changed in place and then followed by
     * `notifyDataSetChanged`; it is never replaced.
     */
    private List<WorkPlanBean> mData = new ArrayList<>();
    /**
     * `getList` adds one to this before each request, so after `refreshData` resets it to 0, the
     * first page requested is 1.
     */
    private int pageNum = 0;
    private MultipleStatusView multi;
    /**
     * The selected day as "yyyy-MM-dd", sent with each list request and shown in `tvDate`. It is
     * empty until `afterCreated` sets it to today.
     */
    private String dateTime = "";
    /**
     * Goes up by one for each list request; a response whose captured number no longer matches is
     * ignored.
     */
    private int listRequestSeq = 0;

    /**
     * `postFormat` both parses and formats `dateTime`; the other formats split a parsed date into
     * year, month and day strings for the calendar marks.
     */
    private SimpleDateFormat postFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat showFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");


    public static WorkPlanFG newInstance() {
        Bundle args = new Bundle();

        WorkPlanFG fragment = new WorkPlanFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_work_plan, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }


    /**
     * Resets paging and clears the list before requesting page 1 again, so a changed `dateTime`
     * never mixes with rows from the old day.
     */
    public void refreshData() {
        pageNum = 0;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        getList();
        getMonthList();
    }

    @Override
    protected void afterCreated() {
        mAdapter = new AdapterWorkPlan(baseContext, mData);
        recyclerView.setLayoutManager(WUtils.verManager(baseContext));
        recyclerView.setAdapter(mAdapter);

        // Starts on today, so the first refresh asks for today's plans.
        dateTime = postFormat.format(new Date());

        tvYear.setText(new SimpleDateFormat("yyyy年MM月").format(new Date()));
    }

    private void initView(View view) {
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        initImmersionBar(true, rlTitle);
        tvYear = (TextView) view.findViewById(R.id.tv_year);
        tvHistory = (TextView) view.findViewById(R.id.tv_history);
        recyclerView = (MyRecyclerView) view.findViewById(R.id.recyclerView);
        calendarView = (CalendarView) view.findViewById(R.id.calendarView);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        multi = (MultipleStatusView) view.findViewById(R.id.multi);
        tvHistory.setOnClickListener(v -> {
            PlanHistoryA.enterThis(baseContext);
        });
        tvYear.setOnClickListener(v -> {
            SelectYearMonthDialog selectYearMonthDialog = new SelectYearMonthDialog(baseContext);
            // The dialog offers years up to five past the current one.
            selectYearMonthDialog.setEndYear(Integer.parseInt(yearFormat.format(new Date())) + 5);
            selectYearMonthDialog.setOnSelectResultListener((year, month) -> {
                String sureMonth = "";
                // Pads the month to two digits so `dateTime` stays parseable by `postFormat`:
                // month "3" gives "03", so year Y becomes "Y-03-01".
                if (Integer.parseInt(month) < 10) {
                    sureMonth = "0" + month;
                } else {
                    sureMonth = month;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                tvYear.setText(year + "年" + sureMonth + "月");
                // Choosing a month selects its first day; the local `Calendar` built above is not
                // used for this.
                dateTime = year + "-" + sureMonth + "-01";
                refreshData();
                // Moves the calendar widget to the same first day, so it matches the list and
                // title.
                calendarView.scrollToCalendar(Integer.parseInt(year), Integer.parseInt(month), 1);

            });
            selectYearMonthDialog.show();
        });
        calendarView.setSelectedColor(getResources().getColor(R.color.main), getResources().getColor(R.color.white), R.color.textColor999);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                String month = "";
                String day = "";
                // Pads month and day the same way the dialog does: day 7 gives "07".
                if (calendar.getMonth() < 10) {
                    month = "0" + calendar.getMonth();
                } else {
                    month = calendar.getMonth() + "";
                }

                if (calendar.getDay() < 10) {
                    day = "0" + calendar.getDay();
                } else {
                    day = calendar.getDay() + "";
                }

                dateTime = calendar.getYear() + "-" + month + "-" + day;
                tvYear.setText(calendar.getYear() + "年" + month + "月");
                refreshData();
            }
        });
        ivAdd.setOnClickListener(v -> {
            CreatePlanA.enterThis(baseContext);
        });
    }

    private void getMonthList() {
        // Sends "1" when `MainActivity.identity` equals 7, otherwise "2"; `getList` uses the same
        // rule.
        new BusinessRequest().getWorkPlanMonthList(MainActivity.identity == 7 ? "1" : "2", baseContext, new MvpCallBack<HttpResult<WorkPlanMonthBean>>() {
            @Override
            public void onSuccess(HttpResult<WorkPlanMonthBean> data, String msg) {
                // Drops the previous marks before building the new set, so days missing from this
                // response lose their mark.
                calendarView.clearSchemeDate();
                Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                for (int i = 0; i < data.data.signLog.size(); i++) {
                    WorkPlanMonthBean.SignLogBean bean = data.data.signLog.get(i);
                    try {
                        Date postDate = postFormat.parse(bean.date);
                        String year = yearFormat.format(postDate);
                        String month = monthFormat.format(postDate);
                        // Only entries with `is_show` equal to 1 get a mark. The mark colour
                        // depends on whether `is_sign` equals 1.
                        if (bean.is_show == 1) {
                            LogUtil.d("添加日历圆点" + year + month + bean.day + ",bean.is_sign == 1 " + (bean.is_sign == 1));
                            // Year and month come from the parsed `bean.date`; the day comes from
                            // `bean.day`, except that "今天" is replaced by today's day number. The
                            // map key is the mark's string form, so two entries for the same day
                            // leave only the last one.
                            map.put(getSchemeCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt("今天".equals(bean.day) ? (dayFormat.format(new Date())) : bean.day), bean.is_sign == 1 ? 0xFFCCCCCC : 0xFFE38241).toString(),
                                    getSchemeCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt("今天".equals(bean.day) ? (dayFormat.format(new Date())) : bean.day), bean.is_sign == 1 ? 0xFFCCCCCC : 0xFFE38241));
                        }
                    } catch (ParseException e) {
                        // An unparseable date skips only that entry; the rest of the loop
                        // continues.
                        LogUtil.d("添加日历圆点数据" + e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
                calendarView.setSchemeDate(map);
            }


            @Override
            public void onFinally(boolean isSuccess, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Builds a calendar-library day that carries only a date and a mark colour, for use with
     * `setSchemeDate`.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }

    private void getList() {
        pageNum++;
        // Captures this request's number so its callback can tell whether it is still the newest.
        final int seq = ++listRequestSeq;
        new BusinessRequest().getWorkPlanList(MainActivity.identity == 7 ? "1" : "2", dateTime, pageNum + "", baseContext, new MvpCallBack<HttpResult<PageBean<WorkPlanBean>>>() {
            @Override
            public void onSuccess(HttpResult<PageBean<WorkPlanBean>> data, String msg) {
                // A response to an older request, for example after the user picked another day,
                // is discarded so its rows are not appended to the new list.
                if (seq != listRequestSeq) {
                    return;
                }
                mData.addAll(data.data.lists);
                mAdapter.notifyDataSetChanged();
                try {
                    // The date label is updated only when the list arrives, so it always matches
                    // the rows shown.
                    tvDate.setText(showFormat.format(postFormat.parse(dateTime)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The empty view is chosen from the whole accumulated list, not just this page.
                if (mData.size() == 0) {
                    multi.showEmpty();
                } else {
                    multi.showContent();
                }
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // The error text is shown only here on failure; `onFailure` does nothing.
                if (!isSuccess) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
