/*
 * Orders LoginUserInfo records by the pinyin of dpy; a cast exception is thrown for any other
 * type.
 */
package com.nordenia.wlboa.contacts;

import com.nordenia.wlbcommon.util.PinyinUtils;

import java.util.Comparator;

public class DPinyinComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        String dpy1 = PinyinUtils.getPingYin(((com.nordenia.wlbcommon.model.LoginUserInfo) o1).getDpy());
        String dpy2 = PinyinUtils.getPingYin(((com.nordenia.wlbcommon.model.LoginUserInfo) o2).getDpy());
        // Plain String.compareTo, so ties and ordering follow UTF-16 code units.
        return dpy1.compareTo(dpy2);
    }
}
