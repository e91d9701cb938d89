-- 帐套库: 每个帐套一个, 以帐套guid命名
create table if not exists t_sys_loginuser (
    loginid text,
    loginname text,
    password text,
    logincode text,
    ismanager integer
);
create table if not exists t_sys_serverconfig (
    name text,
    value text
);
create table if not exists t_base_menu (
    menuid text,
    menuname text
);
create table if not exists t_base_menulimit (
    loginid integer,
    menuid text
);
create table if not exists t_store_signintimer (
    rec text,
    autosigntime text
);
create table if not exists t_app_schedule (
    rec text,
    idtag text,
    createtime text,
    starttime text,
    endtime text,
    repeattype integer,
    repeatenddate text,
    title text,
    content text,
    remindtype integer,
    schedulefrom text,
    operatorid integer,
    modifytime text,
    modifyid text,
    iscmsend integer,
    sourceid integer
);
create table if not exists t_app_repeattype (
    typeid text primary key,
    name text
);
insert or ignore into t_app_repeattype (typeid, name) values
    ('0', '永不'), ('1', '每天'), ('2', '每周'), ('3', '每两周'), ('4', '每月'), ('5', '每年');
create table if not exists t_app_remindtype (
    typeid text primary key,
    name text
);
insert or ignore into t_app_remindtype (typeid, name) values
    ('0', '无'), ('1', '日程发生时'), ('2', '5分钟前'), ('3', '15分钟前'), ('4', '30分钟前'), ('5', '1小时前'), ('6', '1天前');
create table if not exists t_app_task (
    rec text,
    title text,
    content text,
    isover text,
    operatorname text,
    executorcode text,
    executorname text,
    leadername text,
    hasschedule text,
    prioritytype text,
    taskfrom text,
    createtime text,
    modifytime text,
    starttime text,
    endtime text,
    remindtype text,
    replaycount text,
    picpath text,
    picname text,
    iscmsend text,
    userpicpath text,
    userpicname text,
    sourceid text,
    baffix text
);
create table if not exists t_app_taskremindtype (
    typeid text primary key,
    name text
);
insert or ignore into t_app_taskremindtype (typeid, name) values
    ('0', '不提醒'), ('1', '开始时提醒'), ('2', '结束前一天提醒'), ('3', '每天提醒');
create table if not exists t_app_activitytype (
    rec text,
    typeid text,
    name text
);
create table if not exists t_app_activities (
    rec text,
    activitytype text,
    content text,
    auditor text,
    picpath text,
    picname text,
    operatorid text,
    activityfrom text,
    agree text,
    isover text
);
create table if not exists t_app_messages (
    msgtype integer,
    msgcount text,
    msgtypefullname text,
    createtime text,
    content text,
    msgtypename text
);
create table if not exists t_store_signin (
    loginid text,
    loginname text,
    details text,
    address text,
    date text,
    mobileno text,
    baidux text,
    baiduy text,
    ctypeid text,
    signfrom text,
    vchcode integer,
    vchtype integer
);
