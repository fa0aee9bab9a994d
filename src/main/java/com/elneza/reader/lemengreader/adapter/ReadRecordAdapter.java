/*
 * Lists reading records in two modes. Outside edit mode, each row's shelf icon toggles the book on
 * or off the shelf through a request whose reply, on the main thread, updates the icon and posts
 * an event. In edit mode the icon does nothing, and taps on rows build up selectedPositions, which
 * rows use to show a check instead of an empty circle. Switching modes redraws every row, and the
 * selection list is shared by reference with whoever sets or reads it.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookItemBean;
import com.elneza.reader.lemengreader.bean.EditReplayEntity;
import com.elneza.reader.lemengreader.bean.EventBusMessage;
import com.elneza.reader.lemengreader.network.RetrofitHelper;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReadRecordAdapter extends BaseListAdapter<BookItemBean> {
    private boolean editMode                = false;
    /**
     * Holds list positions, not items, so the entries point at other rows once the list's order or
     * length changes.
     */
    private List<Integer>        selectedPositions;

    {
        // Starts empty so binds and clicks can call contains before any list is supplied.
        selectedPositions = new ArrayList<>();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();

    }

    public void setSelectedPositions(List<Integer> selectedPositions) {
        // Keeps the caller's list itself and requests no redraw, so the marks change on the next
        // bind.
        this.selectedPositions = selectedPositions;
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder readRecordHolder =
                (ViewHolder) ((BaseViewHolder) holder).viewHolder;
        // Acts only in edit mode: bindData has set the empty circle, and showChecked swaps it for
        // the check image.
        if (selectedPositions.contains(position) && editMode) {
            readRecordHolder.showChecked();
        }
    }

    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // A selected position is removed even outside edit mode, while new positions are added
        // only in edit mode.
        if (selectedPositions.contains(position)) {
            // The cast makes remove take a value, not an index. With the list [4] and a tap on row
            // 4, an int remove(4) would look for index 4 and throw, while the Integer form removes
            // the entry 4.
            selectedPositions.remove((Integer) position);
        } else if (editMode) {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends ViewHolderImpl<BookItemBean> {

        @BindView(R.id.iv_cover)
        ImageView mCover;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_author)
        TextView mAuthor;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.img_add_to_shelf_center)
        ImageView imgAddToShelfCenter;
        @BindView(R.id.choice)
        ImageView choice;

        private SingleObserver<EditReplayEntity> observer;
        private String                   bookId;
        private int                      shelveState;
        private BookItemBean             itemData;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
            observer = new SingleObserver<EditReplayEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(EditReplayEntity value) {
                    handleResponse(value);

                }

                @Override
                public void onError(Throwable e) {
                    // A failed call undoes the flip made at click time on the holder and on the
                    // item. The icon was not changed at click time, so it stays as it was.
                    shelveState = shelveState == 1 ? 0 : 1;
                    if (itemData != null) {
                        itemData.setIsShelve(shelveState);
                    }
                    ToastUtil.showToast("出错了");
                }

                public void handleResponse(EditReplayEntity value) {
                    if (value != null
                            && value.getData() != null
                            && value.getData().getBusCode().equals("0")) {
                        EventBus.getDefault()
                                .post(new EventBusMessage(2003));
                        // The icon and toast follow the state already flipped at click time.
                        if (shelveState == 1) {
                            ToastUtil.showToast("已加入书架");
                            imgAddToShelfCenter.setImageResource(R.drawable.shelfcollect);
                        } else {
                            ToastUtil.showToast("已移出书架");
                            imgAddToShelfCenter.setImageResource(R.drawable.intoshelf);
                        }

                    } else {
                        // A reply that is not a success only shows the toast; shelveState and the
                        // item keep the flipped value.
                        ToastUtil.showToast("出错了");
                    }
                }
            };
        }

        @Override
        public void bindData(BookItemBean data, int pos) {
            // Kept so onError can write the restored state back to this item.
            itemData = data;
            bookId = data.getBookId();
            mTitle.setText(data.getTitle());
            mAuthor.setText(data.getAuthor());
            mTime.setText(data.getReadTime());
            ImageUtils.loadImage(getContext(), data.getCover(), mCover);
            shelveState = data.getIsShelve();
            int add = 0;
            if (shelveState == 1) {
                add = R.drawable.shelfcollect;
            } else {
                add = R.drawable.intoshelf;
            }
            imgAddToShelfCenter.setImageResource(add);
            imgAddToShelfCenter.setOnClickListener(v -> {
                // In edit mode neither branch runs, so a tap only writes the unchanged state back.
                // Removing has no book-id check, while adding needs a non-blank id.
                if (shelveState == 1 && !editMode) {
                    removeFromShelf();
                    shelveState = 0;
                } else if (!StringUtils.isBlank(bookId) && !editMode) {
                    addToShelf();
                    shelveState = 1;
                }
                data.setIsShelve(shelveState);
            });
            // Every bind resets the mark to the empty circle, so a recycled row loses an earlier
            // check unless onBindViewHolder applies it again.
            if (editMode) {
                choice.setVisibility(View.VISIBLE);
                choice.setImageResource(R.drawable.circle);
            } else {
                choice.setVisibility(View.GONE);
            }

        }

        void showChecked() {
            choice.setImageResource(R.drawable.choice);
        }

        /**
         * Uses the bookId field from the latest bindData call.
         */
        private void addToShelf() {
            RetrofitHelper.getBookService()
                    .addToShelf(bookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        private void removeFromShelf() {
            RetrofitHelper.getBookService()
                    .removeFromShelf(bookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_read_record;
        }
    }
}
