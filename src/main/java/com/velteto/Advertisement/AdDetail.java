/*
 * A plain holder for one item's display values: an index, label, detail, caption, footer, link,
 * note and progress numbers. Each value is set and read through simple accessors that perform no
 * checks.
 */
package com.velteto.Advertisement;

public class AdDetail {
	private int index;
	private String label, detail;
	private int total;
	private String caption;
	private int status;
	private int progress;
	private String footer;
	private String link;
	private String note;
	
	/**
	 * Every string field stays null and every int field stays 0 until a setter runs.
	 */
	public AdDetail() {
		return;
	}
	
	public int getIndex() { return index; }
	public String getLabel() { return label; }
	public String getCaption() { return caption; }
	public String getDetail() { return detail; }
	public String getFooter() { return footer; }
	public String getLink() { return link; }
	public int getProgress() { return progress; }
	public String getNote() { return note; }

	public void setIndex(int index) { this.index = index; }
	public void setLabel(String label) { this.label = label; }
	public void setTotal(int total) { this.total = total; }
	
	public void setCaption(String caption) { this.caption = caption; }
	public void setStatus(int status) { this.status = status; }
	public void setDetail(String detail) { this.detail = detail; }
	public void setProgress(int progress) { this.progress = progress; }
	public void setFooter(String footer) { this.footer = footer; }
	public void setLink(String link) { this.link = link; }
	/**
	 * Stores the argument as the note, which getNote returns unchanged.
	 */
	public void setNote(String fileName) { this.note = fileName; }
	
}
