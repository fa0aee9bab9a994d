/*
 * A prize wheel made of eight item views and two background images that take turns being visible.
 * Attaching to a window starts a thread that swaps the two backgrounds every 250 ms. startSpin
 * starts a second thread that sleeps for a changing interval and then posts a step to the UI
 * thread, which moves the focus one cell along the items ring. The interval shrinks as the spin
 * speeds up and grows again after stopAt. The spin ends once it is back at its slowest pace and
 * the focus lands on the target; detaching clears every loop flag.
 */
package com.elneza.reader.lemengreader.widget.LuckyMoneyPanelView;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.bean.PrizeListEntity;

import java.util.List;

public class LuckyMonkeyPanelView extends FrameLayout{

    /**
     * Bounds for the delay between focus steps: 150 ms is the slowest pace, where a spin starts
     * and where it must return before it can stop; 50 ms is the fastest.
     */
    private static final int MAX_INTERVAL_MS = 150;
    private static final int MIN_INTERVAL_MS = 50;
    private PanelItemView itemView1;
    private PanelItemView itemView2;
    private PanelItemView itemView3;
    private PanelItemView itemView4;
    private ItemView[] items = new ItemView[8];
    private PanelItemView itemView6;
    private PanelItemView itemView7;
    private PanelItemView itemView8;
    private PanelItemView itemView9;
    private ImageView bgView1;
    private ImageView bgView2;
    //记录当前转到了哪一格
    private int focusIndex = 0;
    /**
     * Counts every call of getInterruptTime and is never reset by startSpin, so only the first
     * spin waits one full ring before it speeds up.
     */
    private int tickCount = 0;
    //记录停下来时需要转到第几格
    private int targetIndex = 0;

    /**
     * These flags are written on the UI thread and read by the worker loops; stopping only changes
     * the pacing, while clearing spinning is what ends the spin loop.
     */
    private boolean blinking = false;
    private boolean spinning = false;
    private boolean stopping = false;
    //开始循环的间隔时间
    private int interval = MAX_INTERVAL_MS;

    public LuckyMonkeyPanelView(@NonNull Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LuckyMonkeyPanelView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates the panel layout into this view, so every id that bindViews looks up must exist
        // in that layout.
        inflate(context, R.layout.view_lucky_mokey_panel, this);
        bindViews();
    }


    /**
     * Each attach starts a new blink thread, paired with the detach that clears blinking.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //开始背景变化
        startBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flags lets both loops exit at their next check; the threads are not
        // interrupted, so each may still finish its current sleep.
        stopAll();
        super.onDetachedFromWindow();
    }

    /* 绑定控件 */
    private void bindViews() {
        bgView1 = findViewById(R.id.bg_1);
        bgView2 = findViewById(R.id.bg_2);
        itemView1 = findViewById(R.id.item1);
        itemView2 = findViewById(R.id.item2);
        itemView3 = findViewById(R.id.item3);
        itemView4 = findViewById(R.id.item4);
        itemView6 = findViewById(R.id.item6);
        itemView7 = findViewById(R.id.item7);
        itemView8 = findViewById(R.id.item8);
        itemView9 = findViewById(R.id.item9);
        // Ring order in which focus advances: items[0..7] hold itemView4, 1, 2, 3, 6, 9, 8, 7, and
        // there is no itemView5; stopAt indexes refer to this order.
        items[0] = itemView4;
        items[1] = itemView1;
        items[2] = itemView2;
        items[3] = itemView3;
        items[4] = itemView6;
        items[5] = itemView9;
        items[6] = itemView8;
        items[7] = itemView7;
    }

