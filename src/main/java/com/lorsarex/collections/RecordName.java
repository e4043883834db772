package com.lorsarex.collections;

/**
 * One app of the more-apps grid: its logo, its name and the link that opens it.
 */
public class RecordName
{
	private String logo, appName, link;

	public String getLogo() { return logo; }
	public void setLogo(String logo) { this.logo = logo; }
	public String getAppName() { return appName; }
	public void setAppName(String appName) { this.appName = appName; }
	public String getLink() { return link; }
	public void setLink(String link) { this.link = link; }
}
