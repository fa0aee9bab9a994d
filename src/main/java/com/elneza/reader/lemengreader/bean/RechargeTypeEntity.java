package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 充值档位，eshop/charge/level 的 data
 */
public class RechargeTypeEntity {
    private String busCode;
    private List<GoodsListBean> goodsList;

    public String getBusCode() {
        return busCode;
    }

    public void setBusCode(String busCode) {
        this.busCode = busCode;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsListBean {
        private String gid;
        private String type;
        private String gname;
        private String desc;
        private String extraInfo;
        private int isHot;
        private int isRecom;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getIsRecom() {
            return isRecom;
        }

        public void setIsRecom(int isRecom) {
            this.isRecom = isRecom;
        }
    }
}
