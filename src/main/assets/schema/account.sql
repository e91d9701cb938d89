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
