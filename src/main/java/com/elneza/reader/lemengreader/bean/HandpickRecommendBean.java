/*
 * Groups the content of one recommendation section. It holds an image, a top title with an
 * introduction, a bottom title with its own introduction, and one featured BookItemBean. It also
 * holds two separate BookItemBean lists, one general and one for the bottom area. It only stores
 * these values; nothing here fills, copies or validates them.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

public class HandpickRecommendBean {

    private String image;

    private String topTitle; //上

    private String introduction;

    private String bottomTitle;

    private String bottomIntroduction;

    /**
     * A single book kept apart from both lists. Setting it does not add it to bookItemBeans or
     * bottomBeans.
     */
    private BookItemBean bookItemBean;

    private List<BookItemBean> bookItemBeans;

    private List<BookItemBean> bottomBeans;


    public String getBottomIntroduction() {
        return bottomIntroduction;
    }

    public void setBottomIntroduction(String bottomIntroduction) {
        this.bottomIntroduction = bottomIntroduction;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public BookItemBean getBookItemBean() {
        return bookItemBean;
    }

    public void setBookItemBean(BookItemBean bookItemBean) {
        this.bookItemBean = bookItemBean;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by every
     * holder of this bean. It is null until set.
     */
    public List<BookItemBean> getBookItemBeans() {
        return bookItemBeans;
    }

    public void setBookItemBeans(List<BookItemBean> bookItemBeans) {
        this.bookItemBeans = bookItemBeans;
    }

    public List<BookItemBean> getBottomBeans() {
        return bottomBeans;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller show up here.
     */
    public void setBottomBeans(List<BookItemBean> bottomBeans) {
        this.bottomBeans = bottomBeans;
    }
}
