/*
 * Renders comment replies as single styled lines. Each row's ViewHolder inflates item_easy and
 * binds tv_easy; in bindData it builds a SpannableString from a CommentsReplyBean. The text is
 * either "nick : content" or "nick 回复 parentNick : content", with the R.string.author label
 * inserted after whichever nick has the author flag. Offsets computed from the nick lengths decide
 * which ranges get color, badge, superscript and size spans.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.CommentsReplyBean;
import com.elneza.reader.lemengreader.widget.RoundBackgroundColorSpan;

public class EasyTextAdapter extends BaseListAdapter<CommentsReplyBean> {

    @Override
    protected IViewHolder<CommentsReplyBean> createViewHolder(int viewType) {
        return new EasyTextAdapter.ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<CommentsReplyBean> {

        @BindView(R.id.tv_easy)
        TextView tvEasy;

        @Override
        protected int getLayoutId() {
            return R.layout.item_easy;
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(CommentsReplyBean value, int pos) {
            SpannableString spannableString = null;
            // The single-nick form is used when the parent nick is null, empty or equal to the
            // replier's nick; getRepUNick must be non-null here, or the equals call throws.
            if (value.getpRepUNick() == null || "".equals(value.getpRepUNick()) || value.getRepUNick().equals(value.getpRepUNick())) {
                if (value.getRepAuthor()) {
                    spannableString = new SpannableString(value.getRepUNick() + getContext().getString(R.string.author) + " : " + value.getContent());
                    // The badge and size spans cover the two characters that follow the nick,
                    // where the author label begins; for nick "Ann", start is 3 and end is 5.
                    int start = value.getRepUNick().length();
                    int end = start + 2;
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.wordcolor)), 0, start, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RoundBackgroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent), ContextCompat.getColor(getContext(), R.color.white)), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.6f), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // This colors end+1 up to end+3, which is 6 to 8 for "Ann".
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.wordcolor)), end + 1, end + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    spannableString = new SpannableString(value.getRepUNick() + " : " + value.getContent());
                    // Adding 2 stretches the color over the nick, the space and the colon; "Ann"
                    // gives 5, so "Ann :" is colored.
                    int start = 2 + value.getRepUNick().length();
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.wordcolor)), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (value.getRepAuthor()) {
                    spannableString = new SpannableString(value.getRepUNick() + getContext().getString(R.string.author) + " 回复 " + value.getpRepUNick() + " : " + value.getContent());

                    // The nick plus one space ends at start, and the author label begins at last,
                    // right after the nick; for "Ann", start is 4 and last is 3, so the label
                    // spans cover 3 to 5.
                    int start = 1 + value.getRepUNick().length();
                    int last = value.getRepUNick().length();

                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.wordcolor)), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), last, last + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new SuperscriptSpan(), last, last + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.6f), last, last + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The color runs from start+4 over the parent nick's length plus 3; for "Ann"
                    // replying to "Bo" that is 8 to 13.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.wordcolor)), start + 4, start + 4 + value.getpRepUNick().length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (value.getpRepAuthor()) {
                    spannableString = new SpannableString(value.getRepUNick() + " 回复 " + value.getpRepUNick() + getContext().getString(R.string.author) + " : " + value.getContent());

                    // Here the label follows the parent nick; for "Ann" replying to "Bo", start is
                    // 4, middle 8 and last 9, so the label spans cover 9 to 11.
                    int start = 1 + value.getRepUNick().length();
                    int middle = start + value.getpRepUNick().length() + 2;
                    int last = middle + 1;

                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorAccent)), last, last + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new SuperscriptSpan(), last, last + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.6f), last, last + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.wordcolor)), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // This colors from start+2 up to the label, 6 to 9 in the example above, which
                    // covers the space and the parent nick.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.wordcolor)), start + 2, last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString = new SpannableString(value.getRepUNick() + " 回复 " + value.getpRepUNick() + " : " + value.getContent());
                    // For "Ann" replying to "Bo", start is 4 and last 11, so the second span
                    // colors " Bo :" at 6 to 11.
                    int start = value.getRepUNick().length() + 1;
                    int last = start + value.getpRepUNick().length() + 5;

                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.wordcolor)), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.wordcolor)), start + 2, last, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // Every branch above assigns spannableString, so the view never receives null here.
            tvEasy.setText(spannableString);
        }
    }
}
