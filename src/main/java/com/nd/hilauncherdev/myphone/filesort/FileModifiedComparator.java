/*
 * Orders File objects by last-modified time, oldest first. compare casts both arguments to File,
 * so any other type throws ClassCastException.
 */
package com.nd.hilauncherdev.myphone.filesort;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
	
	/**
	 * 升序方式排列
	 */
	@Override
	public int compare(Object object1, Object object2) {
        return compareByModified((File)object1, (File)object2);
    }

	/**
	 * 从小到大排列
	 */
    public int compareByModified(File file1, File file2) {
    	// The sign of the difference is mapped to 1, 0 or -1. For example, times 5000 and 3000
    	// give 2000, so the result is 1 and the first file sorts later.
    	long result = file1.lastModified() - file2.lastModified();
    	if(result > 0){
    		//较大的就放后面
    		return 1;
    	}else if( result == 0){
    		return 0;
    	}else{
    		return -1;
    	}
    }
    
    /**
     * 注意要同时覆盖Object类的equals方法
     */
    @Override
    public boolean equals(Object object) {
        return true;
    }
}
