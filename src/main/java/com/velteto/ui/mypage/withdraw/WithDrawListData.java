package com.velteto.ui.mypage.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One withdrawal record. writeToParcel and readFromParcel use the same field order.
 */
public class WithDrawListData implements Parcelable
{
    private String createdate;
    private String bankname;
    private String accountnumber;
    private String accountname;
    private String money;
    private String state;

    public WithDrawListData(Parcel in)
    {
        readFromParcel(in);
    }

    public WithDrawListData(String createdate, String bankname, String accountnumber, String accountname, String money, String state)
    {
        this.createdate = createdate;
        this.bankname = bankname;
        this.accountnumber = accountnumber;
        this.accountname = accountname;
        this.money = money;
        this.state = state;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(createdate);
        dest.writeString(bankname);
        dest.writeString(accountnumber);
        dest.writeString(accountname);
        dest.writeString(money);
        dest.writeString(state);
    }

    public void readFromParcel(Parcel in)
    {
        createdate = in.readString();
        bankname = in.readString();
        accountnumber = in.readString();
        accountname = in.readString();
        money = in.readString();
        state = in.readString();
    }

    public static final Parcelable.Creator CREATOR = new WithDrawListDataCreator();

    public String getTitle()
    {
        return bankname;
    }

    public String getAmount()
    {
        return money;
    }

    public String getAccount()
    {
        return accountnumber;
    }

    public String getStatus()
    {
        return accountname;
    }

    public String getDate()
    {
        return createdate;
    }

    /** The state: 0 = paid out. */
    public String getRemark()
    {
        return state;
    }
}
