/*
 * Groups the homepage's three sections, banner, icon list and theme cards, each a list of its own
 * bean type, and any of them may be null.
 */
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

    public List<IconItemBean> getIconList() {
        return iconList;
    }

    public List<ThemeListBean> getThemeCard() {
        return themeCard;
    }
}
