package com.nordenia.wlboa.model;

import java.io.Serializable;

public class ActivityBusinessListModel implements Serializable {

    private static final long serialVersionUID = -5289147991208766093L;

    public int activitytype; // 业务消息类型
    public String activitytypename; // 类型名称
    public String activityfrom; // 消息描述
    public int isover;// 是否结案
    public String content; // 详细内容
    public String createtime; // 创建时间
    public String ordertime; // 排序时间
    public String unagreename;
    public String unagree;
    public String agree;
    public String auditor; // 审核人
    public String auditstatus; // 审核状态
    public String imagename; // 图片名称
    public String imagepath; // 图片路径
    public String operatorname; // 操作者名称
    public String operatorid; // 操作者ID
    public String authorpicurl; // 头像路径
    public boolean ismyaudit;// 是否我的审核
    public String rec;// 唯一标识
    public int state;// 状态标识
    public int replaycount;// 回复条数

    public String picname;
    public String picpath;

    public interface TAG {
        String ACTIVITYTYPE = "activitytype";
        String ACTIVITYTYPENAME = "activitytypename";
        String ACTIVITYFROM = "activityfrom";
        String ISOVER = "isover";
        String CONTENT = "content";
        String CREATETIME = "createtime";
        String ORDERTIME = "ordertime";
        String UNAGREENAME = "unagreename";
        String UNAGREE = "unagree";
        String AGREE = "agree";
        String AUDITOR = "auditor";
        String AUDITSTATUS = "auditstatus";
        String IMAGENAME = "imagename";
        String IMAGEPATH = "imagepath";
        String OPERATORNAME = "operatorname";
        String OPERATORID = "operatorid";
        String AUTHORPICURL = "authorpicurl";
        String ISMYAUDIT = "ismyaudit";
        String REC = "rec";
        String STATE = "state";
        String REPLAYCOUNT = "replaycount";

        String PICNAME = "picname";
        String PICPATH = "picpath";
    }

}
