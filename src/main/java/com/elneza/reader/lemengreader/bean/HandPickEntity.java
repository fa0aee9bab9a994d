package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 精选页数据，解析整个响应
 */
public class HandPickEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String busCode;
        private List<BannerListBean> bannerList;
        private List<TagListBean> tagList;
        private BookItemBean recentRead;
        private List<rankImg> rankImg;
        private ThemeBookListBean recomBookList;
        private ThemeBookListBean botRecomList;
        private List<ThemeBookListBean> themeBookList;
        private List<ThemeBookListBean> interestBookList;
        private List<ThemeBookListBean> seriesRecomList;

        public String getBusCode() {
            return busCode;
        }

        public void setBusCode(String busCode) {
            this.busCode = busCode;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagListBean> tagList) {
            this.tagList = tagList;
        }

        public BookItemBean getRecentRead() {
            return recentRead;
        }

        public void setRecentRead(BookItemBean recentRead) {
            this.recentRead = recentRead;
        }

        public List<rankImg> getRankImg() {
            return rankImg;
        }

        public void setRankImg(List<rankImg> rankImg) {
            this.rankImg = rankImg;
        }

        public ThemeBookListBean getRecomBookList() {
            return recomBookList;
        }

        public void setRecomBookList(ThemeBookListBean recomBookList) {
            this.recomBookList = recomBookList;
        }

        public ThemeBookListBean getBotRecomList() {
            return botRecomList;
        }

        public void setBotRecomList(ThemeBookListBean botRecomList) {
            this.botRecomList = botRecomList;
        }

        public List<ThemeBookListBean> getThemeBookList() {
            return themeBookList;
        }

        public void setThemeBookList(List<ThemeBookListBean> themeBookList) {
            this.themeBookList = themeBookList;
        }

        public List<ThemeBookListBean> getInterestBookList() {
            return interestBookList;
        }

        public void setInterestBookList(List<ThemeBookListBean> interestBookList) {
            this.interestBookList = interestBookList;
        }

        public List<ThemeBookListBean> getSeriesRecomList() {
            return seriesRecomList;
        }

        public void setSeriesRecomList(List<ThemeBookListBean> seriesRecomList) {
            this.seriesRecomList = seriesRecomList;
        }

        public static class TagListBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        public static class rankImg {
            private String title;
            private String img;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
