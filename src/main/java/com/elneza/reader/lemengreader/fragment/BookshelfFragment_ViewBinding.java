/*
 * Connects a BookshelfFragment to its inflated layout. The constructor looks up each required view
 * by id under the given root, casts it to the field's type and stores it on the fragment. Clicks
 * on seven views go through debouncing listeners to the fragment's onViewClick. The clickable
 * views are also kept in this object's own fields so unbind can detach their listeners later.
 * unbind empties the fragment's view fields and may run only once.
 */
package com.elneza.reader.lemengreader.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class BookshelfFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private BookshelfFragment target;

    /**
     * Views with click listeners, held only so unbind can remove those listeners. emptyLayoutView
     * and reloadView have no matching field on the fragment.
     */
    private View tvDeleteView;
    private View signImgView;
    private View loginImageView;
    private View completeView;
    private View recommendView;
    private View emptyLayoutView;
    private View reloadView;

    @UiThread
    public BookshelfFragment_ViewBinding(final BookshelfFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView throws an exception naming the quoted field and
        // method, so binding stops here rather than leaving tvDelete null.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        // The debouncing listener drops rapid repeat clicks. Every bound view hands the clicked
        // View to the same onViewClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mSignImg' and method 'onViewClick'");
        // castView checks the type, so the view under iv_sign must be a TextView or binding
        // throws.
        target.mSignImg = Utils.castView(view, R.id.iv_sign, "field 'mSignImg'", TextView.class);
        signImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_image, "field 'loginImage' and method 'onViewClick'");
        target.loginImage = Utils.castView(view, R.id.login_image, "field 'loginImage'", ImageView.class);
        loginImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClick'");
        target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // A view with no click handler is looked up and cast in one step, and no reference is kept
        // for unbind.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_bookshelf, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'recommend' and method 'onViewClick'");
        target.recommend = Utils.castView(view, R.id.tv_recommend, "field 'recommend'", TextView.class);
        recommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // rlCreateHot is stored as a plain View, with no cast.
        target.rlCreateHot = Utils.findRequiredView(source, R.id.hot_book, "field 'rlCreateHot'");
        target.mOriginalRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_original, "field 'mOriginalRecyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_shelf, "field 'toolbar'", Toolbar.class);
        // This view and tv_reload carry only a click handler, so nothing is assigned on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.emptyLayout_book_shelf, "method 'onViewClick'");
        emptyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onViewClick'");
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BookshelfFragment target = this.target;
        // A null target means unbind has already run, so a second call fails here instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the views be released while the fragment object
        // lives on.
        target.tvDelete = null;
        target.mSignImg = null;
        target.loginImage = null;
        target.complete = null;
        target.mRecyclerView = null;
        target.recommend = null;
        target.rlCreateHot = null;
        target.mOriginalRecyclerView = null;
        target.toolbar = null;

        // Each anonymous listener captures target, so removing it breaks the link from the view
        // back to the fragment.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        signImgView.setOnClickListener(null);
        signImgView = null;
        loginImageView.setOnClickListener(null);
        loginImageView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        recommendView.setOnClickListener(null);
        recommendView = null;
        emptyLayoutView.setOnClickListener(null);
        emptyLayoutView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
    }
}
