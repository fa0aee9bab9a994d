/*
 * Holds the recharge tiers: a business code plus a list of goods, each carrying id, type, name,
 * description and extra info as strings and two int flags.
 */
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

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Static nested item type; the tier list is null when the data has no goods.
     */
    public static class GoodsListBean {
        private String gid;
        private String type;
        private String gname;
        private String desc;
        private String extraInfo;
        /**
         * isHot and isRecom are ints rather than booleans, so callers compare them against
         * numbers; both default to 0 when not filled.
         */
        private int isHot;
        private int isRecom;

        public String getGid() {
            return gid;
        }

        public String getType() {
            return type;
        }

        public String getGname() {
            return gname;
        }

        public String getDesc() {
            return desc;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public int getIsHot() {
            return isHot;
        }

        public int getIsRecom() {
            return isRecom;
        }
    }
}