    /* 设置所有图片 */
    public void setResources(List<PrizeListEntity.PrizeListBean> prizeList) {
        // Prize order differs from ring order: prizeList index 0..7 goes to itemView1, 2, 3, 4, 6,
        // 7, 8, 9. For example, prizeList.get(3) is shown on itemView4, which is items[0], so
        // stopping on it needs stopAt(0). The list needs at least eight entries or get throws.
        itemView1.setImgResource(prizeList.get(0).getImg());
        itemView2.setImgResource(prizeList.get(1).getImg());
        itemView3.setImgResource(prizeList.get(2).getImg());
        itemView4.setImgResource(prizeList.get(3).getImg());
        itemView6.setImgResource(prizeList.get(4).getImg());
        itemView7.setImgResource(prizeList.get(5).getImg());
        itemView8.setImgResource(prizeList.get(6).getImg());
        itemView9.setImgResource(prizeList.get(7).getImg());
    }

    /* 停止一切 */
    private void stopAll() {
        this.blinking = false;
        this.spinning = false;
        this.stopping = false;
    }

    /* 开始背景的闪动 */
    private void startBlink() {
        this.blinking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If blinking is cleared during the sleep, one more swap is still posted before
                // the loop ends.
                while(LuckyMonkeyPanelView.this.blinking) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    LuckyMonkeyPanelView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            if(bgView1 == null || bgView2 == null) return;

                            if (bgView1.getVisibility() == VISIBLE) {
                                bgView1.setVisibility(GONE);
                                bgView2.setVisibility(VISIBLE);
                            } else {
                                bgView1.setVisibility(VISIBLE);
                                bgView2.setVisibility(GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /* 获取下次转停时间 */
    private long getInterruptTime() {

        tickCount++;

        if (stopping) {
            interval += 10;
            if (interval > MAX_INTERVAL_MS)
                interval = MAX_INTERVAL_MS;
        } else {
            // Integer division is above 0 once tickCount reaches 8, so acceleration starts after
            // one full ring; from 150 ms it takes ten ticks to reach 50.
            if (tickCount / items.length > 0) {
                interval -= 10;
            }

            if (interval < MIN_INTERVAL_MS)
                interval = MIN_INTERVAL_MS;
        }

        return interval;
    }

    /* 是否正在转 */
    public boolean isSpinning() {
        return spinning;
    }

    /* 开始转 */
    public void startSpin() {
        // focusIndex is kept from the last spin, so a new spin continues from the cell where the
        // last one stopped; interval is reset so each spin starts slow.
        this.spinning = true;
        this.stopping = false;
        this.interval = MAX_INTERVAL_MS;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(LuckyMonkeyPanelView.this.spinning) {
                    try {
                        Thread.sleep(getInterruptTime());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Checks again after sleeping, so no step is posted once the spin was ended by
                    // the previous step or by detach.
                    if (!LuckyMonkeyPanelView.this.spinning) break;

                    LuckyMonkeyPanelView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread: moves focus one cell, wrapping from 7 back to
                            // 0, and unfocuses the old cell before focusing the new one.
                            int oldFocus = focusIndex;
                            focusIndex++;
                            if (focusIndex >= items.length)
                                focusIndex = 0;

                            items[oldFocus].setFocus(false);
                            items[focusIndex].setFocus(true);

                            if (LuckyMonkeyPanelView.this.stopping) {
                                // Example: stopAt(2) is called at 50 ms; ten steps bring the
                                // interval back to 150, then steps go on at 150 ms until items[2]
                                // is focused, at most seven more.
                                if (LuckyMonkeyPanelView.this.interval == MAX_INTERVAL_MS) {
                                    if (LuckyMonkeyPanelView.this.targetIndex == LuckyMonkeyPanelView.this.focusIndex) {
                                        LuckyMonkeyPanelView.this.spinning = false;
                                    }
                                }

                            }
                        }
                    });

                }
            }
        }).start();
    }

    /* 转停到哪一格 */
    public void stopAt(int idx) {
        // idx must be 0..7 in ring order; any other value never equals focusIndex, so the spin
        // keeps running at 150 ms until detach.
        this.targetIndex = idx;
        this.stopping = true;
    }

    public void setOnCenterClick(View.OnClickListener listener) {}

}
