/*
 * Robolectric tests of the Mine tab and the screens it opens: each identity's figures for the
 * month with the news list, news by category with an article page, avatar upload from the camera
 * and the gallery, and each identity's yearly history. work fills the stub server's store with one
 * fixed set of rows dated at a given time. The figure tests then enter the app with each
 * identity's seeded account and compare view texts against those rows. Each case is an Object
 * array: its leading cells name the account, and its tail holds pairs of view id and expected
 * text, read by index in the loops and in shows.
 */
package com.evnorix.recyclingcarproject.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.bean.UserInfoBean;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.common.CommonWebA;
import com.evnorix.recyclingcarproject.ui.fg_mine.HistoryKPIA;
import com.evnorix.recyclingcarproject.ui.fg_mine.HistoryResultsA;
import com.evnorix.recyclingcarproject.ui.fg_mine.InformationA;
import com.evnorix.recyclingcarproject.ui.fg_mine.InformationFG;
import com.evnorix.recyclingcarproject.ui.fg_mine.LeaderHistoryA;
import com.evnorix.recyclingcarproject.ui.fg_mine.MineFG;
import com.evnorix.recyclingcarproject.ui.fg_mine.PreHistoryA;
import com.evnorix.recyclingcarproject.ui.fg_mine.SaleHistoryKPIA;
import com.evnorix.recyclingcarproject.ui.fg_mine.TearHistoryA;
import com.evnorix.recyclingcarproject.ui.login.SelectIdentityA;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.evnorix.recyclingcarproject.widget.CustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

public class MineTest extends CoreTest {

    /** This month's work of each identity's seeded user (ids 3 business .. 9 dismantler), and some of last March. */
    private static void work(String time) {
        // Clearing the five tables first makes every expected figure depend only on the rows added
        // below, not on the server's seed or on an earlier test.
        clear("customers", "cars", "sale_orders", "tows", "take_aparts");
        add("customers", "user_id", 3L, "create_time", time);
        add("customers", "user_id", 3L, "create_time", time);
        // This row is dated far from the tested month, so the business case expects an input
        // figure of 2, not 3, from these three customer rows.
        add("customers", "user_id", 3L, "create_time", "2020-01-01 00:00:00");
        // The ids of the arrived car (status 2) and the still-towing car (status 1) feed the two
        // tow rows below, which give the dispatcher case's expected 2 allocated and 1 towed.
        Object arrived = add("cars", "user_id", 3L, "customer_id", 1L, "status", "2", "order_time", time).get("id");
        Object towing = add("cars", "user_id", 3L, "customer_id", 1L, "status", "1", "order_time", time).get("id");
        add("cars", "user_id", 3L, "customer_id", 2L, "status", "0", "create_time", time);
        // Of the sale user's orders, only the paid kind 1 order (600) and the kind 2 order (310.5)
        // match the case figures of one each; the unpaid 100 and the kind 3 order of 900 show in
        // no figure, and the total is expected to stay 0.
        add("sale_orders", "kind", "1", "order_status", "2", "user_id", 4L, "pay_time", time, "order_price", 600L);
        add("sale_orders", "kind", "2", "order_status", "3", "user_id", 4L, "pay_time", time, "order_price", 310.5);
        add("sale_orders", "kind", "1", "order_status", "1", "user_id", 4L, "create_time", time, "order_price", 100L);
        add("sale_orders", "kind", "3", "order_status", "4", "user_id", 4L, "pay_time", time, "order_price", 900L);
        // Driver id 6 is the seeded driver's, so the driver case expects 1 allocated and 1 towed;
        // the row for driver 99 counts only toward the dispatcher's 2.
        add("tows", "car_id", arrived, "driver_id", "6", "distribution_time", time);
        add("tows", "car_id", towing, "driver_id", "99", "distribution_time", time);
        // The three typed rows give the leader's expected 3 allocated, 2 pretreated (is_yu_over 1)
        // and 1 dismantled (is_chai_over 1); the row for user 1 falls outside the counts of 2 for
        // users 8 and 9, and the untyped last row enters no case's figures.
        add("take_aparts", "take_apart_type", "1", "yu_user_id", "8", "chai_user_id", "9", "distribution_time", time, "is_yu_over", "1", "is_chai_over", "0");
        add("take_aparts", "take_apart_type", "2", "yu_user_id", "8", "chai_user_id", "9", "distribution_time", time, "is_yu_over", "1", "is_chai_over", "1");
        add("take_aparts", "take_apart_type", "1", "yu_user_id", "1", "chai_user_id", "1", "distribution_time", time, "is_yu_over", "0", "is_chai_over", "0");
        add("take_aparts", "take_apart_type", "", "yu_user_id", "8", "chai_user_id", "9", "distribution_time", time);
    }

