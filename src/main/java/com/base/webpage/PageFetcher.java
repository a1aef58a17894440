/*
 * Downloads a URL with GET and returns the body as a string. Pages whose URL contains google.com
 * are decoded as Big5 and converted from traditional to simplified Chinese. Other pages use the
 * platform default charset. Any exception yields a fixed message, or errorPageProvider's HTML when
 * that provider is set.
 */
package com.base.webpage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.base.main.ErrorPageProvider;

import taobe.tec.jcc.JChineseConvertor;

public class PageFetcher {
    /** 网络异常时显示的页面提供类 **/
    public static ErrorPageProvider errorPageProvider = null;

    /**
     * 抓取当前页面
     */
    public static String fetchPage(String urlStr) {
        String responseStr = "";
		try {
			URL url = new URL(urlStr);
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setUseCaches(true);
	        connection.setRequestMethod("GET"); 
	        // The 50000 ms timeout covers connecting only; no read timeout is set.
	        connection. setConnectTimeout(50000); 
			
				// If readStream fails it returns null, and the String constructor then throws. The
				// catch below turns that into the error page.
				byte[] result = readStream(connection.getInputStream());
				// 转换编码
	            if(urlStr.indexOf("google.com") >= 0) {
	                String response = new String(result, "big5");
	                System.out.println("谷歌繁体页面 = " + response);
	                response = JChineseConvertor.getInstance().t2s(response);
	                responseStr = response;
	            }else
					responseStr = new String(result);

            resetState();
		} catch (Exception e) {
			 e.printStackTrace();
			 responseStr = "网络异常。请刷新";
			 System.out.println(responseStr);
			 if (errorPageProvider != null) {
                 responseStr = errorPageProvider.getErrorHtmlPage();
             }
		}

        return responseStr;
    }

   
    /**
     * Has an empty body, and fetchPage calls it only after a successful read.
     */
    public static void resetState() {
       
    }


	/**
	 * Copies the stream in 1024-byte chunks until read returns -1. The stream is closed only on
	 * success, and the method returns null on error.
	 */
	private static byte[] readStream(InputStream in) {
		 try {
	            ByteArrayOutputStream bout = new ByteArrayOutputStream();
	            byte[] buffer = new byte[1024];
	            int len;
	            while((len = in.read(buffer)) != -1) {
	                bout.write(buffer, 0, len);
	            }
	            in.close();
	            return bout.toByteArray();
	        } catch(Exception e) {
	            e.printStackTrace();
	        }
		return null;
		 
	}
}
