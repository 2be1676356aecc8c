/*
 * Fetches a comment list as XML and turns it into CommentReply objects by walking pull-parser
 * events. Each start tag of interest sets a state code, and the following text node fills the
 * matching pending value. A comment_source text closes the record and appends it. The list is null
 * when no parser could be obtained or parsing throws, and empty when no record was closed, so
 * callers must tell null apart from empty.
 */
package com.velteto.ui.feedback;

import com.velteto.util.XmlRequest;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class CommentListParser extends XmlRequest {
    private ArrayList comments;
    /**
     * While this stays empty, parseComments requests the XML from the URL instead of parsing a
     * stored string.
     */
    private String responseBody = "";

    public CommentListParser(String url, String query) {
        super(url, query);
    }

    public void parseComments() {
        XmlPullParser parser;
        if (this.responseBody.length() == 0) {
            parser = requestXml("utf-8");
        } else {
            parser = parseXmlString(this.responseBody);
        }
        if (parser == null) {
            this.comments = null;
            return;
        }
        this.comments = new ArrayList();
        // Pending values carry over between records: total, sort and id keep their last parsed
        // value if a later comment omits or garbles them, while content and time go back to null
        // after each record.
        Integer total = Integer.valueOf(0);
        Integer sort = Integer.valueOf(0);
        Integer commentId = Integer.valueOf(0);
        String commentContent = null;
        String time = null;

        try {
            // parserState marks which tag the next text node belongs to;
            // "comment_source" is the last field of each comment
            int parserState = 0;
            // Example: <comment_id>7</comment_id> yields START_TAG (state 3), then TEXT "7"
            // (commentId = 7, state back to 0), then END_TAG, which is ignored.
            for (int event = parser.getEventType();
                 event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // Tags outside this list, such as container elements, leave the state as
                        // it was.
                        if (name.equals("total")) {
                            parserState = 1;
                            break;
                        } else if (name.equals("cmin_sort")) {
                            parserState = 2;
                            break;
                        } else if (name.equals("comment_id")) {
                            parserState = 3;
                            break;
                        } else if (name.equals("comment_content")) {
                            parserState = 4;
                            break;
                        } else if (name.equals("comment_time")) {
                            parserState = 5;
                            break;
                        } else if (name.equals("comment_source")) {
                            parserState = 6;
                            break;
                        } else {
                            break;
                        }
                    case XmlPullParser.TEXT:
                        // A number that fails to parse keeps the previous value, because each
                        // parse is caught on its own.
                        if (parserState == 1) {
                            try {
                                total = Integer.valueOf(Integer.parseInt(parser.getText().trim()));
                            } catch (Exception e) {
                            }
                        } else if (parserState == 2) {
                            try {
                                sort = Integer.valueOf(Integer.parseInt(parser.getText().trim()));
                            } catch (Exception e2) {
                            }
                        } else if (parserState == 3) {
                            try {
                                commentId = Integer.valueOf(Integer.parseInt(parser.getText().trim()));
                            } catch (Exception e3) {
                            }
                        } else if (parserState == 4) {
                            try {
                                commentContent = parser.getText().trim();
                            } catch (Exception e4) {
                            }
                        } else if (parserState == 5) {
                            try {
                                time = parser.getText().trim();
                            } catch (Exception wx) {
                            }
                        } else if (parserState == 6) {
                            try {
                                String source = parser.getText().trim();
                                // The record takes whatever sort, id, total, content and time are
                                // pending at this point, so a comment's fields must come before
                                // its comment_source.
                                CommentReply comment = new CommentReply();
                                comment.setSort(sort.intValue());
                                comment.setContent(commentContent);
                                comment.setCommentId(commentId.intValue());
                                comment.setSource(source);
                                comment.setTime(time);
                                comment.setTotal(total.intValue());
                                this.comments.add(comment);
                                commentContent = null;
                                time = null;
                            } catch (Exception e5) {
                            }
                        }
                        // Resetting here ties each state to a single text node, so whitespace text
                        // between later tags, seen with state 0, changes nothing.
                        parserState = 0;
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e6) {
            // An error from the parser itself discards every comment collected so far, not just
            // the bad one.
            this.comments = null;
        }
    }

    /**
     * Null before parseComments runs, when no parser was obtained, or after a parse error.
     */
    public ArrayList getComments() {
        return this.comments;
    }
}