    /**
     * Opens the Mine tab on main, then returns the view of its attached MineFG; the test fails
     * with an AssertionError when no MineFG is found.
     */
    private static View mine(MainActivity main) {
        openMine(main);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFG) return f.getView();
        throw new AssertionError("no MineFG");
    }

    @Test
    public void mineTabShowsTheUserTheMonthsFiguresOfEachIdentityAndTheNews() {
        // NOW places every dated row in the month the tab reports.
        work(NOW);
        // identity, label, phone, name, then view id and expected figure pairs
        Object[][] cases = {
                {"管理员", "管理员", "13800000006", "王管理"},
                {"业务员", "业务员", "13800000007", "李业务", R.id.tv_kpi_input_request, "20", R.id.tv_kpi_input_real, "2",
                        R.id.tv_kpi_deal_request, "10", R.id.tv_kpi_deal_real, "1"},
                {"销售员", "销售员", "13800000008", "赵销售", R.id.tv_sale_tear_count, "1", R.id.tv_sale_tear_price, "600",
                        R.id.tv_fix_count, "1", R.id.tv_fix_price, "310.5", R.id.tv_total_count, "0", R.id.tv_total_price, "0"},
                {"车辆调度员", "车辆调度员", "13800000009", "钱调度", R.id.tv_allocate_num, "2", R.id.tv_drag_num, "1"},
                {"司机", "司机员", "13800000010", "孙司机", R.id.tv_allocate_num, "1", R.id.tv_drag_num, "1"},
                {"拆解班长", "拆解班长", "13800000011", "周班长", R.id.tv_leader_allocate_num, "3", R.id.tv_leader_pre_num, "2",
                        R.id.tv_leader_tear_num, "1"},
                {"预处理员", "预处理员", "13800000012", "吴预处理", R.id.tv_pre_allocate_num, "2", R.id.tv_pre_handled_num, "2"},
                {"拆解员", "拆解员", "13800000013", "郑拆解", R.id.tv_tear_allocate_num, "2", R.id.tv_teared_num, "1"},
                {"信息录入员", "信息录入员", "13800000014", "冯录入"},
        };
        // Declared outside the loop so that the identity tap after it runs on the last case's
        // activity, the 信息录入员 one.
        MainActivity main = null;
        for (Object[] c : cases) {
            // c[2] is the phone and c[0] the identity to enter as; c[1] is the label the tab
            // shows, which differs from c[0] for the driver.
            main = enter((String) c[2], (String) c[0]);
            View mine = mine(main);
            RecyclerView news = mine.findViewById(R.id.recyclerView);
            // The news list fills asynchronously; of its five rows, the first is expected to be
            // issue 11.
            waitUntil(() -> count(news) == 5);
            assertEquals("公司新闻第11期", text(item(news, 0), R.id.tv_title));
            assertEquals(c[1], text(mine, R.id.tv_identity));
            assertEquals(c[2], text(mine, R.id.tv_tel));
            assertEquals(c[3], text(mine, R.id.tv_name));
            // Pairs start at index 4 and step by 2, and the message carries the identity and the
            // index, so a failure points at its cell; cases with no pairs, such as the
            // administrator's, check only the header.
            for (int i = 4; i < c.length; i += 2) assertEquals(c[0] + " " + i, c[i + 1], text(mine, (Integer) c[i]));
        }
        // The identity label acts as a link: tapping it on the last case's screen starts identity
        // selection.
        mine(main).findViewById(R.id.tv_identity).performClick();
        follow(main, SelectIdentityA.class);
    }

    @Test
    public void newsByCategoryOpenAnArticle() {
        MainActivity main = enter("13800000000", "管理员");
        mine(main).findViewById(R.id.tv_more).performClick();
        InformationA info = follow(main, InformationA.class);
        List<Fragment> tabs = new ArrayList<>();
        // The list is cleared on each poll so that fragments seen on an earlier try are not
        // counted twice; three InformationFG tabs mean every category is attached.
        waitUntil(() -> {
            tabs.clear();
            for (Fragment f : info.getSupportFragmentManager().getFragments()) if (f instanceof InformationFG) tabs.add(f);
            return tabs.size() == 3;
        });
        // 公司新闻 loads page 1 only, which holds all 11 articles.
        RecyclerView company = tabs.get(0).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> count(company) == 11);
        View second = tabs.get(1).getView();
        RecyclerView list = second.findViewById(R.id.recyclerView);
        // The second category holds one article, and its row opens the article page.
        waitUntil(() -> count(list) == 1);
        View row = item(list, 0);
        assertEquals("报废汽车回收行业动态", text(row, R.id.tv_title));
        row.performClick();
        CommonWebA web = follow(info, CommonWebA.class);
        WebView page = web.findViewById(R.id.web_base);
        // The article reaches the WebView as HTML data with a base URL, so the shadow's last such
        // call is polled until it exists and then searched for the title.
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("报废汽车回收行业动态"));
    }

    @Test
    public void anAvatarFromTheCameraOrTheGalleryBecomesTheUsersPicture() throws Exception {
        // Taking a photo and reading a picked file need these permissions, and Robolectric grants
        // only the ones named.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = enter("13800000007", "业务员");
        mine(main).findViewById(R.id.iv_head).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take).performClick();
        // The camera is started for a result; its intent is answered with an 8×8 bitmap under the
        // data extra, the way the image-capture action returns a thumbnail.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // first keeps the camera upload's url, so the gallery upload below must produce a
        // different one.
        String first = avatarChanged(null);

        File picked = File.createTempFile("picked", ".png", main.getCacheDir());
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>(List.of(picked.getPath()));
        // The gallery answer goes straight to onActivityResult with Const.galleryCode and a
        // select_result list holding the written file's path.
        main.onActivityResult(Const.galleryCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        avatarChanged(first);
    }

    /** Whether a row shows the figures of a case (view id and text pairs from index 5). */
    private static boolean shows(View row, Object[] c) {
        // Returns false at the first pair whose text differs, so it can be polled inside waitUntil
        // while rows are still binding.
        for (int i = 5; i < c.length; i += 2) if (!c[i + 1].equals(text(row, (Integer) c[i]))) return false;
        return true;
    }

    /** Waits until the server and the cached user hold a new uploaded avatar; returns its url. */
    private static String avatarChanged(String before) {
        waitUntil(() -> {
            String url = ((UserInfoBean) SpUtil.getInstance().getObject(SP_Params.userInfo)).img_url;
            // The cached url must exist, differ from before, and contain /files/; on the first
            // call before is null, which no url equals.
            return url != null && !url.equals(before) && url.contains("/files/");
        });
        String url = ((UserInfoBean) SpUtil.getInstance().getObject(SP_Params.userInfo)).img_url;
        // The cached url must equal the server's stored url made absolute, so the app and the
        // server agree on the same upload.
        assertEquals(url, stubserver.StubServer.abs(Store.user("13800000007").img_url));
        return url;
    }

    @Test
    public void yearlyHistoryOfEachIdentityHasARowAMonthOfThePickedYear() {
        // LAST_MARCH dates the rows in March of the year that the YEAR - 1 pick below selects.
        work(LAST_MARCH);
        // identity, phone, entry, screen, year view, then row view id and expected March figure pairs
        Object[][] cases = {
                {"业务员", "13800000007", R.id.tv_kpi, HistoryKPIA.class, R.id.tv_base_right,
                        R.id.tv_input_request, "20", R.id.tv_input_real, "2", R.id.tv_deal_real, "1"},
                {"销售员", "13800000008", R.id.tv_sale_history, SaleHistoryKPIA.class, R.id.tv_base_right,
                        R.id.tv_total_count, "0", R.id.tv_tear_count, "1", R.id.tv_tear_price, "600", R.id.tv_fix_price, "310.5"},
                {"车辆调度员", "13800000009", R.id.tv_history, HistoryResultsA.class, R.id.ll_right,
                        R.id.tv_center, "2", R.id.tv_right, "1"},
                {"司机", "13800000010", R.id.tv_history, HistoryResultsA.class, R.id.ll_right,
                        R.id.tv_center, "1", R.id.tv_right, "1"},
                {"拆解班长", "13800000011", R.id.tv_leader_history, LeaderHistoryA.class, R.id.tv_base_right,
                        R.id.tv_left, "3", R.id.tv_center, "2", R.id.tv_right, "1"},
                {"预处理员", "13800000012", R.id.tv_pre_history, PreHistoryA.class, R.id.tv_base_right,
                        R.id.tv_center, "2", R.id.tv_right, "2"},
                {"拆解员", "13800000013", R.id.tv_tear_history, TearHistoryA.class, R.id.tv_base_right,
                        R.id.tv_center, "2", R.id.tv_right, "1"},
        };
        for (Object[] c : cases) {
            MainActivity main = enter((String) c[1], (String) c[0]);
            mine(main).findViewById((Integer) c[2]).performClick();
            // The cast is unchecked because the cases array holds the screen classes as plain
            // Objects.
            @SuppressWarnings("unchecked")
            Activity history = follow(main, (Class<Activity>) c[3]);
            RecyclerView rows = history.findViewById(R.id.recyclerView);
            // Some rows must show before the year picker is opened.
            waitUntil(() -> count(rows) > 0);
            click(history, (Integer) c[4]);
            pick(YEAR - 1, 0);
            // The wait needs both twelve rows and March's figures, so it ends only once the picked
            // year's months are bound; rows run in month order, with March at index 2.
            waitUntil(() -> count(rows) == 12 && shows(item(rows, 2), c));
            View march = item(rows, 2);
            // Rows without tv_month carry the month in tv_left; the leader's tv_left holds a
            // figure, so the leader's rows must have tv_month for this check to pass.
            assertEquals("3月", text(march, march.findViewById(R.id.tv_month) != null ? R.id.tv_month : R.id.tv_left));
            // February, at index 1, has no seeded rows, so the view of the last pair (c.length -
            // 2) must read 0.
            assertEquals("0", text(item(rows, 1), (Integer) c[c.length - 2]));
        }
    }
}
