/*
 * Sends an encoded protocol message by HTTP POST and collects the reply. The static send ties the
 * steps together. It asks the protocol for its URL and encoded bytes and posts them through a new
 * channel. On a 2xx status it hands the bytes read into mPayload to the protocol's decode.
 * mPayload is filled only for 2xx replies.
 */
package com.dalneno.android.news.analytics;

import android.net.Proxy;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

/**
 * 网络通道
 */
public class NetChannel {
	private String mUrl;
	private byte[] mPayload;
	
	/** 连接超时设置 */
	private static final int CONNECT_TIMEOUT = 25 * 1000;
	/** 读取超时设置 */
	private static final int READ_TIMEOUT = 15 * 1000;
	
	public NetChannel(String url) {
		mUrl = url;
	}
	
	/**
	 * 同步发送报文内容
	 * @param flow 协议
	 * @return 是否成功
	 */
	public static boolean send(NdProtocol flow){
		NetChannel channel = new NetChannel(flow.getUrl());
		byte[] encode = flow.encode();
		// A null encoding sends nothing and is reported as success.
		if(encode == null)
			return true;
		int status = channel.send(encode);
		// Any non-2xx status, or -1 for a failure, yields false without decoding.
		if(status >= 200 && status < 300){
			return flow.decode(channel.mPayload);
		}else{
			return false;
		}
	}
	
	/**
	 * 发送数据
	 * @param body 报文内容
	 * @return http status，出错时为-1
	 */
	public int send(byte[] body) {
		int result = -1;
		HttpURLConnection conn = null;
		try {
			final URL url = new URL(mUrl);
			java.net.Proxy proxy = null;
			// A proxy is used only when PhoneProperty asks for one and the system default host and
			// port are both set; otherwise the connection is direct.
			if(PhoneProperty.needSetProxy(Constant.appContext)){
				String host = Proxy.getDefaultHost();
				int    port = Proxy.getDefaultPort();
				if(host != null && port != -1)
					proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(host, port));
			}
			if(proxy == null)
				conn = (HttpURLConnection) url.openConnection();
			else
				conn = (HttpURLConnection) url.openConnection(proxy);
			conn.setRequestMethod("POST"); // Request Type
			conn.setConnectTimeout(CONNECT_TIMEOUT); // set the connection time out for 25s
			conn.setReadTimeout(READ_TIMEOUT); // set the socket time out for 15s
			conn.setAllowUserInteraction(false);
			conn.setRequestProperty("Content-Type","application/octet-stream");
			conn.setRequestProperty("Connection", "close"); // only short connection
			conn.setRequestProperty("Content-Length", Integer.toString(body.length));
			conn.setUseCaches(false); // disable to use cache to cache the data.
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// Send request
			DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
			wr.write(body);
			wr.flush();
			wr.close();
			result = conn.getResponseCode();

			//get response if success
			if(result >= 200 && result < 300){
				//read stream
				InputStream is = conn.getInputStream();
				int len = conn.getContentLength();
				// A missing Content-Length (-1) falls back to 1024. The length only sets the
				// initial buffer capacity and does not limit the read.
				if(len < 0)
					len = 1024;
				ByteArrayOutputStream os = new ByteArrayOutputStream(len);
				byte[] buf = new byte[256];
				int read;
				while( -1 != (read = is.read(buf)) ){
					os.write(buf, 0, read);
				}
				is.close();
				mPayload = os.toByteArray();
			}
		}catch(Exception e) {
			// Any exception, including one raised while reading the body, turns the result into -1
			// even if a status was already received.
			e.printStackTrace();
			result = -1;
		}finally{
			// The connection is released on every path, whether the request succeeded or failed.
			if(conn != null)
				conn.disconnect();
		}
		return result;
	}
}
