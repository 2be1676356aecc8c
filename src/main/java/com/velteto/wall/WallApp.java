package com.velteto.wall;

/**
 * 积分墙的componet entity
 */
public class WallApp {
   // 标题
   private String title;
   // 副标题
   private String message;
   // 应用id
   private int id;
   // 积分数量
   private int point;
   // 存放应用图片的url
   private String imageUrl;
   // 客户端下载地址
   private String apkUrl;
   // 文件大小
   private String fileSize;
   // 点击量
   private int hitCount;
   // 简单描述
   private String description;
   // 应用的使用状态 0 不可用
   private int state;

   /**
    * 设置应用id
    * 
    * @param id
    */
   public void setId(int id) {
      this.id = id;
   }

   public int getId() {
      return this.id;
   }

   /**
    * 设置icon图标的url
    * 
    * @param imageUrl
    */
   public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   /**
    * 获取icon图标的url
    * 
    * @return
    */
   public String getImageUrl() {
      return imageUrl;
   }

   /**
    * 设置标题
    * 
    * @param title
    */
   public void setTitle(String title) {
      this.title = title;
   }

   /**
    * 设置点击量
    * 
    * @param hitCount
    */
   public void setHitCount(int hitCount) {
      this.hitCount = hitCount;
   }

   /**
    * 获取标题
    * 
    * @return String
    */
   public String getTitle() {
      return this.title;
   }

   /**
    * 设置副标题，应用简单介绍
    * 
    * @param message
    */
   public void setMessage(String message) {
      this.message = message;
   }

   /**
    * 设置应用赠送的积分值
    * 
    * @param point
    */
   public void setPoint(int point) {
      this.point = point;
   }

   /**
    * 获取副标题
    * 
    * @return String
    */
   public String getMessage() {
      return this.message;
   }

   /**
    * 设置文件大小
    * 
    * @param fileSize
    */
   public void setFileSize(String fileSize) {
      this.fileSize = fileSize;
   }

   /**
    * 设置应用使用状态
    * 
    * @param state
    */
   public void setState(int state) {
      this.state = state;
   }

   /**
    * 获取文件大小
    * 
    * @return String
    */
   public String getFileSize() {
      return this.fileSize;
   }

   /**
    * 设置APK的详细信息
    * 
    * @param description
    */
   public void setDescription(String description) {
      this.description = description;
   }

   /**
    * 获取点击量
    * 
    * @return
    */
   public int getHitCount() {
      return this.hitCount;
   }

   /**
    * 设置APKUrl下载地址
    * 
    * @param apkUrl
    */
   public void setApkUrl(String apkUrl) {
      this.apkUrl = apkUrl;
   }

   /**
    * 获取APK的详细信息
    * 
    * @return String
    */
   public String getDescription() {
      return this.description;
   }

   /**
    * 获取APK下载地址
    * 
    * @return String
    */
   public String getApkUrl() {
      return this.apkUrl;
   }

   /**
    * 获取应用使用状态
    * 
    * @return int
    */
   public int getState() {
      return this.state;
   }
}
