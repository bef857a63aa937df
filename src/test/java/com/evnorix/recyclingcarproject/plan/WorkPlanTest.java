/*
 * Tests the work plan tab of MainActivity for two identities against the stub server's work_plans
 * table. It covers the month calendar and its coloured marks, the day's list, creation, paged and
 * date-filtered history, follow-ups, deletion and clock-in. openTab must run first in each test,
 * since it sets main and tab, which the other helpers read. Calendar taps are simulated as touches
 * at a computed cell. The date dialog's listener and the calendar's marks are reached by
 * reflection on private fields.
 */
package com.evnorix.recyclingcarproject.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.evnorix.recyclingcarproject.AppTest;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_work_plan.ClockA;
import com.evnorix.recyclingcarproject.ui.fg_work_plan.CreatePlanA;
import com.evnorix.recyclingcarproject.ui.fg_work_plan.PlanDetailA;
import com.evnorix.recyclingcarproject.ui.fg_work_plan.PlanHistoryA;
import com.evnorix.recyclingcarproject.ui.fg_work_plan.WorkPlanFG;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Req;
import stubserver.Store;

/** Work plans of identities 7 (业务员) and 8 (销售员), against the seed's plans 1-2 (user 3) and 3 (user 4). */
@Config(qualifiers = "h760dp") // a phone's height: the calendar leaves room for the day's list
public class WorkPlanTest extends AppTest {
    /**
     * Login phones for the business and sales identities.
     */
    private static final String BUSINESS = "13800000007", SALES = "13800000008";
    /**
     * Dot colours of the calendar marks as ARGB ints: orange for an unsigned plan, grey for a
     * signed one.
     */
    private static final int ORANGE = 0xFFE38241, GREY = 0xFFCCCCCC;

    /**
     * Set by openTab and read by the helpers that follow screens started from the main activity.
     */
    private MainActivity main;

    /** The user has granted the screens' permissions. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * Root view of the WorkPlanFG fragment; null until openTab has found it.
     */
    private View tab;

