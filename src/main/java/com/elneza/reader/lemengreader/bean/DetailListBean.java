/*
 * Holds wallet detail values: a coupon amount, a coupon-ticket amount, a balance, expiry
 * information as an int and as text, and a list of EasyBean coupons. The amounts and the balance
 * are strings, so any arithmetic on them requires parsing first. Each field has a plain getter and
 * setter.
 */
package com.elneza.reader.lemengreader.bean;

import java.util.List;

public class DetailListBean {
   private String coupon; //粮票
   private String couponTemp; //粮票券
   private int     timestamp; //过期时间
   private String balance; //计算后的钱包余额
   /**
    * Null until set. Nothing here creates an empty list, and the setter keeps the given list
    * reference rather than a copy.
    */
   private List<EasyBean> couponList; //优惠券
   private String expiryDate; //过期时间

   public String getCouponTemp() {
      return couponTemp;
   }

   public void setCouponTemp(String couponTemp) {
      this.couponTemp = couponTemp;
   }

   public String getCoupon() {
      return coupon;
   }

   public void setCoupon(String coupon) {
      this.coupon = coupon;
   }

   public int getTimestamp() {
      return timestamp;
   }

   public void setTimestamp(int timestamp) {
      this.timestamp = timestamp;
   }



   public String getBalance() {
      return balance;
   }

   public void setBalance(String balance) {
      this.balance = balance;
   }

   public List<EasyBean> getCouponList() {
      return couponList;
   }

   public void setCouponList(List<EasyBean> couponList) {
      this.couponList = couponList;
   }

   public String getExpiryDate() {
      return expiryDate;
   }

   public void setExpiryDate(String expiryDate) {
      this.expiryDate = expiryDate;
   }
}
