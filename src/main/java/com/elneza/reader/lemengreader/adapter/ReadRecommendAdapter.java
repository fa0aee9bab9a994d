/*
 * Shows recommended books, each row with a label that adds the book to the shelf or removes it. A
 * tap flips the row's shelveState and the item's flag at once and sends the matching request on an
 * IO thread. The reply comes back on the main thread to the single observer each holder creates in
 * initViews. On success an event is posted and the label is redrawn from the already flipped
 * state. On an error or a bus code other than "0", the flip is undone on the holder and on the
 * item bound last.
 */
package com.elneza.reader.lemengreader.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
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

import org.greenrobot.eventbus.EventBus;

public class ReadRecommendAdapter extends BaseListAdapter<BookItemBean> {

    @Override
    protected IViewHolder<BookItemBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<BookItemBean> {

        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_book_desc)
        TextView mDesc;
        @BindView(R.id.tv_people_number)
        TextView mPeopleNumber;
        @BindView(R.id.iv_cover)
        ImageView mCover;
        @BindView(R.id.tv_add_to_shelf_center)
        TextView tvAddToShelfCenter;
        /**
         * Created once per holder and shared by add and remove calls, so every reply is judged
         * against whatever shelveState holds when it arrives.
         */
        private SingleObserver<EditReplayEntity> observer;
        /**
         * 1 means on the shelf; any other value is treated as off the shelf.
         */
        private int shelveState;
        /**
         * The item currently bound to this holder.
         */
        private BookItemBean boundItem;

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
                    revertShelveState();
                    ToastUtil.showToast("出错了");
                }

                public void handleResponse(EditReplayEntity value) {
                    // Success needs a non-null body, non-null data and a bus code of "0"; anything
                    // else counts as failure.
                    if (value != null
                            && value.getData() != null
                            && value.getData().getBusCode().equals("0")) {
                        EventBus.getDefault()
                                .post(new EventBusMessage(2003));
                        String add = "";
                        // The label changes only here, after the server agrees. shelveState was
                        // already flipped at click time, so a book tapped at state 0 now has 1 and
                        // the label switches to the on-shelf text.
                        if (shelveState == 1) {
                            add = "已在书架";
                        } else {
                            add = "加入书架";
                        }

                        tvAddToShelfCenter.setText(add);
                    } else {
                        revertShelveState();
                        ToastUtil.showToast("出错了");
                    }
                }
            };
        }

        @Override
        public void bindData(final BookItemBean data, int pos) {
            // Read once per bind for the click lambda, so a tap acts on the book this row was last
            // bound to.
            final String bookId = data.getBookId();
            mTitle.setText(data.getTitle());
            mDesc.setText(data.getDesc());
            mPeopleNumber.setText(data.getCollectNum() + "人在读");
            ImageUtils.loadImage(getContext(), data.getCover(), mCover);
            shelveState = data.getIsShelve();
            boundItem = data;
            String add = "";
            if (shelveState == 1) {
                add = "已在书架";
            } else {
                add = "加入书架";
            }
            tvAddToShelfCenter.setText(add);
            // A new listener is set on every bind, replacing the one left from the row's previous
            // item.
            tvAddToShelfCenter.setOnClickListener(v -> {
                // With a blank id no request is sent and the state is not flipped, but it is still
                // written back below.
                if (!StringUtils.isBlank(bookId)) {
                    if (shelveState == 1) {
                        removeFromShelf(bookId);
                        // The state flips right away, before the server answers. A failed call
                        // flips it back on the holder and the item.
                        shelveState = 0;
                    } else {
                        addToShelf(bookId);
                        shelveState = 1;
                    }
                }
                // Writes the state into the item so a later rebind of this row shows it.
                data.setIsShelve(shelveState);
            });
        }

        private void addToShelf(String bookId) {
            // The request runs on an IO thread and the reply is delivered on the main thread,
            // where the observer may touch views.
            RetrofitHelper.getBookService()
                    .addToShelf(bookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        private void removeFromShelf(String bookId) {
            RetrofitHelper.getBookService()
                    .removeFromShelf(bookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        private void revertShelveState() {
            // Toggles between 1 and 0 and stores the result on the bound item. For example, a book
            // at 1 that is tapped goes to 0, and if the call fails it goes back to 1.
            shelveState = shelveState == 1 ? 0 : 1;
            if (boundItem != null) {
                boundItem.setIsShelve(shelveState);
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_read_recommend;
        }
    }
}