    private void openTab(String phone, String identity) {
        main = enterAs(phone, identity);
        // Switches MainActivity to the work plan tab, then takes the view of the WorkPlanFG
        // fragment now attached.
        click(main, R.id.rb_main_check_work);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof WorkPlanFG) tab = f.getView();
    }

    private View view(int id) {
        return tab.findViewById(id);
    }

    private static void clickIn(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    private void pickMonth(int year, int month) {
        view(R.id.tv_year).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The year wheel runs from five years ahead less 100 up to five years ahead, and opens on
        // this year.
        WheelView years = d.findViewById(R.id.loop_year);
        // Checks that the wheel opens on this year before moving it, so the offset below holds.
        assertEquals(95, years.getCurrentItem());
        // Maps the year to its wheel index relative to this year: two years back gives 93, one
        // ahead 96.
        years.setCurrentItem(year - Calendar.getInstance().get(Calendar.YEAR) + 95);
        ((WheelView) d.findViewById(R.id.loop_month)).setCurrentItem(month - 1);
        // The month wheel was set zero-based, so May is index 4; sure applies both wheels.
        clickIn(d, R.id.tv_sure);
    }

    /** Taps a day of the shown month on the calendar. */
    private void tapDay(int year, int month, int day) {
        // Only days of the month the calendar currently shows can be hit.
        View cal = view(R.id.calendarView);
        Calendar c = Calendar.getInstance();
        // clear drops the current time fields, so the date is exactly the 1st at midnight.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so weeks start on Sunday and the cell index
        // counts the blanks before the 1st plus the day. If the 1st is a Wednesday (4), day 8
        // gives cell 3 + 7 = 10.
        int cell = c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Cell 10 sits in column 3, row 1: x is the column's centre, width / 7 × 3.5, and y is 2.5
        // rows of 44dp, the middle of the row one row further down.
        float x = cal.getWidth() / 7f * (cell % 7 + 0.5f), y = 44 * cal.getResources().getDisplayMetrics().density * (cell / 7 + 1.5f);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point read as a single tap.
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The calendar's marks: yyyyMMdd to dot colour. */
    private Map<String, Integer> marks() {
        // Reads the calendar view's private schemes map by reflection and copies out each day's
        // colour into a fresh map that tests compare with equals.
        Map<String, com.haibin.calendarview.Calendar> schemes = ReflectionHelpers.getField(view(R.id.calendarView), "schemes");
        Map<String, Integer> m = new HashMap<>();
        schemes.forEach((k, v) -> m.put(k, v.getSchemeColor()));
        return m;
    }

    /** Waits until the list shows the text, and gives its row. */
    private static View row(RecyclerView list, String text) {
        waitUntil(() -> withText(list, text) != null);
        View v = withText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Picks a day in SelectDateDialog's calendar, as a tap on it would. */
    private static void pickDate(int year, int month, int day) {
        // Takes the calendar from the latest dialog, so the date dialog must have just been
        // opened.
        CalendarView cal = ShadowDialog.getLatestDialog().findViewById(R.id.calendarView);
        // Reaches the listener through the view's private mDelegate field and calls it directly,
        // with the month zero-based as CalendarView gives it.
        CalendarView.OnDateChangeListener l = ReflectionHelpers.getField(ReflectionHelpers.getField(cal, "mDelegate"), "mOnDateChangeListener");
        l.onSelectedDayChange(cal, year, month - 1, day);
    }

    /** Hands the finished child's result back to the activity that started it. */
    private static void back(Activity parent, Activity child) {
        // The child must have finished, so its result code and data are final.
        assertTrue(child.isFinishing());
        // Passes the child's own intent as the one the parent started, together with the child's
        // result code and data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private PlanDetailA openFromDay(int year, int month, int day, String title) {
        pickMonth(year, month);
        tapDay(year, month, day);
        row(tab.findViewById(R.id.recyclerView), title).performClick();
        PlanDetailA detail = follow(main, PlanDetailA.class);
        // Waits for the title, so the detail's data has loaded before the caller reads it.
        waitUntil(() -> title.contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        return detail;
    }

    @Test
    public void calendarMarksPlanDaysAndListsTheTappedDay() {
        openTab(BUSINESS, "业务员");
        pickMonth(2024, 5);
        assertEquals("2024年05月", ((TextView) view(R.id.tv_year)).getText().toString());
        // Plan 1 is signed (grey), plan 2 is not; user 4's plan on the 7th is not this user's.
        waitUntil(() -> !marks().isEmpty());
        // Exactly two marks: no other day of the month, the 7th included, carries one.
        assertEquals(Map.of("20240506", GREY, "20240508", ORANGE), marks());

        RecyclerView list = tab.findViewById(R.id.recyclerView);
        tapDay(2024, 5, 8);
        // Waits for the list to fill, since the day's plans arrive after the tap.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        row(list, "回访车主");
        assertEquals("2024年05月08日", ((TextView) view(R.id.tv_date)).getText().toString());
        assertNotNull(withText(list, "14:00"));
        tapDay(2024, 5, 7);
        // The 7th has no plan of this user. The test waits on the date label instead of the list,
        // because the list may already be empty before the tap takes effect.
        waitUntil(() -> "2024年05月07日".contentEquals(((TextView) view(R.id.tv_date)).getText()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void createdPlanShowsOnItsDay() {
        openTab(SALES, "销售员");
        view(R.id.iv_add).performClick();
        CreatePlanA create = follow(main, CreatePlanA.class);
        click(create, R.id.tv_submit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        Calendar now = Calendar.getInstance();
        // Uses the current month, so the new plan falls in the month the calendar opens on; MONTH
        // is zero-based, hence the +1.
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        type(create, R.id.et_title, "拜访钢厂");
        click(create, R.id.tv_date);
        pickDate(year, month, 15);
        click(create, R.id.tv_time);
        Dialog time = ShadowDialog.getLatestDialog();
        ((WheelView) time.findViewById(R.id.loop_hour)).setCurrentItem(9);
        ((WheelView) time.findViewById(R.id.loop_min)).setCurrentItem(30);
        // Wheel indexes equal the hour and the minute, so 9 and 30 give 09:30.
        clickIn(time, R.id.tv_sure);
        assertEquals("09:30", text(create, R.id.tv_time));
        type(create, R.id.et_content, "商谈废钢价格");
        click(create, R.id.tv_submit);
        // Submitting asks for confirmation, and yes sends the plan.
        clickIn(ShadowDialog.getLatestDialog(), R.id.yes);
        waitUntil(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        tapDay(year, month, 15);
        row(tab.findViewById(R.id.recyclerView), "拜访钢厂");
        // The mark key zero-pads the month to two digits in yyyyMMdd, and a new unsigned plan is
        // marked orange.
        waitUntil(() -> Integer.valueOf(ORANGE).equals(marks().get(String.format("%d%02d15", year, month))));
    }

    @Test
    public void detailFromHistoryShowsFollowUpsAndClockRecord() {
        openTab(BUSINESS, "业务员");
        view(R.id.tv_history).performClick();
        PlanHistoryA history = follow(main, PlanHistoryA.class);
        row(history.findViewById(R.id.recyclerView), "拜访4S店").performClick();
        PlanDetailA detail = follow(history, PlanDetailA.class);
        RecyclerView follows = detail.findViewById(R.id.rv_follow), clock = detail.findViewById(R.id.rv_clock);
        row(follows, "对方同意下周送来3辆车");
        assertEquals("2024-05-06", text(detail, R.id.tv_date));
        assertEquals("09:30", text(detail, R.id.tv_time));
        assertEquals("洽谈报废车辆回收合作", text(detail, R.id.tv_content));
        // Coordinates are shown with six decimals each.
        row(clock, "39.904200, 116.407400");
        assertNotNull(withText(clock, "打卡时间:2024-05-06 09:41:12"));
        assertNotNull(withText(clock, "备注:已到店"));
        // Followed and signed: no delete, no clock-in.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.container_clock).getVisibility());
    }

    @Test
    public void followUpIsListedOnTheDetail() {
        openTab(SALES, "销售员");
        PlanDetailA detail = openFromDay(2024, 5, 7, "拜访废钢收购商");
        // Delete is offered while the plan has no follow-up; once one is added it is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_delete).getVisibility());
        click(detail, R.id.tv_follow);
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        // An empty follow-up is refused with a toast.
        waitToast("请输入跟进内容");

        click(detail, R.id.tv_follow);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_content)).setText("报价每吨2500元");
        clickIn(d, R.id.tv_submit);
        row(detail.findViewById(R.id.rv_follow), "报价每吨2500元");
        // The new follow-up shows on the detail without reopening it.
        assertEquals("跟进成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_delete).getVisibility());
    }

    @Test
    public void deletedPlanLeavesHistoryAndCalendar() {
        openTab(BUSINESS, "业务员");
        view(R.id.tv_history).performClick();
        PlanHistoryA history = follow(main, PlanHistoryA.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        row(list, "回访车主").performClick();
        PlanDetailA detail = follow(history, PlanDetailA.class);
        waitUntil(() -> detail.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_delete);
        clickIn(ShadowDialog.getLatestDialog(), R.id.yes);
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the detail's result is handed to history, the deleted plan leaves the list and the
        // other one stays.
        back(history, detail);
        waitUntil(() -> withText(list, "回访车主") == null && withText(list, "拜访4S店") != null);

        pickMonth(2024, 5);
        // Only the signed plan's grey mark is left in that month.
        waitUntil(() -> marks().equals(Map.of("20240506", GREY)));
    }

    @Test
    public void clockInNeedsLocationRemarkAndPhotoThenShowsTheRecord() throws Exception {
        openTab(SALES, "销售员");
        PlanDetailA detail = openFromDay(2024, 5, 7, "拜访废钢收购商");
        // No location fix yet: the screen refuses.
        click(detail, R.id.ll_clock);
        ClockA clock = follow(detail, ClockA.class);
        click(clock, R.id.tv_clock);
        assertEquals("请等待定位完成", ShadowToast.getTextOfLatestToast());
        // Closes this screen, so the next tap opens a fresh ClockA that sees the fix set below.
        clock.finish();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        // Sets the last known GPS location, which ClockA then shows as its fix.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(detail, R.id.ll_clock);
        ClockA clock2 = follow(detail, ClockA.class);
        waitUntil(() -> "31.230400, 121.473700".equals(text(clock2, R.id.tv_location)));
        click(clock2, R.id.tv_clock);
        // With a fix, the checks run in order: remark first, then photo.
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        type(clock2, R.id.et_remark, "已到达收购商");
        click(clock2, R.id.tv_clock);
        assertEquals("请拍照", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = clock2.findViewById(R.id.recyclerView);
        // The photo grid starts with a single tile, which opens the camera.
        waitUntil(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.image).performClick();
        waitUntil(() -> shadowOf(clock2).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(clock2).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Returns a small bitmap in the data extra, as a camera's thumbnail result does.
        shadowOf(clock2).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        click(clock2, R.id.tv_clock);
        waitUntil(clock2::isFinishing);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        // After the result is handed back, the detail lists the new record and hides the clock-in
        // section.
        back(detail, clock2);
        RecyclerView record = detail.findViewById(R.id.rv_clock);
        row(record, "31.230400, 121.473700");
        assertNotNull(withText(record, "备注:已到达收购商"));
        assertEquals(View.GONE, detail.findViewById(R.id.container_clock).getVisibility());
        Map<String, Object> plan = Store.row("work_plans", "3");
        // The record shows the sign time the server stored on plan 3.
        assertNotNull(withText(record, "打卡时间:" + plan.get("sign_time")));
        // The photo was uploaded and is served where the record points.
        assertTrue(new URL((String) plan.get("sign_img")).openStream().readAllBytes().length > 0);
        // Closing the detail returns to the tab, where the day's mark turns grey once the plan is
        // signed.
        detail.finish();
        tapDay(2024, 5, 7);
        waitUntil(() -> Integer.valueOf(GREY).equals(marks().get("20240507")));
    }

    @Test
    public void historyIsPagedAndTheDateNarrowsItToADay() {
        // 12 more plans for user 3 (type 1), and one of type 2 that the business identity never lists.
        for (int i = 1; i <= 13; i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            // Ids 101 to 113, on the 1st to the 13th of the month, keep these plans apart from the
            // seed's.
            p.put("id", 100L + i);
            p.put("user_id", 3L);
            // Only the 13th plan is type 2.
            p.put("type", i == 13 ? "2" : "1");
            p.put("title", "计划" + i);
            p.put("content", "");
            p.put("day", String.format("2024-06-%02d", i));
            p.put("time", "08:00");
            p.put("is_sign", "0");
            p.put("create_time", "2024-06-01 08:00:00");
            Store.table("work_plans").add(p);
        }
        openTab(BUSINESS, "业务员");
        view(R.id.tv_history).performClick();
        PlanHistoryA history = follow(main, PlanHistoryA.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The first page holds exactly PER_PAGE items.
        waitUntil(() -> list.getAdapter().getItemCount() == Req.PER_PAGE);
        // Newest day first: 计划12 .. 计划3 on page 1.
        row(list, "计划12");
        ((SmartRefreshLayout) history.findViewById(R.id.refresh)).autoLoadMore();
        // 14 is the 12 new type-1 plans plus user 3's two earlier ones; the type-2 plan never
        // appears.
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        assertNull(withText(list, "计划13"));

        // The date picker narrows history to the picked day, here one with a single plan.
        history.findViewById(R.id.img_base_right).performClick();
        pickDate(2024, 5, 6);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, "拜访4S店");
    }
}
