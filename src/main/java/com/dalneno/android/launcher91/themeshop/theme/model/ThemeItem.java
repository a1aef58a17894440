package com.dalneno.android.launcher91.themeshop.theme.model;

import java.io.Serializable;

/**
 * 主题列表项
 */
public class ThemeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id; // 主题ID
	private String name; // 主题名称
	private String largePostersUrl; // 预览图
	private int hots; // 热度
	private String downloads; // 下载次数
	private String downloadUrl; // 下载地址, apk主题为包名
	private boolean isAPKTheme; // 是否apk主题
	private int rating; // 星级
	private String descript; // 描述
	private String price; // 价格
	private String size; // 大小
	private int placeId = -1; // 位置ID, 大于0时才追加到下载地址
	private String cid; // 分类ID, 模块为模块key

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLargePostersUrl() {
		return largePostersUrl;
	}

	public void setLargePostersUrl(String largePostersUrl) {
		this.largePostersUrl = largePostersUrl;
	}

	public void setHots(int hots) {
		this.hots = hots;
	}

	public String getDownloads() {
		return downloads;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public boolean isAPKTheme() {
		return isAPKTheme;
	}

	public void setAPKTheme(boolean isAPKTheme) {
		this.isAPKTheme = isAPKTheme;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public int getPlaceId() {
		return placeId;
	}

	public void setPlaceId(int placeId) {
		this.placeId = placeId;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
