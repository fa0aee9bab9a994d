/*
 * Lists book search results and can place one extra header card for a single book before them. The
 * header is not part of the list data. getItemCount adds one slot, getItemViewType reports a
 * separate type for position 0, and onBindViewHolder shifts list rows down by one so each row
 * still reads its own data index. Both holders let the user add the book to or remove it from the
 * shelf. The click flips the local state and the bean at once and sends the request. A per-holder
 * observer then shows the result, posts an EventBus message on success and flips the state back on
 * error.
 */
package com.elneza.reader.lemengreader.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookCategoryActivity;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.ReadActivity;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.CollBookBean;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.LabelUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.elneza.reader.lemengreader.widget.GridSpacingItemDecoration;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAdapter extends BaseListAdapter<BookItemBean> {

    /**
     * While false the adapter counts and binds exactly like the base list; headerBook stays stored
     * even after removeHeader.
     */
    private boolean hasHeader = false;
    /**
     * Position 0 reports this type only while a header is shown, and createViewHolder checks for
     * it to build the header card.
     */
    private int headerViewType = 1001;
    private BookItemBean headerBook;

    @Override
    public int getItemCount() {
        if (hasHeader) {
            // One extra slot for the header: 5 results with a header give 6 items.
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return headerViewType;
        }
        return super.getItemViewType(position);
    }

    /**
     * Neither setHeader nor removeHeader refreshes the list, so the item count and positions
     * change only after the adapter is notified.
     */
    public void setHeader(BookItemBean headerBook) {
        this.headerBook = headerBook;
        hasHeader = true;
    }

    public void removeHeader() {
        hasHeader = false;
    }

    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        if (viewType == headerViewType) {
            return new HeaderViewHolder();
        }
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast expects every holder to be the base adapter's BaseViewHolder, whose inner
        // IViewHolder tells a list row from the header.
        IViewHolder holder1 = ((BaseViewHolder) holder).viewHolder;
        if (hasHeader) {
            // With a header shown, screen position 3 holds data index 2, so list rows are bound
            // with position - 1. The header is bound directly with headerBook instead of list
            // data.
            if (holder1 instanceof ViewHolder) {
                super.onBindViewHolder(holder, position - 1);
            } else {
                ((HeaderViewHolder) holder1).bindData(headerBook, position);
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public class ViewHolder extends ViewHolderImpl<BookItemBean> {

        @BindView(R.id.iv_cover)
        ImageView mCover;
        @BindView(R.id.tv_title)
        TextView mTitleTv;
        @BindView(R.id.tv_author)
        TextView mAuthorTv;
        @BindView(R.id.tv_content)
        TextView mDesTv;
        @BindView(R.id.img_add_to_shelf)
        ImageView imgAddToShelf;
        @BindView(R.id.recycler_labels)
        RecyclerView recyclerLabels;
        @BindView(R.id.iv_shadow)
        ImageView ivShadow;
        @BindView(R.id.split_line)
        View splitLine;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.simple_show)
        RelativeLayout simpleShow;

        /**
         * 1 means the book is on the shelf. The click flips it before the server answers, and
         * onError flips it back.
         */
        private int shelveState;
        /**
         * Stored per bind so the click handler sends the id of the book this holder shows now, not
         * one from before recycling.
         */
        private String bookId;
        /**
         * Reused for every bind; LabelUtils.splitLabels fills it from the tag before the labels
         * are set up.
         */
        private List<String> labels;
        /**
         * Built once per holder and shared by the add and remove calls, so it reads shelveState to
         * know which of the two just happened.
         */
        private SingleObserver<EditReplayEntity> replyObserver;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
            labels = new ArrayList<>();
            // Added once in initViews rather than in bindData, so rebinding a recycled row does
            // not stack more spacing decorations.
            recyclerLabels.addItemDecoration(new GridSpacingItemDecoration(3, 3));
            replyObserver = new SingleObserver<EditReplayEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(EditReplayEntity editReplayEntity) {
                    // Only a non-null reply whose data has busCode "0" counts as success; anything
                    // else shows the error toast.
                    if (editReplayEntity != null && editReplayEntity.getData() != null
                            && "0".equals(editReplayEntity.getData().getBusCode())) {
                        // Posted only after a confirmed change, so EventBus subscribers hear of
                        // shelf changes.
                        EventBus.getDefault().post(new EventBusMessage(2003));
                        // The click already flipped shelveState, so 1 here means the book was just
                        // added and the collected icon is shown.
                        if (shelveState == 1) {
                            ToastUtil.showToast("已加入书架");
                            imgAddToShelf.setImageResource(R.drawable.shelfcollect);
                        } else {
                            ToastUtil.showToast("已移出书架");
                            imgAddToShelf.setImageResource(R.drawable.intoshelf);
                        }
                    } else {
                        ToastUtil.showToast("出错了");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Undoes the click's early flip, for example turning a failed add from 1 back
                    // to 0. The bean is reset separately by doOnError on the request.
                    shelveState = shelveState == 1 ? 0 : 1;
                    ToastUtil.showToast("出错了");
                }
            };
        }

        @Override
        public void bindData(final BookItemBean bean, int pos) {
            simpleShow.setVisibility(View.VISIBLE);
            ivShadow.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
            bookId = bean.getBookId();
            mTitleTv.setText(bean.getTitle());
            ImageUtils.loadImage(getContext(), bean.getCover(), mCover);
            mDesTv.setText(bean.getDesc());
            mAuthorTv.setText(bean.getAuthor());
            // An empty tag hides the labels, so a recycled row shows no previous book's labels.
            recyclerLabels.setVisibility(StringUtils.isBlank(bean.getTag()) ? View.INVISIBLE : View.VISIBLE);
            if (!StringUtils.isBlank(bean.getTag())) {
                LabelUtils.splitLabels(labels, bean.getTag(), 3);
                LabelUtils.setupLabels(getContext(), recyclerLabels, labels, labels.size(), 3);
            }

            // Read from the bean on each bind, so a recycled holder starts from this book's state.
            shelveState = bean.getIsShelve();//目前是否在书架的状态
            int state = shelveState == 1 ? R.drawable.shelfcollect : R.drawable.intoshelf;
            imgAddToShelf.setVisibility(View.VISIBLE);
            imgAddToShelf.setImageResource(state);
            // Each bind sets a new listener that replaces the old one; it captures this bean so
            // the bean's isShelve follows each toggle.
            imgAddToShelf.setOnClickListener(view -> {
                if (shelveState == 1) {
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread for the UI updates. On failure the bean is set back to 1 first, and
                    // then onError flips shelveState.
                    RetrofitHelper.getBookService().removeFromShelf(bookId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(e -> bean.setIsShelve(1))
                            .subscribe(replyObserver);
                    // The result is posted to the main thread, which is running this handler, so
                    // the observer always sees this flipped value.
                    shelveState = 0;
                } else {
                    RetrofitHelper.getBookService().addToShelf(bookId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(e -> bean.setIsShelve(0))
                            .subscribe(replyObserver);
                    shelveState = 1;
                }
                // Stores the new state in the bean, so a rebind before the reply already shows the
                // toggled icon.
                bean.setIsShelve(shelveState);
            });
            // A searchLine of 1 shows the separator line for this row; any other value hides it.
            if(bean.getSearchLine() == 1){
                line.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.GONE);
            }

        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_book_search;
        }
    }

    public class HeaderViewHolder extends ViewHolderImpl<BookItemBean> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_bookpic)
        ImageView ivBookPic;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.recycler_top_labels)
        RecyclerView recyclerTopLabels;
        @BindView(R.id.simple_show_first)
        RelativeLayout simpleShowFirst;

        @BindView(R.id.tv_start_read)
        TextView tvStartRead;
        @BindView(R.id.tv_read_list)
        TextView tvReadList;
        @BindView(R.id.tv_into_shelf)
        TextView tvIntoShelf;

        private SingleObserver<EditReplayEntity> replyObserver;
        private List<String> topLabels;
        /**
         * Boolean form of shelveState for the header; the click flips it before the server
         * replies.
         */
        private boolean isInShelf;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
            topLabels = new ArrayList<>();
            recyclerTopLabels.addItemDecoration(new GridSpacingItemDecoration(3, 3));
            // Works like the list row observer, but shows the shelf state as button text instead
            // of an icon.
            replyObserver = new SingleObserver<EditReplayEntity>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(EditReplayEntity editReplayEntity) {
                    if (editReplayEntity != null && editReplayEntity.getData() != null
                            && "0".equals(editReplayEntity.getData().getBusCode())) {
                        EventBus.getDefault().post(new EventBusMessage(2003));
                        // isInShelf was flipped by the click, so true here means the book was just
                        // added.
                        if (isInShelf) {
                            ToastUtil.showToast("已加入书架");
                            tvIntoShelf.setText(R.string.string_bookcollection);

                        } else {
                            ToastUtil.showToast("已移出书架");
                            tvIntoShelf.setText(R.string.string_bookintoshelf);
                        }
                    } else {
                        ToastUtil.showToast("出错了");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Reverts the click's early toggle; the bean itself is restored by doOnError
                    // on the request.
                    isInShelf = !isInShelf;
                    ToastUtil.showToast("出错了");
                }
            };
        }

        @Override
        public void bindData(BookItemBean data, int pos) {
            tvTitle.setText(data.getTitle());
            Glide.with(getContext()).load(data.getCover()).into(ivBookPic);
            tvAuthor.setText(data.getAuthor());
            tvContent.setText(data.getDesc());
            // Only an isShelve of exactly 1 counts as on the shelf.
            isInShelf = data.getIsShelve() == 1;
            if (isInShelf) {
                tvIntoShelf.setText(R.string.string_bookcollection);
            } else {
                tvIntoShelf.setText(R.string.string_bookintoshelf);
            }
            // Labels are refreshed only for a non-blank tag; a blank tag leaves recyclerTopLabels
            // as it was.
            if (!"".equals(StringUtils.emptyIfBlank(data.getTag()))) {
                LabelUtils.splitLabels(topLabels, data.getTag(), 3);
                LabelUtils.setupLabels(getContext(), recyclerTopLabels, topLabels, topLabels.size(), 3);
            }
            // Listeners are bound after isInShelf is set, so they start from this bean's shelf
            // state.
            bindClickListeners(data);
        }
        void bindClickListeners(final BookItemBean data){
            simpleShowFirst.setOnClickListener(v -> {
                // Opens the book details screen with the book id under "book_id".
                startActivity(BookDetailsActivity.class, "book_id", data.getBookId());
            });
            tvStartRead.setOnClickListener(v -> {
                if (data != null) {
                    CollBookBean collBookBean = new CollBookBean();
                    collBookBean.set_id(data.getBookId());
                    collBookBean.setAuthor(data.getAuthor());
                    collBookBean.setCover(data.getCover());
                    collBookBean.setTitle(data.getTitle());
                    collBookBean.setShortIntro(data.getDesc());
                    // An isEnd of 1 marks a finished book, so the reader is told it no longer
                    // updates; any other value means it still updates.
                    if (data.getIsEnd() == 1) {
                        collBookBean.setIsUpdate(false);
                    } else {
                        collBookBean.setIsUpdate(true);
                    }
                    ReadActivity.launch(getContext(), collBookBean, false, data.getTag());
                }
            });
            tvReadList.setOnClickListener(v->{
                Intent intent = new Intent(getContext(), BookCategoryActivity.class);
                intent.putExtra("book_id", data.getBookId());
                // Sends the current isInShelf, so the chapter list reflects any toggle already
                // made on this card.
                intent.putExtra("is_shelve", isInShelf);
                // Same isEnd rule as the read button: 1 sends is_update false, anything else true.
                if (data.getIsEnd() == 1) {
                    intent.putExtra("is_update", false);
                } else {
                    intent.putExtra("is_update", true);
                }
                intent.putExtra("tag_book_list", data.getTag());
                getContext().startActivity(intent);
            });
            // Like the list rows, the data bean's isShelve is updated too, so a rebind shows the
            // new state.
            tvIntoShelf.setOnClickListener(v -> {
                // The request is sent first and the flag flips at once. On failure doOnError
                // resets the bean and onError flips isInShelf back.
                if (isInShelf) {
                    RetrofitHelper.getBookService().removeFromShelf(data.getBookId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(e -> data.setIsShelve(1))
                            .subscribe(replyObserver);
                    isInShelf = false;
                } else {
                    RetrofitHelper.getBookService().addToShelf(data.getBookId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(e -> data.setIsShelve(0))
                            .subscribe(replyObserver);
                    isInShelf = true;
                }
                data.setIsShelve(isInShelf ? 1 : 0);
            });
        }

        @Override
        protected int getLayoutId() {
            return R.layout.layout_accurate_search;
        }
    }
}
