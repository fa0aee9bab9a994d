/*
 * Shows books for one of two topics, chosen by the category string passed to the constructor.
 * bindData sets the title, then switches on that string. The "限时免费" branch shows a crossed-out
 * price and the time-limit label when the price is positive. The "折扣好书" branch shows the price and
 * either a grey bought marker or a discount button. The button opens WholeBuyDialog with the coin
 * balance read at click time. Any other category only shows a toast on each bind. The coin balance
 * field belongs to the adapter, so every holder writes to the same field.
 */
package com.elneza.reader.lemengreader.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.BookFreeEntity;
import com.elneza.reader.lemengreader.dialog.WholeBuyDialog;
import com.elneza.reader.lemengreader.utils.ImageUtils;
import com.elneza.reader.lemengreader.utils.SharedPreUtils;
import com.elneza.reader.lemengreader.utils.StringUtils;
import com.elneza.reader.lemengreader.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 免费和折扣列表页面
 */
public class BookFreeAdapter extends BaseListAdapter<BookFreeEntity.DataBean.FreeListBean.BookListBean> {

    /**
     * Written on each discount click from the "remain_coin" preference, defaulting to 0, and then
     * passed to the dialog.
     */
    private int remainCoin = 0;
    /**
     * Must equal one of the two case labels exactly; otherwise each bound row sets only its title
     * and raises a toast.
     */
    private String category;


    public BookFreeAdapter(String category) {
        this.category = category;
    }

    @Override
    protected IViewHolder<BookFreeEntity.DataBean.FreeListBean.BookListBean> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    /**
     * Only defers to the base implementation.
     */
    @Override
    protected void onBindItemView(View holder, int pos) {
        super.onBindItemView(holder, pos);
    }

    public class ViewHolder extends ViewHolderImpl<BookFreeEntity.DataBean.FreeListBean.BookListBean> {
        @BindView(R.id.iv_book_free_item_image)
        ImageView bookCover;
        @BindView(R.id.tv_book_free_item_title)
        TextView bookTitle;
        @BindView(R.id.tv_book_free_item_price)
        TextView bookPrice;
        @BindView(R.id.tv_book_free_item_time_limit)
        TextView timeLimit;
        @BindView(R.id.tv_book_free_item_discount)
        TextView disCountBuy;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(BookFreeEntity.DataBean.FreeListBean.BookListBean item, int pos) {

            // A null item leaves the row showing whatever it held before.
            if (item != null) {
                bookTitle.setText(item.getTitle());
                switch (category) {
                    case "限时免费":
                        // Blank covers are turned into an empty string before loading; the image
                        // is sized 172 by 228.
                        ImageUtils.loadImageResized(getContext(),  StringUtils.emptyIfBlank(item.getCover()),
                                bookCover, 172, 228);
                        if (item.getPrice() > 0) {
                            // The price fills the %s, so a price of 30 shows as "30书币".
                            bookPrice.setText(String.format("%s书币", item.getPrice()));
                            // setFlags replaces the paint's flags with the strike-through flag
                            // alone, so the price is drawn crossed out.
                            bookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            bookPrice.setVisibility(View.VISIBLE);
                            timeLimit.setVisibility(View.VISIBLE);
                        } else {
                            bookPrice.setVisibility(View.GONE);
                            timeLimit.setVisibility(View.GONE);
                        }
                        break;
                    case "折扣好书":
                        ImageUtils.loadImageResized(getContext(),  StringUtils.emptyIfBlank(item.getCover()),
                                bookCover, 172, 228);
                        if (item.getPrice() > 0) {
                            bookPrice.setText(String.format("%s书币", item.getPrice()));
                            bookPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            bookPrice.setVisibility(View.VISIBLE);
                            timeLimit.setVisibility(View.GONE);
                            // Bought books show a grey marker with no click action, so a reused
                            // row drops any listener set earlier.
                            if (item.getBuy()) {
                                disCountBuy.setOnClickListener(null);
                                disCountBuy.setText(getContext().getResources().getString(R.string.already_buy));
                                disCountBuy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray));
                                disCountBuy.setVisibility(View.VISIBLE);
                            } else {
                                // The button shows only when discount / 10 is positive, and that
                                // quotient is the figure in the label. For an integer discount of
                                // 80 the label reads "8折促销", while anything under 10 hides the
                                // button. The dialog receives the full discount value.
                                if (item.getDiscount() / 10 > 0) {
                                    disCountBuy.setText(String.format("%s折促销", item.getDiscount() / 10));
                                    disCountBuy.setBackground(getContext().getResources().getDrawable(R.drawable.bg_ff58a3));
                                    disCountBuy.setVisibility(View.VISIBLE);
                                    // The listener captures this row's item, so a reused row gets
                                    // a new listener on each bind. It logs an analytics event with
                                    // the book title and reads the balance only when clicked.
                                    disCountBuy.setOnClickListener(v -> {
                                        MobclickAgent.onEvent(getContext(), "discount_module_discount_buy_buttom", item.getTitle());
                                        remainCoin = SharedPreUtils.getInstance().getInt("remain_coin", 0);
                                        // The dialog gets the discount, the price, the balance
                                        // just read and the book id.
                                        new WholeBuyDialog(getContext(), item.getDiscount(), item.getPrice(), remainCoin, item.getBookId()).show();
                                    });
                                } else {
                                    disCountBuy.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A price of zero or less hides the price, the time-limit label and
                            // the button together.
                            bookPrice.setVisibility(View.GONE);
                            timeLimit.setVisibility(View.GONE);
                            disCountBuy.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        // Reached for any topic name other than the two cases.
                        ToastUtil.showToast("专题名异常");
                }

            }

        }

        @Override
        protected int getLayoutId() {
            return R.layout.book_free_item;
        }
    }
}
