/*
 * Wires BookDetailsActivity's fields to the views of its layout, and sends clicks from nineteen
 * views to the activity's single onClick method. The constructor resolves each id inside the
 * source view and casts it wherever the field has a concrete type. Ten of the clickable views are
 * also stored in activity fields, and nine only get a listener. Every clickable view is also kept
 * in a private field here, because unbind needs it to remove the listener after the activity's
 * fields are nulled. unbind may run once; a second call throws.
 */
package com.elneza.reader.lemengreader.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class BookDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind; null afterwards marks the binding
     * as used up.
     */
    private BookDetailsActivity target;

    /**
     * One field per clickable view, read only in unbind; there are nineteen, matching the nineteen
     * listeners set in the constructor.
     */
    private View linBookInfoView;
    private View rlFlowerView;
    private View rlRewardView;
    private View tvAllCommentsView;
    private View rlRedPacketView;
    private View tvWriteCommentsView;
    private View tvWriteHotCommentsView;
    private View emptyLayoutBookDatailView;
    private View rvWholeBuyNewView;
    private View tvAddShelfView;
    private View ivHeadCollectionView;
    private View rvFreeReadNewView;
    private View tvReadView;
    private View ivHeadBackView;
    private View ivShareView;
    private View detailCenterCatalogView;
    private View ivBookpicView;
    private View tvChangeView;
    private View rvAddShelfNewView;

    /**
     * Runs on the UI thread with source holding the whole layout; a missing id or a wrong view
     * type throws at once, so the layout and the activity's fields must be changed together.
     */
    @UiThread
    public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up, cast into an activity field where there
        // is one, remembered in its holder here, and then given a listener.
        View view;
        // This field and mBookDetailRl are stored without a cast, so any view type is accepted for
        // these ids.
        target.rlRootView = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRootView'");
        target.mBookDetailRl = Utils.findRequiredView(source, R.id.rl_book_detail, "field 'mBookDetailRl'");
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        // The field mCoverImg is bound from the id iv_bookpic; the names differ, so search the
        // layout by id, not by field name.
        view = Utils.findRequiredView(source, R.id.iv_bookpic, "field 'mCoverImg' and method 'onClick'");
        target.mCoverImg = Utils.castView(view, R.id.iv_bookpic, "field 'mCoverImg'", ImageView.class);
        ivBookpicView = view;
        // Every listener in this constructor forwards to the same target.onClick, which has to
        // tell the views apart by id; the debouncing base class drops repeated taps until the
        // first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'mTitleTv'", TextView.class);
        target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
        // mBookStateTv comes from the id tv_words_number, another field whose name does not follow
        // its id.
        target.mBookStateTv = Utils.findRequiredViewAsType(source, R.id.tv_words_number, "field 'mBookStateTv'", TextView.class);
        target.mCollectionTv = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mCollectionTv'", TextView.class);
        target.mBookIsOver = Utils.findRequiredViewAsType(source, R.id.tv_isover, "field 'mBookIsOver'", TextView.class);
        target.mCategoryNumTv = Utils.findRequiredViewAsType(source, R.id.tv_category_num, "field 'mCategoryNumTv'", TextView.class);
        target.mShortInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_short_info, "field 'mShortInfoTv'", TextView.class);
        target.recyclerLabels = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'recyclerLabels'", RecyclerView.class);
        target.mAuthorOtherTv = Utils.findRequiredViewAsType(source, R.id.tv_author_other, "field 'mAuthorOtherTv'", TextView.class);
        target.mAuthorRecycler = Utils.findRequiredViewAsType(source, R.id.detail_recyclerview_author_other, "field 'mAuthorRecycler'", RecyclerView.class);
        target.tvHotComments = Utils.findRequiredViewAsType(source, R.id.tv_hot_comments, "field 'tvHotComments'", TextView.class);
        target.mLikeRecycler = Utils.findRequiredViewAsType(source, R.id.detail_recyclerview_hot, "field 'mLikeRecycler'", RecyclerView.class);
        // Stored as a plain View, with no type check for this id.
        target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
        // The rv_whole_buy_new row is cast to RelativeLayout, so the layout must keep that view
        // type here or binding throws.
        view = Utils.findRequiredView(source, R.id.rv_whole_buy_new, "field 'rvWholeBuyNew' and method 'onClick'");
        target.rvWholeBuyNew = Utils.castView(view, R.id.rv_whole_buy_new, "field 'rvWholeBuyNew'", RelativeLayout.class);
        rvWholeBuyNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvWholeBuyNew = Utils.findRequiredViewAsType(source, R.id.tv_whole_buy_new, "field 'tvWholeBuyNew'", TextView.class);
        target.ivAddShelfNew = Utils.findRequiredViewAsType(source, R.id.iv_add_shelf_new, "field 'ivAddShelfNew'", ImageView.class);
        target.tvAddShelfNew = Utils.findRequiredViewAsType(source, R.id.tv_add_shelf_new, "field 'tvAddShelfNew'", TextView.class);
        // Like the row above, this one is both stored and clickable; its text and icon children
        // are bound on their own as TextView and ImageView.
        view = Utils.findRequiredView(source, R.id.rv_add_shelf_new, "field 'rvAddShelfNew' and method 'onClick'");
        target.rvAddShelfNew = Utils.castView(view, R.id.rv_add_shelf_new, "field 'rvAddShelfNew'", RelativeLayout.class);
        rvAddShelfNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDescDetailNew = Utils.findRequiredViewAsType(source, R.id.tv_desc_detail_new, "field 'tvDescDetailNew'", TextView.class);
        target.ivWholeBuyNew = Utils.findRequiredViewAsType(source, R.id.iv_whole_buy_new, "field 'ivWholeBuyNew'", ImageView.class);
        // The image is cast to ImageView and also kept in ivHeadCollectionView, so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_head_collection, "field 'ivHeadCollection' and method 'onClick'");
        target.ivHeadCollection = Utils.castView(view, R.id.iv_head_collection, "field 'ivHeadCollection'", ImageView.class);
        ivHeadCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivActBanner is typed as the Banner widget, so the layout must use that view class for
        // this id.
        target.ivActBanner = Utils.findRequiredViewAsType(source, R.id.iv_act_banner, "field 'ivActBanner'", Banner.class);
        target.recyclerHotComments = Utils.findRequiredViewAsType(source, R.id.recycler_hot_comments, "field 'recyclerHotComments'", RecyclerView.class);
        target.recyclerThirdComments = Utils.findRequiredViewAsType(source, R.id.recycler_third_comments, "field 'recyclerThirdComments'", RecyclerView.class);
        target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.tv_reward_count, "field 'tvRewardCount'", TextView.class);
        target.tvFlowerCount = Utils.findRequiredViewAsType(source, R.id.tv_flower_count, "field 'tvFlowerCount'", TextView.class);
        target.redPacketPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_point, "field 'redPacketPoint'", ImageView.class);
        // mWriteComments is stored as the raw View without a cast, unlike the other clickable
        // fields, which get a concrete type.
        view = Utils.findRequiredView(source, R.id.tv_write_comments, "field 'mWriteComments' and method 'onClick'");
        target.mWriteComments = view;
        tvWriteCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvReadNowNew = Utils.findRequiredViewAsType(source, R.id.tv_free_read_new, "field 'tvReadNowNew'", TextView.class);
        target.ivReadNowNew = Utils.findRequiredViewAsType(source, R.id.iv_free_read_new, "field 'ivReadNowNew'", ImageView.class);
        // rvReadNowNew is bound from the id rv_free_read_new, and its holder here,
        // rvFreeReadNewView, is named after the id rather than the field.
        view = Utils.findRequiredView(source, R.id.rv_free_read_new, "field 'rvReadNowNew' and method 'onClick'");
        target.rvReadNowNew = Utils.castView(view, R.id.rv_free_read_new, "field 'rvReadNowNew'", RelativeLayout.class);
        rvFreeReadNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The empty-state layout is clickable too, so taps on it reach onClick just like the
        // buttons; the layout must declare it as an EmptyLayout.
        view = Utils.findRequiredView(source, R.id.emptyLayout_book_datail, "field 'mEmptyLayout' and method 'onClick'");
        target.mEmptyLayout = Utils.castView(view, R.id.emptyLayout_book_datail, "field 'mEmptyLayout'", EmptyLayout.class);
        emptyLayoutBookDatailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views are stored without a cast, as is ivNoCommentd below.
        target.scroll = Utils.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.detailFootTabThree = Utils.findRequiredView(source, R.id.detail_foot_tab_three, "field 'detailFootTabThree'");
        target.detailFootTab = Utils.findRequiredView(source, R.id.detail_foot_tab, "field 'detailFootTab'");
        target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
        target.rlDetailHotComment = Utils.findRequiredViewAsType(source, R.id.rl_detail_hot_comment, "field 'rlDetailHotComment'", RelativeLayout.class);
        target.ivNoCommentd = Utils.findRequiredView(source, R.id.iv_no_commentd, "field 'ivNoCommentd'");
        view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'mAllComments' and method 'onClick'");
        target.mAllComments = Utils.castView(view, R.id.tv_all_comments, "field 'mAllComments'", TextView.class);
        tvAllCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // textUp is a TextView bound from the id iv_text_open; the iv prefix does not mean an
        // image view here.
        target.textUp = Utils.findRequiredViewAsType(source, R.id.iv_text_open, "field 'textUp'", TextView.class);
        // Bound from refresh_third_comments and typed as SmartRefreshLayout, so the layout must
        // use that class.
        target.mRefreshComments = Utils.findRequiredViewAsType(source, R.id.refresh_third_comments, "field 'mRefreshComments'", SmartRefreshLayout.class);
        // Clickable and stored as a TextView, like tvChange below.
        view = Utils.findRequiredView(source, R.id.tv_add_shelf, "field 'tvAddShelf' and method 'onClick'");
        target.tvAddShelf = Utils.castView(view, R.id.tv_add_shelf, "field 'tvAddShelf'", TextView.class);
        tvAddShelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        tvChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvLikeOther = Utils.findRequiredViewAsType(source, R.id.tv_like_other, "field 'tvLikeOther'", TextView.class);
        // From here on, nine views get a listener only; the activity keeps no field for them, so
        // each holder here is the only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.lin_book_info, "method 'onClick'");
        linBookInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id appears only in the description string "method 'onClick'", so an error message
        // for it names no field.
        view = Utils.findRequiredView(source, R.id.rl_flower, "method 'onClick'");
        rlFlowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_reward, "method 'onClick'");
        rlRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_red_packet, "method 'onClick'");
        rlRedPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_write_hot_comments, "method 'onClick'");
        tvWriteHotCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read, "method 'onClick'");
        tvReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head_back, "method 'onClick'");
        ivHeadBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last binding; a new clickable view needs a holder field, a listener here and
        // matching lines in unbind.
        view = Utils.findRequiredView(source, R.id.detail_center_catalog, "method 'onClick'");
        detailCenterCatalogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookDetailsActivity target = this.target;
        // Guards against a second call, which would otherwise fail on holders that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so even if a later line throws, the guard above still marks
        // the binding as cleared.
        this.target = null;

        // Each of the 48 fields set in the constructor goes back to null, so none of the fields
        // bound here keeps a view.
        target.rlRootView = null;
        target.mBookDetailRl = null;
        target.ivBackground = null;
        target.mCoverImg = null;
        target.mTitleTv = null;
        target.mAuthorTv = null;
        target.mBookStateTv = null;
        target.mCollectionTv = null;
        target.mBookIsOver = null;
        target.mCategoryNumTv = null;
        target.mShortInfoTv = null;
        target.recyclerLabels = null;
        target.mAuthorOtherTv = null;
        target.mAuthorRecycler = null;
        target.tvHotComments = null;
        target.mLikeRecycler = null;
        target.vBackground = null;
        target.rvWholeBuyNew = null;
        target.tvWholeBuyNew = null;
        target.ivAddShelfNew = null;
        target.tvAddShelfNew = null;
        target.rvAddShelfNew = null;
        target.tvDescDetailNew = null;
        target.ivWholeBuyNew = null;
        target.ivHeadCollection = null;
        target.ivActBanner = null;
        target.recyclerHotComments = null;
        target.recyclerThirdComments = null;
        target.tvRewardCount = null;
        target.tvFlowerCount = null;
        target.redPacketPoint = null;
        target.mWriteComments = null;
        target.tvReadNowNew = null;
        target.ivReadNowNew = null;
        target.rvReadNowNew = null;
        target.mEmptyLayout = null;
        target.scroll = null;
        target.detailFootTabThree = null;
        target.detailFootTab = null;
        target.tvComments = null;
        target.rlDetailHotComment = null;
        target.ivNoCommentd = null;
        target.mAllComments = null;
        target.textUp = null;
        target.mRefreshComments = null;
        target.tvAddShelf = null;
        target.tvChange = null;
        target.tvLikeOther = null;

        // The listener views are detached in a different order from the one used to bind them; the
        // order does not matter, only that all nineteen are covered.
        linBookInfoView.setOnClickListener(null);
        linBookInfoView = null;
        rlFlowerView.setOnClickListener(null);
        rlFlowerView = null;
        rlRewardView.setOnClickListener(null);
        rlRewardView = null;
        tvAllCommentsView.setOnClickListener(null);
        tvAllCommentsView = null;
        rlRedPacketView.setOnClickListener(null);
        rlRedPacketView = null;
        tvWriteCommentsView.setOnClickListener(null);
        tvWriteCommentsView = null;
        tvWriteHotCommentsView.setOnClickListener(null);
        tvWriteHotCommentsView = null;
        emptyLayoutBookDatailView.setOnClickListener(null);
        emptyLayoutBookDatailView = null;
        rvWholeBuyNewView.setOnClickListener(null);
        rvWholeBuyNewView = null;
        tvAddShelfView.setOnClickListener(null);
        tvAddShelfView = null;
        ivHeadCollectionView.setOnClickListener(null);
        ivHeadCollectionView = null;
        rvFreeReadNewView.setOnClickListener(null);
        rvFreeReadNewView = null;
        tvReadView.setOnClickListener(null);
        tvReadView = null;
        ivHeadBackView.setOnClickListener(null);
        ivHeadBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        detailCenterCatalogView.setOnClickListener(null);
        detailCenterCatalogView = null;
        ivBookpicView.setOnClickListener(null);
        ivBookpicView = null;
        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
        rvAddShelfNewView.setOnClickListener(null);
        rvAddShelfNewView = null;
    }
}
