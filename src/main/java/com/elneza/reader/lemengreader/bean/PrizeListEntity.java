/*
 * Lists the prizes on offer; each PrizeListBean pairs a prize code with its image string.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 奖品列表，eshop/prize/list 的 data
 */
public class PrizeListEntity {
    private List<PrizeListBean> prizeList;

    public List<PrizeListBean> getPrizeList() {
        return prizeList;
    }

    /**
     * Static nested, so it can be created without an outer PrizeListEntity instance.
     */
    public static class PrizeListBean {
        private String code;
        private String img;

        public String getCode() {
            return code;
        }

        public String getImg() {
            return img;
        }
    }
}
