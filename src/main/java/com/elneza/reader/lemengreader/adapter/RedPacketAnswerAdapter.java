/*
 * Lists the answer options of a red packet question and tracks one chosen option by position. Each
 * row is labelled A. to E. from its position. setSelectedPosition redraws the whole list so that
 * only the chosen row shows the selected icon.
 */
package com.elneza.reader.lemengreader.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;
import com.elneza.reader.lemengreader.bean.RedPacketQuestionEntity;

public class RedPacketAnswerAdapter extends BaseListAdapter<RedPacketQuestionEntity.DataBean.QuestionBean.AnswerBean> {

    /**
     * -1 means nothing is chosen. It matches no row, so every row shows the unselected icon.
     */
    private int selectedPosition = -1;

    @Override
    protected IViewHolder createViewHolder(int viewType) {
        return new ViewHolder();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * There is no range check, so a value past the list simply selects nothing.
     * notifyDataSetChanged rebinds every row so the old choice is cleared.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class ViewHolder extends ViewHolderImpl<RedPacketQuestionEntity.DataBean.QuestionBean.AnswerBean> {

        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        @Override
        protected int getLayoutId() {
            return R.layout.item_red_packet_answer;
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void bindData(RedPacketQuestionEntity.DataBean.QuestionBean.AnswerBean bean, int position) {
            // Only the first five positions get a letter. Position 5 or beyond gets no prefix, so
            // a sixth option shows just its content.
            String prefix = "";
            switch (position) {
                case 0:
                    prefix = "A.";
                    break;
                case 1:
                    prefix = "B.";
                    break;
                case 2:
                    prefix = "C.";
                    break;
                case 3:
                    prefix = "D.";
                    break;
                case 4:
                    prefix = "E.";
                    break;
            }

            tvAnswer.setText(prefix + bean.content);

            // Both branches set the icon, so a recycled row never keeps another row's selection
            // state.
            if (selectedPosition == position) {
                ivSelect.setImageResource(R.drawable.ic_select);
            } else {
                ivSelect.setImageResource(R.drawable.ic_unselect);
            }
        }
    }
}
