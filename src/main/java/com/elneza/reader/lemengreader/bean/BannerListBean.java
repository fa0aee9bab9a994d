/*
 * Holds one banner entry: a title, an image, a related id, some html and a show type. Each is a
 * private string with a getter and setter. None of them does anything beyond storing and returning
 * the value.
 */
package com.elneza.reader.lemengreader.bean;

public class BannerListBean {
   private String title;
   private String img;
   private String relaId;
   private String html;
   private String showType;


   /**
    * Returns null unless the field was filled by some route other than setTitle, because that
    * setter stores nothing.
    */
   public String getTitle() {
      return title;
   }

   // 标题不通过此方法修改，调用无效果
   public void setTitle(String title) {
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
