/*
 * Shows a list of strings in turn in a TextSwitcher every 3 seconds, animating each change. A
 * java.util.Timer thread only sends MSG_NEXT; the Handler, bound to the thread that created the
 * view, then calls showNextText, so setText never runs on the timer thread. The timer starts in
 * the constructor, is cancelled on detach, and is created again on the next attach.
 */
package com.elneza.reader.lemengreader.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elneza.reader.lemengreader.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TextSwitcherView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private List<String> texts;
    private Context context;
    private int index=0;
    private static final int MSG_NEXT = 1;
    private Timer timer;

    public TextSwitcherView(Context context) {
        super(context, null);
        this.context = context;
        initSwitcher();
    }

    public TextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSwitcher();
    }

    /**
     * Field initializers run before the constructor body, so switchTask and handler already exist
     * when initSwitcher schedules the task.
     */
    private TimerTask switchTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = MSG_NEXT;
            handler.sendMessage(message);
        }
    };
    /**
     * 用handler刷新
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_NEXT:
                    showNextText();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The current index is kept when a new list is set.
     */
    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    private void showNextText() {
        // With a null or empty list the tick does nothing; otherwise it shows texts[index] and
        // wraps, so three strings show in the order 0, 1, 2, 0.
        if (null!=texts&&texts.size()>0) {
            setText(texts.get(index++));
            if(index>texts.size()-1){
                index=0;
            }
        }
    }

    private void initSwitcher() {

        this.setFactory(this);
        this.setInAnimation(
                getContext(), R.anim.in_animation);
        this.setOutAnimation(
                getContext(), R.anim.out_animation);

        /**
         * 定时器
         */
        timer = new Timer();
        // The first tick comes after 1 ms, then one every 3000 ms.
        timer.schedule(switchTask, 1l, 3000);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor's timer is still set on the first attach, so a timer is created here
        // only on a re-attach after detach; it needs a fresh TimerTask because a cancelled task
        // cannot be scheduled again.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(MSG_NEXT);
                }
            }, 1l, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops any MSG_NEXT already queued, so the text does not change after detach.
        handler.removeMessages(MSG_NEXT);
    }



    @Override
    public View makeView() {
        // Called by the switcher for each of its two children; it returns the TextView inside the
        // inflated layout, not the layout root, set up as a single-line marquee that repeats once.
        View view = View.inflate(context, R.layout.tv_marquee, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(1);
        return textView;
    }
}
