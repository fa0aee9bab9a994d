/*
 * Lists short text labels, choosing the row layout and text colour from a style fixed at
 * construction. The no-argument constructor keeps the default style. A style of 3 picks the tags
 * layout, and 1 colours the text. A click is passed to the base handler, and then the whole list
 * is redrawn.
 */
package com.elneza.reader.lemengreader.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;

public class LabelsAdapter extends BaseListAdapter<String> {


    /**
     * Style codes. Any value other than these three behaves like the default for colour, and only
     * 3 changes the layout.
     */
    private final int styleColored =1;
    private final int styleDefault =2;
    private final int styleTags =3;
    private int style = styleDefault;

    public LabelsAdapter(){

    }
    public LabelsAdapter(int style){
        this.style = style;
    }

    @Override
    protected IViewHolder<String> createViewHolder(int viewType) {
        return  new ViewHolder();
    }

    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        notifyDataSetChanged();
    }
    public class ViewHolder extends ViewHolderImpl<String> {

        @BindView(R.id.tv_label)
        TextView mLabelTv;

        @Override
        protected int getLayoutId() {
            if (style == styleTags){
             return R.layout.item_tv_labels;
            }
            return R.layout.item_labels;
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this, getItemView());

        }

        @Override
        public void bindData(String text, int position) {
           mLabelTv.setText(text);
            switch (style) {
                case styleColored:
                    // The colour is set only for the coloured style and nothing resets it. None is
                    // needed while style stays the same for every row of one adapter, since style
                    // is assigned only in a constructor.
                    mLabelTv.setTextColor(getContext().getResources().getColor(R.color.newtag));
                    break;
                case styleDefault:
                    break;
                default:
            }
        }
    }


}
