package com.nordenia.wlbcommon.util;

import com.nordenia.wlbcommon.model.LoginUserInfo;

import java.util.Comparator;

/**
 * Orders by the pinyin of py. Both arguments must be the wlbcommon model LoginUserInfo, or the
 * cast throws.
 */
public class PinyinComparator implements Comparator {
	
	
	@Override
	public int compare(Object o1, Object o2) {
		String py1 = PinyinUtils.getPingYin(((LoginUserInfo)o1).getPy());
		String py2 = PinyinUtils.getPingYin(((LoginUserInfo)o2).getPy());		
		return py1.compareTo(py2);
	}
}
