/*
 * Downloads the game list XML through the inherited requestXml and turns it into GameInfo records
 * with a pull parser. Each recognised START_TAG stores the pending field in parseType, and the
 * next TEXT event puts the trimmed text into a local variable. The text of game_packagename builds
 * a GameInfo from the values gathered so far, adds it and resets them. parseGames must run before
 * getGames, which otherwise returns null.
 */
package com.velteto.ui.mypage.gamecenter;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 游戏列表解析器
 */
public class GameListParser extends XmlRequest {
    /**
     * Null before parseGames runs or when no parser could be obtained; an empty list means the
     * response parsed but held no complete record.
     */
    private ArrayList games;
    private String xmlSource = "";

    /**
     * 构造函数，请使用<code>XmlRequest</code>的构造函数
     *
     * @see com.velteto.util.XmlRequest#XmlRequest(String, String)
     */
    public GameListParser(String url, String postParam) {
        super(url, postParam);
    }

    /**
     * 从服务器获取并解析游戏列表数据
     */
    public void parseGames() {
        XmlPullParser xpp;
        // An empty xmlSource selects the network request; otherwise the stored string is parsed
        // without a request.
        if (0 == xmlSource.length()) {
            xpp = requestXml("utf-8");// 从网络请求并解析
        } else {
            xpp = parseXmlString(xmlSource);// 解析已通过字符串获取的xml
        }
        // Failure leaves games null rather than empty, letting callers tell a failed request from
        // an empty list.
        if (null == xpp) {
            games = null;
            return;
        }
        games = new ArrayList();
        try {
            int event = xpp.getEventType();
            String tag;
            // These start at 0 or null for each record. A tag missing from a record leaves the
            // default value in place.
            Integer id = 0;
            String iconUrl = null;
            String title = null;
            Integer playNum = 0;
            String picUrl = null;
            String detail = null;
            String downUrl = null;
            Integer recommend = 0;
            String recommendUrl = null;
            Integer topNum = 0;
            Integer inner = 0;
            // 0 means no field is waiting for text; 1 to 12 map to the tags tested below.
            int parseType = 0;
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    tag = xpp.getName();
                    // Unknown tags, including any record wrapper, leave parseType unchanged.
                    if (tag.equals("game_id")) {
                        parseType = 1;
                    } else if (tag.equals("game_icon")) {
                        parseType = 2;
                    } else if (tag.equals("game_title")) {
                        parseType = 3;
                    } else if (tag.equals("game_play_num")) {
                        parseType = 4;
                    } else if (tag.equals("game_pic_url")) {
                        parseType = 5;
                    } else if (tag.equals("game_detail")) {
                        parseType = 6;
                    } else if (tag.equals("game_down_url")) {
                        parseType = 7;
                    } else if (tag.equals("is_recomment")) {
                        parseType = 8;
                    } else if (tag.equals("recomment_url")) {
                        parseType = 9;
                    } else if (tag.equals("top_num")) {
                        parseType = 10;
                    } else if (tag.equals("is_inner")) {
                        parseType = 11;
                    } else if (tag.equals("game_packagename")) {
                        parseType = 12;
                    }
                    break;
                // Only the first TEXT event after a field tag is stored, because parseType returns
                // to 0 after every text event.
                case XmlPullParser.TEXT:
                    try {
                        if (1 == parseType) {
                            // Non-numeric text makes parseInt throw. The inner catch skips the
                            // value, the default is kept, and parseType is still reset.
                            id = Integer.parseInt(xpp.getText().trim());
                        } else if (2 == parseType) {
                            iconUrl = xpp.getText().trim();
                        } else if (3 == parseType) {
                            title = xpp.getText().trim();
                        } else if (4 == parseType) {
                            playNum = Integer.parseInt(xpp.getText().trim());
                        } else if (5 == parseType) {
                            picUrl = xpp.getText().trim();
                        } else if (6 == parseType) {
                            detail = xpp.getText().trim();
                        } else if (7 == parseType) {
                            downUrl = xpp.getText().trim();
                        } else if (8 == parseType) {
                            recommend = Integer.parseInt(xpp.getText().trim());
                        } else if (9 == parseType) {
                            recommendUrl = xpp.getText().trim();
                        } else if (10 == parseType) {
                            topNum = Integer.parseInt(xpp.getText().trim());
                        } else if (11 == parseType) {
                            inner = Integer.parseInt(xpp.getText().trim());
                        } else if (12 == parseType) {
                            // game_packagename closes a record, so it must come last. For tags in
                            // the order game_id, game_title, game_packagename, one GameInfo with
                            // those three values is added. A field that arrives after
                            // game_packagename is carried into the next record.
                            String pkgName = xpp.getText().trim();

                            // 添加游戏信息
                            GameInfo info = new GameInfo();
                            // installed and tagVisible are not set here, so parsed records keep
                            // false for both.
                            info.setDetail(detail);
                            info.setDownloadUrl(downUrl);
                            info.setIconUrl(iconUrl);
                            info.setId(id);
                            info.setPicUrl(picUrl);
                            info.setPlayNum(playNum);
                            info.setTitle(title);
                            info.setRecommend(recommend);
                            info.setRecommendUrl(recommendUrl);
                            info.setTopNum(topNum);
                            info.setInner(inner);
                            info.setPackageName(pkgName);
                            // 添加到集合中
                            games.add(info);
                            // Clearing after the add keeps one game's values out of the next
                            // record.
                            id = 0;
                            iconUrl = null;
                            title = null;
                            playNum = 0;
                            picUrl = null;
                            detail = null;
                            downUrl = null;
                            recommend = 0;
                            recommendUrl = null;
                            topNum = 0;
                            inner = 0;
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    parseType = 0;// 标志完成一次解析
                    break;
                case XmlPullParser.END_TAG:
                    break;
                } // end switch
                // An exception from next() on malformed XML lands in the outer catch, which keeps
                // the records already added and drops the rest.
                event = xpp.next();
            } // end while
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 获取已解析的游戏列表
     *
     * @return 游戏列表
     */
    public ArrayList getGames() {
        return games;
    }
}
