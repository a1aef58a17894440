/*
 * Pairs an ad position id with an ad source id, and turns arrays of source ids into ordered lists
 * of loader objects. Each ad view in this package keeps one AdSlot, and click callbacks receive
 * it. The two list builders keep the input order and any repeats, so deduplicate can be run on
 * their result to drop later copies.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import com.nd.android.launcherbussinesssdk.ad.network.AdmobLoader;
import com.nd.android.launcherbussinesssdk.ad.network.BatmobiLoader;
import com.nd.android.launcherbussinesssdk.ad.network.CustomAdLoader;
import com.nd.android.launcherbussinesssdk.ad.network.DuAdLoader;
import com.nd.android.launcherbussinesssdk.ad.network.FacebookAdLoader;
import com.nd.android.launcherbussinesssdk.ad.network.MobiveeAdLoader;
import com.nd.android.launcherbussinesssdk.ad.network.MoPubAdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * ad 基本数据 用来进行有序后唯一数据识别码
 */
public class AdSlot {
	public static final int TYPE_0 = 0; // 没有定义的广告 最后的默认类型 
	public static final int TYPE_1 = 1;//custom
	public static final int TYPE_2 = 2;//du
	public static final int TYPE_3 = 3;//dalneno
	public static final int TYPE_4 = 4;//mobivee
	public static final int TYPE_5 = 5;//admob
	public static final int TYPE_6 = 6;//batmobi
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;//mopub
	public static final int TYPE_10 = 10;//facebook
	
	public int sourceId;//广告源id
	public int position;//广告位置id

	/**
	 * Position comes first, then source id, so new AdSlot(TYPE_4, TYPE_10) has position 4 and
	 * source 10.
	 */
	public AdSlot( int position, int sourceId ){
		this.sourceId = sourceId;
		this.position = position;
	}
	
	/**
	 * 构建多个广告请求 
	 * @param sourceArray 请求广告源列表
	 */
	public static List buildAdList(int[] sourceArray, boolean isLocalOnly){
		List list = new ArrayList();
		// A null or empty array still yields one loader, tagged TYPE_0.
		if( sourceArray == null || sourceArray.length == 0 ){
            list.add( new DuAdLoader(TYPE_0) );
            return list;
        }        
        // Values without a case add nothing, such as 4 or 99. So {10, 2, 99} gives a Facebook
        // loader then a Du loader, and an array of only unknown values gives an empty list.
        for(int i = 0; i < sourceArray.length; i++){
            switch( sourceArray[i] ){
                case TYPE_1://自定义类型
                	list.add(new CustomAdLoader(TYPE_1));
                	break;
                case TYPE_2:
                	list.add( new DuAdLoader(TYPE_2) );
                    break;
                case TYPE_3:
                	list.add( new DuAdLoader(TYPE_3) );
                    break;
                case TYPE_5:
                    list.add(new AdmobLoader(TYPE_5));
                    break;
                case TYPE_6:
                    list.add( new BatmobiLoader(TYPE_6));
                    break;
                case TYPE_7:
                	list.add(new CustomAdLoader(TYPE_7));
                	break;
                case TYPE_8:
                	list.add(new MoPubAdLoader(TYPE_8));
                	break;
                case TYPE_10:
                	list.add( new FacebookAdLoader(TYPE_10));
                	break;
            }
        }
        return list;
	}
	
	/**
	 * 构建简单的广告请求列表
	 */
	public static List buildSimpleAdList( int[] sourceArray ){
		List list = new ArrayList();
		// Here the default for a null or empty array is a single Mobivee loader, and only the
		// values 1, 4 and 7 produce loaders.
		if( sourceArray == null || sourceArray.length == 0 ){
           list.add(new MobiveeAdLoader(TYPE_4));
           return list;
       }		
		for( int i=0; i<sourceArray.length; i++ ){
			switch (sourceArray[i]) {
			case TYPE_1:
				list.add(new CustomAdLoader(TYPE_1));
				break;
			case TYPE_4:
	    		list.add(new MobiveeAdLoader(TYPE_4));
	    		break;
			case TYPE_7:
				list.add(new CustomAdLoader(TYPE_7));
				break;
	    		
			default:
				break;
			}
		}
		return list;
	}
	
	/** 
	 * 去除广告列表中重复的广告源
	 */
	public static List deduplicate(List list){
		// Null or empty input is returned as is.
		if( list == null || list.size() == 0 ){
			return list;
		}
		// A LinkedHashSet keeps the first copy of each element in first-seen order, judged by the
		// elements' equals and hashCode, so [A, B, A] becomes [A, B].
		HashSet tempSet = new LinkedHashSet();
		for(int i = 0; i < list.size(); i++){
			tempSet.add(list.get(i));
		}
		// The passed list is changed in place and is also the return value.
		list.clear();
		list.addAll(tempSet);
		return list;
	}

	@Override
    public String toString() {
		// For example, position 4 and source 10 give "4,10".
		return position + "," + sourceId;
	}

}
