/*
 * Runs a paged welcome walkthrough of full-screen images with a tab indicator, and leaves it for
 * MainActivity only through a start button on the last page. onPreCreate reports the app start to
 * the push SDK. initView builds the start button's click listener, and initData attaches the pager
 * adapter. The adapter reads both `inflater` and `startClickListener` when it builds pages, so
 * both must be set before pages appear. Back and Home key events are consumed here.
 */
package com.elneza.reader.lemengreader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.elneza.reader.lemengreader.base.BaseActivity;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.umeng.message.PushAgent;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_viewPager)
    ViewPager guideViewPager;
    @BindView(R.id.guide_indicator)
    Indicator indicator;
    private LayoutInflater inflater;
    private View.OnClickListener startClickListener;

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    /**
     * Posts enterMain with a zero delay, so the switch runs on a later pass of this thread's
     * message queue, after the click callback has returned, rather than inside it.
     */
    private void initToolbar() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterMain();
            }
        }, 0L);
    }

    private void enterMain() {
        // The guide finishes after starting the main screen, so Back from MainActivity does not
        // return to the walkthrough.
        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    //底栏指示器
    private IndicatorViewPager.IndicatorPagerAdapter pagerAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        // The page count and the last-page test both come from this array: with four images, pages
        // 0 to 3 exist and only page 3 shows the start button.
        private int[] drawables = {R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3, R.drawable.welcome4};

        @Override
        public int getCount() {
            return drawables.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tabs ignore position; every indicator tab uses the same layout, which is inflated
            // once and reused when convertView is given.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_guide, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // A ViewHolder is stored as the view's tag, so a recycled page skips the
                // findViewById lookup and only swaps background and button state.
                convertView = inflater.inflate(R.layout.activity_guide_item, null);
                holder.startBtn = (ImageView) convertView.findViewById(R.id.start_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            convertView.setBackgroundResource(drawables[position]);
            // 最后一页显示进入按钮; set for every page, because a recycled view may come from the
            // last page.
            holder.startBtn.setVisibility(position == drawables.length - 1 ? View.VISIBLE : View.GONE);
            holder.startBtn.setOnClickListener(startClickListener);
            return convertView;
        }

        class ViewHolder {
            ImageView startBtn;
        }
    };

    @Override
    protected void initData() {
        super.initData();
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, guideViewPager);
        // Must be assigned before setAdapter, because the adapter inflates tabs and pages with
        // this inflater.
        inflater = LayoutInflater.from(context);
        indicatorViewPager.setAdapter(pagerAdapter);

    }

    @Override
    protected void initView() {
        super.initView();
        // The listener acts only on start_btn's id; clicks on any other view fall through the
        // switch and do nothing.
        startClickListener = v -> {
            switch (v.getId()) {
                case R.id.start_btn:
                    initToolbar();
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks Back and Home as handled, so the base class never receives them.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
