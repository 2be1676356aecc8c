/*
 * Data holder for one lock-screen ad item, read from and saved back to LockStore by
 * MyLockActivity. Selection uses priority, shownCount compared with maxCount, and the startTime to
 * endTime window. shownCount and lastShowTime are rewritten each time the item is shown, so the
 * per-day limit can start over on a later day. Caption, display order, group and note play no part
 * in that selection.
 */
package com.velteto.lock;

public class LockItem
{
	/** 广告唯一标识 */
	private int adId;

	/** 锁屏项目所属组标识 */
	private int groupId;
    /** 锁屏项目显示说明 */
	private String caption;
    /** 锁屏项目点击后的操作类型 */
	private int action;
    /** 锁屏项目对应的广告图标文件名 */
	private String imageName;
    /** 锁屏项目显示顺序 */
	private int displayOrder;
    /** 锁屏项目对应的电话号码 */
	private String phoneNumber;
    /** 锁屏项目对应的网页链接 */
	private String linkUrl;
    /** 锁屏项目显示优先级 */
	private int priority;
    /** 锁屏项目对应的应用链接 */
	private String actionUrl;
    /** 锁屏项目对象显示数量上限 */
	private int maxCount;
    /** 锁屏项目锁度图标上方文字 */
	private String topText;
    /** 锁屏项目已经显示的数量 */
	private int shownCount;
    /** 锁屏项目锁度图标下方文字 */
	private String bottomText;
    /** 锁屏项目上次显示的日期 */
	private String lastShowTime;
    /** 锁屏项目起效日期 */
	private String startTime;
    /** 锁屏项目失效日期 */
	private String endTime;
    /** 锁屏项目备注信息 */
	private String note;
	
	/**
	 * MyLockActivity treats an id of 0 as "no item", and reportAdDisplay records nothing for it.
	 */
	public int getAdId()
	{
		return adId;
	}
	public void setGroupId(int groupId)
	{
		this.groupId = groupId;
	}
	public void setCaption(String caption)
	{
		this.caption = caption;
	}
	/**
	 * handleAction reads these codes: 1 opens actionUrl, 2 dials phoneNumber, 3 opens linkUrl and
	 * -1 just closes. Any other value leaves the lock screen open and does nothing.
	 */
	public int getAction()
	{
		return action;
	}
	public void setAdId(int adId)
	{
		this.adId = adId;
	}
	public void setImageName(String imageName)
	{
		this.imageName = imageName;
	}
	public int getDisplayOrder()
	{
		return displayOrder;
	}
	public void setAction(int action)
	{
		this.action = action;
	}
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
	public String getCaption()
	{
		return caption;
	}
	public void setDisplayOrder(int displayOrder)
	{
		this.displayOrder = displayOrder;
	}
	public void setLinkUrl(String linkUrl)
	{
		this.linkUrl = linkUrl;
	}
	public String getImageName()
	{
		return imageName;
	}
	public void setPriority(int priority)
	{
		this.priority = priority;
	}
	public void setActionUrl(String actionUrl)
	{
		this.actionUrl = actionUrl;
	}
	public String getPhoneNumber()
	{
		return phoneNumber;
	}
	public void setMaxCount(int maxCount)
	{
		this.maxCount = maxCount;
	}
	public void setTopText(String topText)
	{
		this.topText = topText;
	}
	public String getLinkUrl()
	{
		return linkUrl;
	}
	public void setShownCount(int shownCount)
	{
		this.shownCount = shownCount;
	}
	public void setBottomText(String bottomText)
	{
		this.bottomText = bottomText;
	}
	public String getActionUrl()
	{
		return actionUrl;
	}
	/**
	 * Parsed with parseCompactDateToMillis, which is a different parser from the one applied to
	 * lastShowTime and today's date.
	 */
	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}
	public String getTopText()
	{
		return topText;
	}
	public void setNote(String note)
	{
		this.note = note;
	}
	public String getBottomText()
	{
		return bottomText;
	}
	/**
	 * Set to CommonUtils.getTodayDate() on every showing. When it is empty, or at least a day
	 * older than today, shownCount is set back to 0.
	 */
	public void setLastShowTime(String lastShowTime)
	{
		this.lastShowTime = lastShowTime;
	}
	public int getPriority()
	{
		return priority;
	}
	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}
	/**
	 * An item is eligible only while shownCount is below this, so a maxCount of 0 or less keeps
	 * the item from ever being chosen.
	 */
	public int getMaxCount()
	{
		return maxCount;
	}
	public String getStartTime()
	{
		return startTime;
	}
	public int getShownCount()
	{
		return shownCount;
	}
	public String getLastShowTime()
	{
		return lastShowTime;
	}
	public String getEndTime()
	{
		return endTime;
	}
}
