package com.velteto.ui.rankings;

/**
 * One row of a member ranking: memid, mname, money (or class) and top_no.
 */
public class RankingEntry
{
	private String	memberId;
	private String	memberName;
	private String	money;
	private String	rank;

	public RankingEntry(String memberId, String memberName, String money, String rank)
	{
		this.memberId	= memberId;
		this.memberName	= memberName;
		this.money		= money;
		this.rank		= rank;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public String getMoney()
	{
		return money;
	}

	public String getRank()
	{
		return rank;
	}
}
