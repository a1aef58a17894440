/*
 * Serializable holder for a service detail response, carrying the detail object, the result code
 * and a flag for a request that failed because of the network.
 */
package com.nd.hilauncherdev.myphone.mytheme.net;

import java.io.Serializable;

public class ServerDetailResult implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public Object detailItem;
	private int resultCode;
    private boolean bNetworkProblem = false;//网络问题标记
	
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public boolean isbNetworkProblem() {
		return bNetworkProblem;
	}
	public void setbNetworkProblem(boolean bNetworkProblem) {
		this.bNetworkProblem = bNetworkProblem;
	}
}
