/*
 * Lists voice names as text rows and highlights one selected row. Each bind sets the normal text
 * color for day or night mode and a regular typeface; onBindViewHolder then makes the row at
 * selectedPosition bold, in white at night or black by day. The selection changes through
 * setSelectedPosition or an item click. Both, like setNightMode, redraw every row so that the old
 * highlight is removed.
 */
package com.elneza.reader.lemengreader.adapter;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;

public class VoiceAdapter extends BaseListAdapter<String> {

    private boolean nightMode;
    /**
     * Defaults to 0, so the first row is highlighted until another one is chosen.
     */
    private int selectedPosition;

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) ((BaseViewHolder) holder).viewHolder;
        // Applied after the base bind, so the bold style is the last one set on the selected row.
        if (selectedPosition == position) {
            viewHolder.updateSelectedStyle();
        }
    }

    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // A full redraw is needed because the previously selected row must lose its bold style
        // too.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected IViewHolder<String> createViewHolder(int viewType) {
        //此处创建ViewHolder
        return new ViewHolder();
    }

    public class ViewHolder extends ViewHolderImpl<String> {
        @BindView(R.id.tv_voice)
        TextView tvVoice;

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());

        }

        @Override
        public void bindData(String voice, int position) {
            tvVoice.setText(voice);
            if (nightMode) {
                tvVoice.setTextColor(ContextCompat.getColor(getContext(), R.color.bottom_text_base_color));
            } else {
                tvVoice.setTextColor(ContextCompat.getColor(getContext(), R.color.wordcolor));
            }
            // Resetting the typeface clears any bold left on a recycled holder that showed the
            // selected row before.
            tvVoice.setTypeface(Typeface.DEFAULT);

        }

        /**
         * 更新被选中文本的风格
         */
        void updateSelectedStyle() {
            if (VoiceAdapter.this.nightMode) {
                tvVoice.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                tvVoice.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            }
            tvVoice.setTypeface(Typeface.DEFAULT_BOLD);
        }


        @Override
        protected int getLayoutId() {
            //返回布局ID
            return R.layout.item_voice;
        }
    }
}
