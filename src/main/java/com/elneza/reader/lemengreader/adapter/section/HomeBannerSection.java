/*
 * Shows one carousel row of banner images in the sectioned home list and routes each banner tap by
 * the banner's show type. The constructor copies each bean's image into bannerImages in list
 * order, so carousel index i and bannerList index i refer to the same bean. onBindViewHolder
 * starts the carousel, and its tap listener looks up the bean at the tapped index to choose a
 * destination.
 */
package com.elneza.reader.lemengreader.adapter.section;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.activity.BookDetailsActivity;
import com.elneza.reader.lemengreader.activity.HomeFreeModleActivity;
import com.elneza.reader.lemengreader.activity.RechargeActivity;
import com.elneza.reader.lemengreader.adapter.sectioned.StatelessSection;
import com.elneza.reader.lemengreader.bean.BannerListBean;
import com.elneza.reader.lemengreader.utils.CommonUtils;
import com.elneza.reader.lemengreader.utils.GlideImageLoader;
import com.elneza.reader.lemengreader.utils.JumpUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerSection extends StatelessSection {
    private Context context;
    /**
     * Filled once in the constructor, so items added to bannerList later get no image here, while
     * the tap listener still reads bannerList by index.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<BannerListBean> bannerList;

    public HomeBannerSection(Context context, List<BannerListBean> bannerList) {
        super(R.layout.layout_banner);
        this.context = context;
        this.bannerList = bannerList;
        for (BannerListBean bean : bannerList) {
            bannerImages.add(bean.getImg());
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.banner.setDelayTime(5000);
        itemHolder.banner.setImageLoader(new GlideImageLoader())
                .setImages(bannerImages)
                .start();
        itemHolder.banner.setOnBannerListener(index -> {
            // Each comparison puts the literal first, so a null show type matches nothing and the
            // tap does nothing; any unknown type is also ignored.
            if ("BK".equals(bannerList.get(index).getShowType())) {
                //书籍详情页
                CommonUtils.startActivityWithExtra(context, BookDetailsActivity.class, "book_id", bannerList.get(index).getRelaId());
            } else if ("H5".equals(bannerList.get(index).getShowType())) {
                //内部连接
                JumpUtils.openByCode(context, 51, bannerList.get(index).getHtml(), bannerList.get(index).getTitle());
            } else if ("CG".equals(bannerList.get(index).getShowType())) {
                //充值页
                CommonUtils.startActivity(context, RechargeActivity.class);
            } else if ("FREE".equals(bannerList.get(index).getShowType())) {
                //免费
                CommonUtils.startActivity(context, HomeFreeModleActivity.class);
            }
        });
    }

    @Override
    public int getContentItemCount() {
        // The whole carousel is a single content row, whatever the number of banners.
        return 1;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        Banner banner;

        ItemViewHolder(View view) {
            super(view);
            banner = (Banner) view.findViewById(R.id.home_banner);
        }
    }

}
