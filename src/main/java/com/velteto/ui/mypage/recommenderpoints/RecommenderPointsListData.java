package com.velteto.ui.mypage.recommenderpoints;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recommended member and the points earned from them. writeToParcel and readFromParcel use
 * the same field order.
 */
public class RecommenderPointsListData implements Parcelable {
    private String auth;
    private String userid;
    private String money;
    private String name;
    private String entryday;
    private String nodes;

    public RecommenderPointsListData(Parcel in) {
        readFromParcel(in);
    }

    public RecommenderPointsListData(String auth, String userid, String money, String name, String entryday, String nodes) {
        this.auth = auth;
        this.userid = userid;
        this.money = money;
        this.name = name;
        this.entryday = entryday;
        this.nodes = nodes;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auth);
        dest.writeString(userid);
        dest.writeString(money);
        dest.writeString(name);
        dest.writeString(entryday);
        dest.writeString(nodes);
    }

    public void readFromParcel(Parcel in) {
        auth = in.readString();
        userid = in.readString();
        money = in.readString();
        name = in.readString();
        entryday = in.readString();
        nodes = in.readString();
    }

    public static final Parcelable.Creator CREATOR = new PointsDataCreator();

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getNodes() {
        return nodes;
    }

    public String getEntryDay() {
        return entryday;
    }

    /** "1" marks a verified member. */
    public String getFlag() {
        return auth;
    }

    /** The member's id, shown beside the name. */
    public String getNote() {
        return userid;
    }
} // eof
