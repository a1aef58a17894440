/*
 * Downloads resource archives listed in a server XML reply, extracts them into a per-tag folder
 * under netSourceDir, and keeps an in-memory map from "tag_fileName" to file paths for building
 * drawables. updateSource fetches the listing, calls downloadFile once per resurl (save into
 * downloadDir, then extract into netSourceDir/sourceTag/), and then calls cacheFiles to index the
 * extracted images. getDrawable uses that map or falls back to the same folder layout and records
 * the path; getStateDrawable pairs two such drawables into a StateListDrawable. One shared
 * instance holds both the map and the Context from the first getInstance call.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.framework.download.HttpGetter;
import com.nd.hilauncherdev.net.VarietyDataStore;
import com.nd.hilauncherdev.kitset.xmlparser.XmlNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NetSourceManager {
	
	public static final String netSourceDir = AppContext.getBaseDir() + "/NetSource/";
	public static final String downloadDir = AppContext.getBaseDir() + "/Downloads/";
	
	public static final String sourceTag = "lucky_source";
	public static final int defaultType = 1;
	
	private Map cacheMap;		//<资源类型_资源名, 路径>
	
	private Context context;
	
	private static NetSourceManager instance;
		
	private NetSourceManager(Context context){
		cacheMap = new HashMap();
		this.context = context;
	}
	
	/**
	 * Creates the single instance lazily; only the Context from the first call is kept, and later
	 * arguments are ignored.
	 */
	public static NetSourceManager getInstance(Context context){
		if(instance == null){
			instance = new NetSourceManager(context);
		}
		return instance;
	}
	/**
	 * 根据type更新资源
	 * @param type
	 * @return {结果码, latestPc}，结果码0成功，4网络异常
	 */
	@SuppressWarnings("deprecation")
	public int[] updateSource(int type, int curVer, String sourceTag){
		
		// latestPc stays 1 unless a data element supplies it, and errno starts at 0, so an empty
		// or null reply returns {0, 1} with nothing downloaded.
		int latestPc = 1;
		int errno = 0;
		
		try {
			// The URL template gets the type, the current version, client info and device info, in
			// that order, and then the request suffix.
			String url = String.format(VarietyDataStore.NET_SOURCE_URL, type, curVer, DeviceUtils.getClientInfo(context), DeviceUtils.getDeviceInfo(context));
			url += RequestSuffix.getSuffix();
			List<String> pathList = new ArrayList<String>();
			
			HttpGetter hg =new HttpGetter();
			hg.setUrl(url);
			String xmlString =  hg.request(new HashMap());
			if( xmlString==null || xmlString.equals("") ) {
				errno = 0;
			}else{
				Hashtable<String,String> tablehead = null;  
				XmlNode resultNode= XmlNode.parse(xmlString, tablehead).getChild("result");
				
				// A missing code attribute counts as 0 (success); a non-numeric one throws, and
				// the catch below turns that into errno 4.
				errno 	= Integer.valueOf(resultNode.getChild("resultstate").getAttributeOrDefault("code", "0"));	//0成功
				if( errno == 0 ){
					XmlNode data = resultNode.getChild("data");
					if(data != null){
						Vector<XmlNode> musicList = data.getChildren();
						for (int i = 0; i < musicList.size(); i++) {
							XmlNode node = (XmlNode) musicList.elementAt(i);
							String path = node.getAttributeOrDefault("resurl", "");
							pathList.add(path);
						}
						// latestPc must be present and numeric; if it is not, the exception is
						// caught and the result is {4, 1}, even though the paths were already
						// collected.
						latestPc = Integer.valueOf(data.getAttribute("latestPc"));
					}
				}
			}
			
			// Downloads start only after the whole reply is parsed; an IOException from any
			// download stops the rest, skips cacheFiles and returns errno 4.
			if( errno == 0 ) {
				if( pathList.size()>0 ) {
					// With sourceTag "skin" the archives extract into netSourceDir + "skin/", and
					// cacheFiles then uses "skin" as the key prefix, which matches
					// getDrawable("skin", name).
					String dirPath = netSourceDir + sourceTag + "/";//sorucePath/sourceTag/
					for (String path : pathList) {
						downloadFile(path, dirPath);
					}
					cacheFiles(dirPath);
				}
			}
			pathList.clear();
		} catch (Exception e) {
			e.printStackTrace();
			errno = 4;
		}
		return new int[]{errno, latestPc};
	}
	
	/**
	 * Saves the reply body under downloadDir, named after the last path segment, then extracts it
	 * into sorucePath; any status other than 200 writes nothing and returns quietly.
	 */
	private void downloadFile(String path, String   sorucePath) throws IOException{
		InputStream is = null;
		FileOutputStream os = null;
		try{
			File file = new File(downloadDir);
			if(!file.exists()){
				file.mkdirs();
			}
			
			URL url = new URL(path);  
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();  
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			if (conn.getResponseCode() == 200) {  
				String fileName;
				if(path.lastIndexOf("/") > -1){
					// For ".../res/pack.zip" the saved file is downloadDir + "pack.zip".
					fileName = path.substring(path.lastIndexOf("/")+1);
				}else{
					fileName = String.valueOf(System.currentTimeMillis());
				}
				String destination = downloadDir + fileName;
				is = conn.getInputStream();  
				os =  new FileOutputStream(new File(destination));
				byte[] buffer = new byte[1024];
				int count = 0;
				while((count = is.read(buffer)) != -1){
					os.write(buffer, 0, count);
				}
				FileUtils2.extractFile(destination, sorucePath, false);
			}
			
		}finally{
			// Errors while closing are swallowed, so an exception thrown in the try block is the
			// one that reaches the caller.
			try{
				if (is != null) {  
					is.close();  
				}
				if (os != null) {  
					os.close();  
				}
			}catch(Exception e2){
				
			}
		}

	}
	
	/**
	 * Indexes every file in dirPath that isValidImage accepts, keyed by the folder name plus the
	 * file name; a key that already exists gets the new path.
	 */
	private void cacheFiles(String dirPath){
		File dir = new File(dirPath);
		if(dir.exists()){
			String dirName = dir.getName();
			File[] files = dir.listFiles();
			for(File f : files){
				if(f != null){
					if(f.exists() && isValidImage(f.getAbsolutePath())){
						String key = dirName + "_" + f.getName();
						if(!cacheMap.containsKey(key)){
							cacheMap.put(key, f.getAbsolutePath());
						}else{
							cacheMap.remove(key);
							cacheMap.put(key, f.getAbsolutePath());
						}
					}
				}
			}
		}
	}
	
	private boolean isValidImage(String filePath){
		ImageFileInfo imageFileInfo = ImageFileParser.parse(filePath);
		// Accepts only parser type codes 31 through 35 inclusive; a file the parser cannot read
		// (null result) is rejected.
		if(imageFileInfo == null || imageFileInfo.type < 31 || imageFileInfo.type > 35){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Uses the cached path when one exists; otherwise builds netSourceDir/sourceTag/fileName and
	 * caches it without checking that the file exists. If decodeFile returns null, the drawable
	 * has no bitmap.
	 */
	public Drawable getDrawable(String sourceTag, String fileName){
		if(cacheMap.containsKey(sourceTag + "_" + fileName)){
			String fullPath = (String)cacheMap.get(sourceTag + "_" + fileName);
			return new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(fullPath));
		}else{
			String fullPath = netSourceDir + sourceTag + "/" + fileName;
			Drawable d = new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(fullPath));
			cacheMap.put(sourceTag + "_" + fileName, fullPath);
			return d;
		}
	}
	
	/**
	 * The normal file is used for the default and enabled states; the focus file is used for the
	 * pressed and focused states.
	 */
	public Drawable getStateDrawable(String sourceTag, String normalFileName, String foucsFileName){
		return createStateDrawable(getDrawable(sourceTag, normalFileName), getDrawable(sourceTag, foucsFileName));
	}
	
	/**
	 * 创建图片的多个状态对象
	 * @param normalDrawable 图片的默认状态
	 * @param activeDrawable 图片的激活状态
	 */
	public Drawable createStateDrawable(Drawable normalDrawable , Drawable activeDrawable) {
		// StateListDrawable picks the first state set that matches, in the order they were added,
		// so the focused and pressed sets must come before enabled-only, and the empty set comes
		// last as the fallback.
		StateListDrawable stateListDrawable = new StateListDrawable();
		/* 当按钮获取焦点的时候 */
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused }, activeDrawable);
		/* 当按钮被按下的时候 */
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, activeDrawable);
		/* 当按钮获取焦点的时候 */
		stateListDrawable.addState(new int[] { android.R.attr.state_focused },
				activeDrawable);
		/* 当按钮被按下的时候 */
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				activeDrawable);
		/* 当按钮可以单击的时候 */
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled },
				normalDrawable);
		/* 默认的图片 */
		stateListDrawable.addState(new int[] {}, normalDrawable);
		return stateListDrawable;
	}
	
	/**
	 * After clearing, getDrawable rebuilds paths from the folder layout and caches them again.
	 */
	public void clearCache(){
		cacheMap.clear();
	}
	public void logCache(){
		// Logs each key and path at info level under the tag "test".
		for(Iterator it = cacheMap.keySet().iterator(); it.hasNext();){
			String key = (String)it.next();
			Log.i("test", "[" + key + "===" + cacheMap.get(key) +"]");
		}
	}
}
