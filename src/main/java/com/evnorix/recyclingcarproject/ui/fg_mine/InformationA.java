/*
 * Shows a tabbed news screen. The activity makes one request for the tab list, and only when it
 * succeeds does it build the tab titles, the line indicator and the pages. Each InfoTabBean
 * becomes one InformationFG page, keyed by its numeric id, and one title, labelled with its
 * type_name. Both are built in list order, so tab index i and page index i refer to the same
 * entry. The MagicIndicator and the ViewPager are bound together, so swiping moves the indicator
 * and tapping a title moves the pager. On failure the message is shown as a toast and no tabs are
 * built.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.InfoTabBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.utils.WUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class InformationA extends BaseA {

    private MagicIndicator indicator;
    private ViewPager viewPager;


    /**
     * Needs no extras, because everything the screen shows comes from the tab request.
     */
    public static void enterThis(Context context) {
        context.startActivity(new Intent(context, InformationA.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_indicator_a);
        // initView must come after setContentView, because it looks up the indicator and the
        // viewPager in this layout.
        initView();
    }

    private void initView() {
        initTitle("资讯");
        indicator = (MagicIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The request starts only after both views are found, because its success path builds into
        // them.
        getTab();

    }

    private void getTab() {
        new LoginRequest().getInfoTab(this, new MvpCallBack<HttpResult<List<InfoTabBean>>>() {
            @Override
            public void onSuccess(HttpResult<List<InfoTabBean>> data, String msg) {
                // data.data is the tab list. initTab builds every tab from it in one pass.
                initTab(data.data);
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Failure is reported here because onFailure is empty, and the screen then stays
                // without tabs.
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    private void initTab(List<InfoTabBean> titles) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // The tab id arrives as a string and is parsed to the int type the page sends with its
            // list request. An id that is not a decimal integer makes parseInt throw
            // NumberFormatException.
            fragments.add(InformationFG.newInstance(Integer.parseInt(titles.get(i).id)));
        }
        // The navigator adapter reads the same titles list, so its title count equals the fragment
        // count built above.
        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            // Builds one title per index. The index is captured by the click listener below, so
            // each title selects its own page.
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(baseContext);
                // 设置文本内容
                simplePagerTitleView.setText(titles.get(index).type_name);
                // 设置正常状态下的文本颜色
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textColor999));
                // 设置选中时的文本颜色
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main));
                // 设置文本大小
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // WUtils.dp2px converts 7 dp of horizontal and 3 dp of vertical padding to pixels,
                // which widens each title's touch area around its text.
                int hor = WUtils.dp2px(7);
                int ver = WUtils.dp2px(3);
                simplePagerTitleView.setPadding(hor, ver, hor, ver);
                // 设置文本的gravity
                simplePagerTitleView.setGravity(Gravity.CENTER);

                // 点击事件
                simplePagerTitleView.setOnClickListener(view -> {
                    // onPageSelected recolours the titles at once. setCurrentItem then scrolls the
                    // pager, and its page events reach the indicator through the binding below.
                    navigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });

                // 返回这个TitleView
                return simplePagerTitleView;
            }

            /**
             * 必须返回一个IPagerIndicator，不能返回null，如果不想要IPagerIndicator效果，
             * 也可以直接返回一个new层级的View，但不要返回null
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY gives the line the fixed width from setLineWidth, here 28 dp wide
                // and 3 dp tall, instead of following the title's width.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(baseContext);
                //设置固定宽度
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(WUtils.dp2px(3));
                linePagerIndicator.setLineWidth(WUtils.dp2px(28));
                linePagerIndicator.setColors(getResources().getColor(R.color.main));
                return linePagerIndicator;
            }
        });
        indicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, which keeps the line
        // under the current page while swiping.
        ViewPagerHelper.bind(indicator, viewPager);

        // Returns the prebuilt fragments by position instead of creating new ones, so page i is
        // the fragment made for titles.get(i).
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every created page attached when it moves off
        // screen. ViewPager raises a limit below 1, as for an empty tab list, to its default of 1.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
}
