package com.nordenia.wlboa.model;

import com.nordenia.wlbcommon.model.NoticeModel;
import com.nordenia.wlbcommon.model.TaskModel;

import java.io.Serializable;

public class NotReadMessageModel implements Serializable {

    private static final long serialVersionUID = 122498346105553039L;

    public ActivityBusinessListModel activitybusiness;
    public NoticeModel notice;
    public TaskModel task;

    public String title; // 消息标题
    public String content; // 消息正文
    public int rec; // 消息ID

    public String userpicurl; // 消息提交人头像地址

    public interface TAG {
        String ACTIVITYBUSINESS = "activitybusiness";
        String NOTICE = "notice";
        String TASK = "task";

        String TITLE = "title";
        String CONTENT = "content";
        String REC = "rec";
        String USERPICURL = "userpicurl";
    }
}
