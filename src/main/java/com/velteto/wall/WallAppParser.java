/*
 * Requests the app list as XML and flattens it into WallApp objects in a single pass over
 * pull-parser events. Each recognised start tag sets nCurTagID, the next text event stores its
 * trimmed text in a local, and the text of a state tag closes the current app: the locals are
 * copied into a new WallApp, added to the list and reset to defaults. Call parseApps before
 * getApps; getApps returns null before parsing or when no parser came back, and otherwise the apps
 * built up to any parse error.
 */
package com.velteto.wall;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 积分墙解析AppList的解析器
 */
public final class WallAppParser extends XmlRequest {
   /**
    * Null means the request failed; an empty list means a response arrived but held no completed
    * app.
    */
   private ArrayList apps;

   public WallAppParser(String url, String postParams) {
      super(url, postParams);
   }

   /**
    * 解析所有应用项
    */
   public void parseApps() {
      XmlPullParser xmlPullParser = requestXml("utf-8");
      // A null parser leaves apps null, which WallListUpdater reports as a network error.
      if (xmlPullParser == null)
         apps = null;
      else {
         apps = new ArrayList();
         WallApp wAInfo = null;
         try {
            int eventType = xmlPullParser.getEventType();
            // Defaults for any field an app omits: empty strings, 100 for the hit count and 0 for
            // the other numbers.
            String strApkImageUrl = "", strApkName = "", strApkInfo = "", strFileSize = "", strDescription = "", strApkUrl = "";
            int hitCount = 100, integerPoint = 0, id = 0, state = 0;

            int nCurTagID = 0;// 0:Unknown,1:appid,2:title,3:message,4:hit,5:filesize,6:point,7:msg,8:image_url,9:apk_url,10:state
            while (eventType != XmlPullParser.END_DOCUMENT) {
               switch (eventType) {
               case XmlPullParser.START_DOCUMENT:
                  break;
               case XmlPullParser.END_DOCUMENT:
                  break;
               case XmlPullParser.START_TAG:
                  // 未知标签时保留原来的标记
                  String szTagName = xmlPullParser.getName();
                  // Names are matched case-sensitively; note that msg (7) fills the description
                  // while message (3) fills the subtitle.
                  if (szTagName.equals("appid"))
                     nCurTagID = 1;
                  else if (szTagName.equals("title"))
                     nCurTagID = 2;
                  else if (szTagName.equals("message"))
                     nCurTagID = 3;
                  else if (szTagName.equals("hit"))
                     nCurTagID = 4;
                  else if (szTagName.equals("filesize"))
                     nCurTagID = 5;
                  else if (szTagName.equals("point"))
                     nCurTagID = 6;
                  else if (szTagName.equals("msg"))
                     nCurTagID = 7;
                  else if (szTagName.equals("image_url"))
                     nCurTagID = 8;
                  else if (szTagName.equals("apk_url"))
                     nCurTagID = 9;
                  else if (szTagName.equals("state"))
                     nCurTagID = 10;
                  break;
               case XmlPullParser.END_TAG:
                  break;
               case XmlPullParser.TEXT:
                  // 处理app中的子TAG
                  if (nCurTagID == 1) {
                     // Only non-empty trimmed text is parsed; non-numeric text throws
                     // NumberFormatException, which ends parsing but keeps the apps already added.
                     if (xmlPullParser.getText().trim() != null && !"".equals(xmlPullParser.getText().trim()))
                        id = Integer.parseInt(xmlPullParser.getText().trim());
                  } else if (nCurTagID == 2) {
                     strApkName = xmlPullParser.getText().trim();
                  } else if (nCurTagID == 3) {
                     strApkInfo = xmlPullParser.getText().trim();
                  } else if (nCurTagID == 4) {
                     if (xmlPullParser.getText().trim() != null && !"".equals(xmlPullParser.getText().trim()))
                        hitCount = Integer.parseInt(xmlPullParser.getText().trim());
                  } else if (nCurTagID == 5) {
                     strFileSize = xmlPullParser.getText().trim();
                  } else if (nCurTagID == 6) {
                     if (xmlPullParser.getText().trim() != null && !"".equals(xmlPullParser.getText().trim()))
                        integerPoint = Integer.parseInt(xmlPullParser.getText().trim());
                  } else if (nCurTagID == 7) {
                     strDescription = xmlPullParser.getText().trim();
                  } else if (nCurTagID == 8) {
                     strApkImageUrl = xmlPullParser.getText().trim();
                  } else if (nCurTagID == 9) {
                     strApkUrl = xmlPullParser.getText().trim();
                  } else if (nCurTagID == 10) { // state为一个APP的最后一项
                     if (xmlPullParser.getText().trim() != null && !"".equals(xmlPullParser.getText().trim()))
                        state = Integer.parseInt(xmlPullParser.getText().trim());
                     // An app is emitted only when a state tag yields a text event; values that
                     // arrive after it belong to the next app.
                     wAInfo = new WallApp();
                     wAInfo.setApkUrl(strApkUrl);
                     wAInfo.setId(id);
                     wAInfo.setFileSize(strFileSize);
                     wAInfo.setHitCount(hitCount);
                     wAInfo.setImageUrl(strApkImageUrl);
                     wAInfo.setMessage(strApkInfo);
                     wAInfo.setDescription(strDescription);
                     wAInfo.setPoint(integerPoint);
                     wAInfo.setState(state);
                     wAInfo.setTitle(strApkName);
                     apps.add(wAInfo);
                     // The reset stops values leaking between apps; e.g. an app without a hit tag
                     // gets 100, not the previous app's count.
                     strApkImageUrl = ""; strApkName = ""; strApkInfo = ""; strFileSize = ""; strDescription = ""; strApkUrl = "";
                     hitCount = 100; integerPoint = 0; id = 0; state = 0;
                  }
                  // Cleared after every text event, so the whitespace between </title> and the
                  // next tag does not overwrite the title just read.
                  nCurTagID = 0;
                  break;
               }
               // next() can throw on malformed XML; the catch below then stops the loop with the
               // list built so far.
               eventType = xmlPullParser.next();
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * 获取所有的数据
    * 
    * @return ArrayList
    */
   public ArrayList getApps() {
      return this.apps;
   }
}
