package com.dalneno.android.launcher91.themeshop.theme.model;

import java.io.Serializable;
import java.util.List;

/**
 * 主题详情, 由 2005 请求填充
 */
public class ThemeDetail extends ThemeItem {

	private static final long serialVersionUID = 1L;

	private String author; // 作者
	private String previewurl; // 第一张预览图
	private List<String> previewList; // 预览图列表
	private List<FacebookStat> facebookStatsList; // facebook 统计分类

	/**
	 * facebook 统计分类
	 */
	public static class FacebookStat implements Serializable {
		private static final long serialVersionUID = 1L;
		public int cataId;
		public String cataName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setPreviewurl(String previewurl) {
		this.previewurl = previewurl;
	}

	public List<String> getPreviewList() {
		return previewList;
	}

	public void setPreviewList(List<String> previewList) {
		this.previewList = previewList;
	}

	public List<FacebookStat> getFacebookStatsList() {
		return facebookStatsList;
	}

	public void setFacebookStatsList(List<FacebookStat> facebookStatsList) {
		this.facebookStatsList = facebookStatsList;
	}
}
