/*
 * Carries one joke between the database tables, the list rows and the share and collect actions,
 * as plain fields with no checks on any value.
 */
package com.zenvinor.info;

/**
 * One joke: the row of every list and table.
 */
public class AshamedInfo {
	private int id;
	private String content;
	/**
	 * Milliseconds since the epoch, as TimeUtil formats it.
	 */
	private long publishTime;
	/**
	 * Null for a joke without a picture; the list then hides that row's image view.
	 */
	private String imageUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(long publishTime) {
		this.publishTime = publishTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
