/*
 * Shows an income and expense breakdown as two swipeable pages with a tab indicator. initData sets
 * the title, fills the tab titles and builds the indicator, and then gives the ViewPager an
 * adapter. Both adapters take their page count from the same titles list, and ViewPagerHelper
 * keeps the indicator and the pager in step. The back control closes the screen.
 */
package com.elneza.reader.lemengreader.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.fragment.IncomeFragment;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.elneza.reader.lemengreader.utils.DeviceUtils;
import com.elneza.reader.lemengreader.widget.indicator.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 说明：收支概况
 */

public class ExpensesReceiptsActivity extends BaseActivity {
    @BindView(R.id.desc)
    TextView tvTitle;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab labels. Their count is the page count of both the indicator and the pager, so the list
     * must be filled before either is used.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expenses_receipts;
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.breakdown_of_income_and_expenditure);
        // 处理指示器和fragment
        initMagicIndicator();
        // Runs after initMagicIndicator, so titles already holds both labels when the pager
        // adapter is attached.
        initToolbar();
    }

    /**
     * Despite its name, attaches the pager adapter. Position 0 builds IncomeFragment with 1 and
     * position 1 with 2, matching the order of the income and expend titles.
     */
    private void initToolbar() {
        // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs
        // only the first time a page is needed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return IncomeFragment.newInstance(1);
                } else if (position == 1) {
                    return IncomeFragment.newInstance(2);
                }
                return null;
            }
        });
    }

    /**
     * Titles are added here, so calling this twice would double the tabs.
     */
    private void initMagicIndicator() {
        titles.add(getString(R.string.income));
        titles.add(getString(R.string.expend));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setText(titles.get(index));
                scaleTransitionPagerTitleView.setGravity(Gravity.CENTER);
                scaleTransitionPagerTitleView.setTextSize(15);
                scaleTransitionPagerTitleView.setWidth(DeviceUtils.getScreenWidth() / 2);
                scaleTransitionPagerTitleView.setMinScale(1.0f);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF609E"));
                scaleTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineWidth(DensityUtil.dp2px(65));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DensityUtil.dp2px(1.5f));
                linePagerIndicator.setColors(Color.parseColor("#FF609E"));
                return linePagerIndicator;
            }
        });
        // bind sends page scrolls and selections to the indicator, so the underline and title
        // colors follow the pager.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Bound by the binding class to the back view; only that id passes the check.
     */
    @OnClick(R.id.back)
    void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
