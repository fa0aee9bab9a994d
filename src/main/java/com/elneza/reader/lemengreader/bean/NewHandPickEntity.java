package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 首页数据，book/homepage 的 data
 */
public class NewHandPickEntity {
    private List<BannerListBean> banner;
    private List<IconItemBean> iconList;
    private List<ThemeListBean> themeCard;

    public List<BannerListBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerListBean> banner) {
        this.banner = banner;
    }

    public List<IconItemBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<IconItemBean> iconList) {
        this.iconList = iconList;
    }

    public List<ThemeListBean> getThemeCard() {
        return themeCard;
    }

    public void setThemeCard(List<ThemeListBean> themeCard) {
        this.themeCard = themeCard;
    }
}
