/*
 * Shared constants: four int codes numbered 0 to 3, and the string tags PullRefresh and PullLoad.
 */
package com.nordenia.wlboa.common;

/**
 * 列表常量聲明.
 */
public class OACommonDefine {

    public static final int _noaudit = 0;
    public static final int _auditing = 1;
    public static final int _callback = 2;
    public static final int _over = 3;

    public static final String REFRESH = "PullRefresh";
    public static final String LOAD = "PullLoad";
}
