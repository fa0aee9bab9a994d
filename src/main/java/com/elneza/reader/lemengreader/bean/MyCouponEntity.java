/*
 * Wraps the coupon detail list; the getter returns the stored field as is, which may be null.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

/**
 * 书券明细，eshop/coupon/detail 的 data
 */
public class MyCouponEntity {
    private List<DetailListBean> detailList;

    public List<DetailListBean> getDetailList() {
        return detailList;
    }
}
