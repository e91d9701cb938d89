-- 系统库: 帐套列表
create table if not exists t_sys_serverlist (
    _id integer primary key autoincrement,
    name text,
    address text,
    port text,
    guid text,
    current integer default 0,
    sys text,
    deletebaseinfo text
);
