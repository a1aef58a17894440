package com.nd.hilauncherdev.myphone.mytheme.net;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list request: its items, whether it was the last page, and whether the request
 * failed for want of a network.
 */
public class ServerResult {

	public List itemList = new ArrayList();

	public boolean atLastPage;

	private boolean bNetworkProblem = false;

	public boolean isbNetworkProblem() {
		return bNetworkProblem;
	}

	public void setbNetworkProblem(boolean bNetworkProblem) {
		this.bNetworkProblem = bNetworkProblem;
	}
}
