/*
 * Plain mutable bean of six independent String properties. Each is read and written through a
 * getter and setter with no checks or defaults, so a property stays null until set and stores any
 * value, including null or empty, exactly as given.
 */
package com.nd.hilauncherdev.bean;

public class ShareInfo {

	private String title;

	private String url;

	private String description;

	private String imagePath;

	private String actionUrl;

	private String label;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

}
