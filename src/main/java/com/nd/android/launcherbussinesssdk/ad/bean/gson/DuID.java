package com.nd.android.launcherbussinesssdk.ad.bean.gson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * DU 广告 SDK 的初始化配置（转成 json 后交给 DuAdNetwork.init）：
 * {"native":[{"pid":1,"fbids":["..."]}],"list":[{"pid":2,"fbids":"..."}]}
 */
public class DuID {
	@SerializedName("native")
	private List<NativeId> natives = new ArrayList<NativeId>();
	@SerializedName("list")
	private List<ListId> lists = new ArrayList<ListId>();

	static class NativeId {
		int pid;
		List<String> fbids = new ArrayList<String>();
	}

	static class ListId {
		int pid;
		String fbids;
	}

	/**
	 * Adds a native pid with its Facebook id; false when the pid is not valid or already there.
	 */
	public boolean add(int pid, String fbid) {
		if (pid <= 0) {
			return false;
		}
		for (NativeId id : natives) {
			if (id.pid == pid) {
				return false;
			}
		}
		addNative(pid, fbid);
		return true;
	}

	public void addNative(int pid, String fbid) {
		NativeId id = new NativeId();
		id.pid = pid;
		id.fbids.add(fbid);
		natives.add(id);
	}

	public void addList(int pid, String fbids) {
		ListId id = new ListId();
		id.pid = pid;
		id.fbids = fbids;
		lists.add(id);
	}

	public void recycle() {
		natives.clear();
		lists.clear();
	}
}
