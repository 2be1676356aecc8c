/*
 * Downloads ranking XML through the inherited requestXml and turns it into RankingInfo records
 * with a pull parser. A START_TAG named ranking, score, name, area or grade sets type, and the
 * next TEXT event stores its trimmed text. The text of grade builds and adds the record.
 * parseRankings must run before getRankings, which otherwise returns null.
 */
package com.velteto.ui.mypage.gamecenter;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 排行榜解析器
 */
public class RankingParser extends XmlRequest {
    /**
     * Null before parsing or when no parser was obtained; an empty list means the response held no
     * grade text.
     */
    private ArrayList rankings;
    private String xmlSource = "";

    /**
     * 构造函数，请使用<code>XmlRequest</code>的构造函数
     *
     * @see com.velteto.util.XmlRequest#XmlRequest(String, String)
     *
     * @param url
     * @param data
     */
    public RankingParser(String url, String data) {
        super(url, data);
    }

    /**
     * 从服务器获取并解析排行榜数据
     */
    public void parseRankings() {
        XmlPullParser xpp;
        // An empty xmlSource selects the network request; otherwise the stored string is parsed.
        if (0 == xmlSource.length()) {
            xpp = requestXml("utf-8");// 从网络请求并解析
        } else {
            xpp = parseXmlString(xmlSource);// 解析已经获取的xml数据
        }
        // Failure leaves rankings null, which RankingLoader treats the same as an empty list.
        if (null == xpp) {
            rankings = null;
            return;
        }
        rankings = new ArrayList();
        try {
            int event = xpp.getEventType();
            String tag;
            String rank = null;
            String score = null;
            String name = null;
            String area = null;
            String grade = null;
            // 0 means no field waits for text; 1 to 5 follow the tags tested below.
            int type = 0;

            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    tag = xpp.getName();
                    // Tag names are compared exactly; other tags, such as a record wrapper, leave
                    // type as it was.
                    if (tag.equals("ranking")) {
                        type = 1;
                    } else if (tag.equals("score")) {
                        type = 2;
                    } else if (tag.equals("name")) {
                        type = 3;
                    } else if (tag.equals("area")) {
                        type = 4;
                    } else if (tag.equals("grade")) {
                        type = 5;
                    }
                    break;
                case XmlPullParser.TEXT:
                    try {
                        if (1 == type) {
                            // Rank stays a string, so non-numeric text is kept as it is.
                            rank = xpp.getText().trim();
                        } else if (2 == type) {
                            score = xpp.getText().trim();
                        } else if (3 == type) {
                            name = xpp.getText().trim();
                        } else if (4 == type) {
                            area = xpp.getText().trim();
                        } else if (5 == type) {
                            // A record is added only when grade text arrives, so grade must come
                            // last in each record. Fields missing from a record stay null.
                            grade = xpp.getText().trim();

                            // 添加新的排名记录
                            RankingInfo info = new RankingInfo();
                            info.setArea(area);
                            info.setGrade(grade);
                            info.setPlayerName(name);
                            info.setRank(rank);
                            info.setScore(score);
                            // 添加到集合中
                            rankings.add(info);
                            // grade needs no reset: a record is only built right after grade is
                            // assigned again.
                            rank = null;
                            score = null;
                            name = null;
                            area = null;
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    type = 0;// 标志完成一次解析
                    break;
                case XmlPullParser.END_TAG:
                    break;
                } // end switch
                // A parse error from next() ends in the outer catch, keeping the records already
                // added.
                event = xpp.next();
            } // end while
        } catch (Exception e) {
            // ignore
        }
    } // end parseRankings()

    /**
     * 获取已经解析的排行榜数据
     *
     * @return 排行榜信息
     */
    public ArrayList getRankings() {
        return this.rankings;
    }
}
