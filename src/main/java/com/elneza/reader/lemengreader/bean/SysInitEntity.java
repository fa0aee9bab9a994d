/*
 * Holds the launch configuration, whose only member is the opening-image slot.
 */
package com.elneza.reader.lemengreader.bean;

/**
 * 启动配置，sys/init 的 data
 */
public class SysInitEntity {
    private OpenImgBean openImg;

    public OpenImgBean getOpenImg() {
        return openImg;
    }

    /**
     * Has the same five string fields as PopupBean but is a separate nested type, so values of one
     * cannot be passed where the other is expected.
     */
    public static class OpenImgBean {
        private String title;
        private String img;
        private String relaId;
        private String html;
        private String showType;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getRelaId() {
            return relaId;
        }

        public String getHtml() {
            return html;
        }

        public String getShowType() {
            return showType;
        }
    }
}
