/*
 * Lists plain strings, one per row, each shown in the chapterlist text view of the bookroot_item
 * layout. BaseListAdapter calls createViewHolder for the inner ViewHolder and wraps it in a
 * BaseViewHolder. A row click runs the base click handling first and then redraws the whole list.
 */
package com.elneza.reader.lemengreader.adapter;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.base.adapter.BaseViewHolder;
import com.elneza.reader.lemengreader.base.adapter.IViewHolder;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;

public class BookRootAdapter extends BaseListAdapter<String> {

    @Override
    protected IViewHolder<String> createViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) ((BaseViewHolder) holder).viewHolder;
    }

    /**
     * After the base class has handled the click, notifyDataSetChanged rebinds every visible row,
     * so each row's bindData runs again.
     */
    @Override
    protected void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends ViewHolderImpl<String> {

        /**
         * Both views are filled by findById in initViews, which must run before bindData touches
         * chapterText.
         */
        private TextView chapterText;
        private LinearLayout rootLayout;
        @Override
        public void initViews() {
            chapterText= (TextView) findById(R.id.chapterlist);
            rootLayout = (LinearLayout) findById(R.id.root);
        }

        @Override
        public void bindData(String data, int position) {
            // The text is set only on API level 16 or higher; on older devices a row keeps
            // whatever text its layout or an earlier binding left in the view.
            if (Build.VERSION.SDK_INT >= 16){
                chapterText.setText(data);
            }
        }


        @Override
        protected int getLayoutId() {
            return R.layout.bookroot_item;
        }
    }

}
