package com.elneza.reader.lemengreader.bean;

/**
 * 启动配置，sys/init 的 data
 */
public class SysInitEntity {
    private OpenImgBean openImg;

    public OpenImgBean getOpenImg() {
        return openImg;
    }

    public void setOpenImg(OpenImgBean openImg) {
        this.openImg = openImg;
    }

    public static class OpenImgBean {
        private String title;
        private String img;
        private String relaId;
        private String html;
        private String showType;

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

        public String getRelaId() {
            return relaId;
        }

        public void setRelaId(String relaId) {
            this.relaId = relaId;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }
    }
}
