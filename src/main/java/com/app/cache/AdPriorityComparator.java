/*
 * Orders ad items so that items not yet installed come before installed ones, and within the same
 * install state the item with the higher count comes first.
 */
package com.app.cache;

import com.melvoTec.credit.model.AdItem;

import java.util.Comparator;

/**
 * 广告列表项比较器，同时考虑 “是否安装” 和 “展示次数”
 * 
 */
public final class AdPriorityComparator implements Comparator {
	
    @Override
    public final int compare(Object object1, Object object2) {
    	AdItem item1 = (AdItem) object1;
    	AdItem item2 = (AdItem) object2;
    	
        int comp = 0;
		// --- 判断是否安装
    	if ((!item1.isInstalled() && !item2.isInstalled()) 
    			|| (item1.isInstalled() && item2.isInstalled())) {
    		comp = 0;
    	} else if (item1.isInstalled()) {
    		comp = 1;
    	} else {
    		comp = -1;
    	}
    	
    	// --- 检查展示次数
    	if (comp == 0) {
    		// Counts are compared in reverse: for item1 count 2 and item2 count 5, compare(5, 2)
    		// gives 1, so item1 sorts after item2.
    		comp = Integer.valueOf(item2.getCount()).compareTo(Integer.valueOf(item1.getCount()));
    	}
    	
    	return comp;
    }
    
}
