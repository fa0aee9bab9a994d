/*
 * Hosts a two-tab screen for importing local text files. A scroll indicator is linked to a
 * ViewPager: the first tab shows BookFilterFragment and the second shows BookSelectorFragment.
 * initData builds the indicator, colour bar and adapter once, and the back icon closes the
 * activity.
 */
package com.elneza.reader.lemengreader.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.BaseActivity;
import com.elneza.reader.lemengreader.fragment.BookFilterFragment;
import com.elneza.reader.lemengreader.fragment.BookSelectorFragment;
import com.elneza.reader.lemengreader.utils.DensityUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 开始导入txt文件
 */

public class LoadLocalFileActivity extends BaseActivity {
    // 左右滑动
    private static final String[] TAB_TITLES = {"智能导书", "手机目录"};

    // 滑动指示器
    @BindView(R.id.iv_list_back)
    ImageView backImageView;
    @BindView(R.id.lines_indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private IndicatorViewPager indicatorViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_local_file;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        initIndicator();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 导入本地txt—— viewpager
     */
    private void initIndicator() {
        // The offscreen limit equals the tab count, so both fragments stay alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(TAB_TITLES.length);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        // The underline bar is red, 2 dp thick and 32 dp wide, converted to pixels for the current
        // screen density.
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.red),
                DensityUtil.dp2px(2.0F));
        colorBar.setWidth(DensityUtil.dp2px(32.0F));
        scrollIndicatorView.setScrollBar(colorBar);

        int normalColor = getResources().getColor(R.color.red);
        int selectedColor = getResources().getColor(R.color.wordcolor);
        // Both text sizes are 12, so only the colour changes as a tab becomes selected or
        // unselected.
        OnTransitionTextListener textListener = new OnTransitionTextListener(12.f, 12.f, normalColor,
                selectedColor);
        scrollIndicatorView.setOnTransitionListener(textListener);
        // The adapter is attached last, after the bar and transition listener are set on the
        // indicator.
        indicatorViewPager.setAdapter(adapter);
    }

    /**
     * 监听——返回
     */
    @OnClick(R.id.iv_list_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_list_back:
                finish();
                break;
        }
    }

    class PagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The tab count comes from TAB_TITLES, so adding a title also needs a matching branch
            // in getFragmentForPage.
            return TAB_TITLES.length;
        }


        @Override
        public View getViewForTab(int i, View view, ViewGroup viewGroup) {
            // A recycled tab view is reused, and only its title text is reset.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_lines_tab, viewGroup,
                        false);
            }
            TextView textView = (TextView) view.findViewById(R.id.lines_tab_title);
            textView.setText(TAB_TITLES[i]);
            return view;
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            // Index 0 gives the filter fragment, and every other index gives the selector
            // fragment, each created fresh by newInstance.
            if (i == 0) {//智能导书
                return BookFilterFragment.newInstance();
            } else {//手机目录
                return BookSelectorFragment.newInstance();
            }
        }
    }
}
