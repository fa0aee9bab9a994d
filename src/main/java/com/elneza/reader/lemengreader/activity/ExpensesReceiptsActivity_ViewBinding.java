/*
 * Binds the title, tab indicator and pager of ExpensesReceiptsActivity and sends clicks on the
 * back view to its onClick. Only the back view is kept, so that unbind can detach its listener
 * after clearing the three fields. unbind works once.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 说明：ExpensesReceiptsActivity的ViewBinding
 */

public class ExpensesReceiptsActivity_ViewBinding implements Unbinder {
    private ExpensesReceiptsActivity target;

    /**
     * The back view has no field in the activity; this reference exists only so its listener can
     * be removed.
     */
    private View backView;

    /**
     * Uses the decor view, so the activity's content view must be set first.
     */
    @UiThread
    public ExpensesReceiptsActivity_ViewBinding(ExpensesReceiptsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the view is missing or has another type.
     */
    @UiThread
    public ExpensesReceiptsActivity_ViewBinding(final ExpensesReceiptsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvTitle'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Throws on a second call because target is then null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExpensesReceiptsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.magicIndicator = null;
        target.viewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
