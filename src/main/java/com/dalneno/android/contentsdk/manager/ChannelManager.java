/*
 * Maps the channel rows that ChannelDAO returns as string maps into NewsChannel objects, and
 * writes channel lists back through the same DAO. Each row carries a selected flag: 1 marks a
 * channel in the user's list and 0 a channel in the other list. The read methods filter on that
 * flag and the two save methods set it. Saving also rewrites each channel's orderId to its list
 * position. All reads parse numeric columns with Integer.parseInt, so a missing or non-numeric
 * value throws NumberFormatException rather than being skipped.
 */
package com.dalneno.android.contentsdk.manager;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.NewsChannel;
import com.dalneno.android.contentsdk.store.ChannelDAO;
import com.dalneno.base.android.mob.AMApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelManager {
	
	public static final String USER_LIST = "userList";
	public static final String OTHER_LIST = "otherList";
    public static final int    HOME_CHANNEL_LIST = 1;
    public static final int    PICTURE_CHANNEL_LIST = 2;
    public static final int    VIDEO_CHANNEL_LIST = 3;
	
    /**
     * Base value for the hot-channel unique ids below: 10000 * 101 = 1010000, 10000 * 201 =
     * 2010000 and 10000 * 301 = 3010000.
     */
    public static final int HOT_CHANNEL_ID = 10000;
    public static final int HOT_HOME_CHANNEL_ID = 10000 * 101;
    public static final int HOT_PICTURE_CHANNEL_ID = 10000 * 201;
    public static final int HOT_VIDEO_CHANNEL_ID = 10000 * 301;
    
	private ChannelDAO mChannelDAO;
	
	/**
	 * Takes the DAO from the sub-module registered as content_module; the cast throws
	 * ClassCastException if that sub-module is not a ContentModule.
	 */
	public ChannelManager(AMApplication app) {
		ContentModule contentModule = (ContentModule) app.getSubModule("content_module");
		mChannelDAO = contentModule.getChannelDAO();
	}
	
	@SuppressWarnings("unchecked")
	public List<NewsChannel> getAllChannels() {
        List<Map<String, String>> list;
        List<NewsChannel> newsChannelArray = new ArrayList<NewsChannel>();

		// A null selection with null arguments reads every row whatever its selected value; a null
		// or empty result gives an empty list, never null.
		list = mChannelDAO.listCache(null, null);

		if (list == null || list.isEmpty()) {
			return newsChannelArray;
		}

		int size = list.size();
		for (int i = 0; i < size; i++) {
			NewsChannel channel = new NewsChannel();
			// The map keys must match the column names the DAO returns, and each numeric field is
			// parsed from its string form.
			channel.setChannelId(Integer.parseInt(list.get(i).get("id")));
			channel.setName(list.get(i).get("name"));
			channel.setOrderId(Integer.parseInt(list.get(i).get("orderId")));
			channel.setSelected(Integer.parseInt(list.get(i).get("selected")));
			channel.setIsNewTag(Integer.parseInt(list.get(i).get("isnew")));
			channel.setAdPlaces(Integer.parseInt(list.get(i).get("adplaces")));
			channel.setCountry(Integer.parseInt(list.get(i).get("country")));
			channel.setUniqueId(Integer.parseInt(list.get(i).get("uniqueid")));
			newsChannelArray.add(channel);
		}
		return newsChannelArray;
	}
	
	@SuppressWarnings("unchecked")
	public List<NewsChannel> getUserChannelFromDb() {
        List<Map<String, String>> list;
        List<NewsChannel> newsChannelArray = new ArrayList<NewsChannel>();

		// Only rows whose selected column equals 1 are read here.
		list = mChannelDAO.listCache(
				new StringBuilder("selected= ?").toString(),
				new String[] { "1" });

		if (list == null || list.isEmpty()) {
			return newsChannelArray;
		}

		int size = list.size();
		for (int i = 0; i < size; i++) {
            // The value is parsed as an int and then widened to long, so a unique id beyond int
            // range fails to parse.
            long uniqueId = Integer.parseInt(list.get(i).get("uniqueid"));
            // The hot home channel is inserted at index 0 so it leads the list whatever its stored
            // position: rows with unique ids 5, 1010000, 7 come back as 1010000, 5, 7. If several
            // rows carried that id, the last one read would end up first.
            if (uniqueId == HOT_HOME_CHANNEL_ID) {
    			NewsChannel channel = new NewsChannel();
    			channel.setChannelId(Integer.parseInt(list.get(i).get("id")));
    			channel.setName(list.get(i).get("name"));
    			channel.setOrderId(Integer.parseInt(list.get(i).get("orderId")));
    			channel.setSelected(Integer.parseInt(list.get(i).get("selected")));
    			channel.setIsNewTag(Integer.parseInt(list.get(i).get("isnew")));
    			channel.setAdPlaces(Integer.parseInt(list.get(i).get("adplaces")));
    			channel.setCountry(Integer.parseInt(list.get(i).get("country")));
    			channel.setUniqueId(uniqueId);
    			newsChannelArray.add(0, channel);
            } else {
    			NewsChannel channel = new NewsChannel();
    			channel.setChannelId(Integer.parseInt(list.get(i).get("id")));
    			channel.setName(list.get(i).get("name"));
    			channel.setOrderId(Integer.parseInt(list.get(i).get("orderId")));
    			channel.setSelected(Integer.parseInt(list.get(i).get("selected")));
    			channel.setIsNewTag(Integer.parseInt(list.get(i).get("isnew")));
    			channel.setAdPlaces(Integer.parseInt(list.get(i).get("adplaces")));
    			channel.setCountry(Integer.parseInt(list.get(i).get("country")));
    			channel.setUniqueId(uniqueId);
    			newsChannelArray.add(channel);
            }
		}
		return newsChannelArray;
	}
	
	@SuppressWarnings("unchecked")
	public List<NewsChannel> getOtherChannelFromDb() {
		List<Map<String, String>> list;
		// Reads the rows whose selected column equals 0.
		list = mChannelDAO.listCache(
				new StringBuilder("selected= ?").toString(),
				new String[] { "0" });

        List<NewsChannel> newsChannelArray = new ArrayList<NewsChannel>();

		if (list == null || list.isEmpty()) {
			return newsChannelArray;
		}

		int size = list.size();
		for (int i = 0; i < size; i++) {
			NewsChannel channel = new NewsChannel();
			channel.setChannelId(Integer.parseInt(list.get(i).get("id")));
			channel.setName(list.get(i).get("name"));
			channel.setOrderId(Integer.parseInt(list.get(i).get("orderId")));
			channel.setSelected(Integer.parseInt(list.get(i).get("selected")));
			channel.setIsNewTag(Integer.parseInt(list.get(i).get("isnew")));
			channel.setAdPlaces(Integer.parseInt(list.get(i).get("adplaces")));
			channel.setCountry(Integer.parseInt(list.get(i).get("country")));
			channel.setUniqueId(Integer.parseInt(list.get(i).get("uniqueid")));
			newsChannelArray.add(channel);
		}
		return newsChannelArray;
	}
	
	public List<Integer> getAllChannelIdsFromDb() {
		// The clause selected= ? OR selected = ? with arguments 0 and 1 matches rows with either
		// flag value, so rows holding any other selected value are left out.
		List<Integer> channelIds = mChannelDAO.getAllChannelIds(
				new StringBuilder("selected= ?").append(" OR ").append("selected = ? ").toString(), new String[] { "0", "1" });
		return channelIds;
	}
	
	public List<Long> getAllChannelUniqueIdsFromDb() {
		List<Long> channelIds = mChannelDAO.getAllChannelUniqueIds(
				new StringBuilder("selected= ?").append(" OR ").append("selected = ? ").toString(), new String[] { "0", "1" });
		return channelIds;
	}
	
	public void deleteAllChannel() {
		mChannelDAO.clearFeedTable();
	}

	/**
	 * Changes each passed channel in place: orderId becomes its index, starting at 0, and selected
	 * becomes 1. Each channel then goes to addCache one at a time, so if a call throws, the
	 * addCache calls for earlier channels have already been made.
	 */
	public void saveUserChannel(List<NewsChannel> userList) {
		for (int i = 0; i < userList.size(); i++) {
			NewsChannel channelItem = userList.get(i);
			channelItem.setOrderId(Integer.valueOf(i));
			channelItem.setSelected(Integer.valueOf(1));
			mChannelDAO.addCache(channelItem);
		}
	}
	
	/**
	 * Works like saveUserChannel but sets selected to 0. The orderIds here also restart at 0, so
	 * the two lists each keep their own 0-based order.
	 */
	public void saveOtherChannel(List<NewsChannel> otherList) {
		for (int i = 0; i < otherList.size(); i++) {
			NewsChannel channelItem = otherList.get(i);
			channelItem.setOrderId(Integer.valueOf(i));
			channelItem.setSelected(Integer.valueOf(0));
			mChannelDAO.addCache(channelItem);
		}
	}
	
}
