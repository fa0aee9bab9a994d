/*
 * Shows a single row of category icons in a grid with one column per icon and maps each tap to a
 * destination by the icon's type string. bindIcons runs on every bind: it sets a GridLayoutManager
 * whose span count equals the item count, a new HomeIconItemAdapter filled with the items, and a
 * listener that reads type, related value and title from the tapped item.
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.HomeFreeModleActivity;
import com.elneza.reader.lemengreader.activity.HotBookActivity;
import com.elneza.reader.lemengreader.activity.HotSaleListActivity;
import com.elneza.reader.lemengreader.adapter.HomeIconItemAdapter;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;
import com.elneza.reader.lemengreader.base.adapter.BaseListAdapter;
import com.elneza.reader.lemengreader.bean.IconItemBean;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeIconSection extends StatelessSection {

    private Context context;
    private List<IconItemBean> iconItems;

    public HomeIconSection(Context context, List<IconItemBean> iconItems) {
        super(R.layout.home_icon_item);
        this.context = context;
        this.iconItems = iconItems;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        bindIcons(itemHolder.iconList, iconItems);
    }

    private void bindIcons(RecyclerView iconList, final List<IconItemBean> items) {
        // Skipping null or empty lists also keeps the span count below from being zero, which
        // GridLayoutManager does not accept.
        if (items != null && items.size() > 0) {
            // Span count equals the number of icons, so all icons share one row; with 5 icons each
            // takes one fifth of the width.
            iconList.setLayoutManager(new GridLayoutManager(context, items.size()));
            iconList.setHasFixedSize(true);
            // The inner grid takes no part in nested scrolling, leaving scroll gestures to the
            // outer list.
            iconList.setNestedScrollingEnabled(false);
            HomeIconItemAdapter iconItemAdapter = new HomeIconItemAdapter();
            iconList.setAdapter(iconItemAdapter);
            iconItemAdapter.refreshItems(items);

            //分类点击
            iconItemAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A position equal to or past the list size is ignored.
                    if (items.size() > position) {
                        String type = items.get(position).getType();
                        String related = items.get(position).getRelated();
                        String title = items.get(position).getTitle();
                        // A switch on a String throws NullPointerException when type is null; any
                        // type not listed falls to default and does nothing.
                        switch (type) {
                            // "cate" and "tag" both open the book-type list with the same code,
                            // the icon title and the related value, differing only in the
                            // list-kind key and the analytics event.
                            case "cate":
                                MobclickAgent.onEvent(context, "chuban_1800");
                                JumpUtils.openBookTypes(context, 24, title, "type_book_list", related);
                                break;
                            case "hot":
                                CommonUtils.startActivity(context, HotBookActivity.class);
                                break;
                            case "tag":
                                MobclickAgent.onEvent(context, "duanpian_1800");
                                JumpUtils.openBookTypes(context, 24, title, "tag_book_list", related);
                                break;
                            // "free" and "rank" pass the icon title as the title_name extra of the
                            // activity they open.
                            case "free":
                                //免费
                                MobclickAgent.onEvent(context, "mianfei_1800");
                                CommonUtils.startActivityWithExtra(context, HomeFreeModleActivity.class, "title_name", title);
                                break;
                            case "rank":
                                //排行榜
                                MobclickAgent.onEvent(context, "bangdan_1800");
                                CommonUtils.startActivityWithExtra(context, HotSaleListActivity.class, "title_name", title);
                                break;
                            default:
                                break;

                        }
                    }

                }
            });
        }
    }

    @Override
    public int getContentItemCount() {
        // The icon grid is one content row, whatever the icon count.
        return 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        RecyclerView iconList;

        ItemViewHolder(View view) {
            super(view);
            iconList = (RecyclerView) view.findViewById(R.id.rv_homepage_icon);
        }
    }

}
