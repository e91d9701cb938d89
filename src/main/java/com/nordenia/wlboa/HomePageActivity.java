/*
 * Shows the home page, a list of message categories, each with an icon, count, title, time and
 * content. The activity only hosts HomePageFragment and reports activity and page visits to Baidu
 * mobile statistics. The fragment first fills its list from the local t_app_messages table, then
 * requests fresh rows from the server. On success it clears the list, refills it from the JSON
 * array, replaces the table's contents with the same rows and tells the adapter to redraw. Tapping
 * a row opens a category screen for result, and coming back from it triggers another server
 * refresh.
 */
package com.nordenia.wlboa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlboa.activitybusiness.ActivityMsgList;
import com.nordenia.wlboa.adapter.HomePageAdapter;
import com.nordenia.wlboa.model.HomePageModel;
import com.nordenia.wlboa.notice.NoticeMsgList;
import com.nordenia.wlboa.taskmanage.TaskMsgList;
import com.nordenia.wlboa.warningmanage.WarningActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivity extends ActivitySupportParent {

    private static HomePageActivity mainactivity = null;

    /**
     * Returns the static instance, constructing it with new on the first call; later calls return
     * that same object.
     */
    public static HomePageActivity getHomePageInstance() {
        if (mainactivity == null) {
            mainactivity = new HomePageActivity();
        }
        return mainactivity;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All page content lives in the fragment, which is handed to createFragment from the
        // parent class.
        createFragment(new HomePageFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with StatService.onPause in onPause so Baidu statistics can time the activity
        // session.
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Fragment that shows the home page message list
     */
    public static class HomePageFragment extends Fragment implements
            AdapterView.OnItemClickListener {
        public static final String ARG_PLANET_NUMBER = "planet_number";

        // 消息页返回后刷新
        private static final int MSG_REFRESH = 33;

        private ListView listview;

        Context mFragmentContext = null;
        /**
         * Static, so it holds the activity of the most recently created view; initAdapter passes
         * it to the adapter.
         */
        private static Activity fragmentactivity;

        public HomePageFragment() {

        }

        @SuppressLint("RtlHardcoded")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_homepage,
                    container, false);
            mFragmentContext = rootView.getContext();

            fragmentactivity = getActivity();

            listview = (ListView) rootView.findViewById(R.id.listview);

            listview.setOnItemClickListener(this);

            initCreate();

            getActivity().setTitle("首页");
            return rootView;
        }

        private void initCreate() {

            // Cached database rows go in first so the list has content before the server answers;
            // getListData only starts the request, and its success callback later clears and
            // refills this same list.
            setListData();
            getListData();

            // The adapter wraps the list object itself, so later clear and add calls on list show
            // up after notifyDataSetChanged; assigning a new object to list after this point would
            // leave the adapter on the old one.
            initAdapter();

        }

        @Override
        public void onResume() {
            super.onResume();
            StatService.onPageStart(getActivity(), "HomePageFragment");
        }

        @Override
        public void onPause() {
            super.onPause();
            StatService.onPageEnd(getActivity(), "HomePageFragment");
        }

        // 列表数据
        List<HomePageModel> list = new ArrayList<HomePageModel>();

        // 数据库 获取
        private void setListData() {
            // Replaces list with every row of t_app_messages, mapped column by column; msgtype is
            // not kept as a number but turned into an icon id through geticon.
            list = SQLiteTemplate
                    .getDBInstance()
                    .queryForList(
                            new SQLiteTemplate.RowMapper<HomePageModel>() {
                                public HomePageModel mapRow(Cursor cursor,
                                                            int rowNum) {
                                    HomePageModel data = new HomePageModel();
                                    data.pic = geticon(cursor.getInt(cursor
                                            .getColumnIndex("msgtype")));
                                    data.count = cursor.getString(cursor
                                            .getColumnIndex("msgcount"));
                                    data.title = cursor.getString(cursor
                                            .getColumnIndex("msgtypefullname"));
                                    data.time = cursor.getString(cursor
                                            .getColumnIndex("createtime"));
                                    data.content = cursor.getString(cursor
                                            .getColumnIndex("content"));

                                    data.typename = cursor.getString(cursor
                                            .getColumnIndex("msgtypename"));

                                    return data;
                                }
                            },
                            "select msgtype, msgcount, msgtypefullname,createtime,content,msgtypename from t_app_messages",
                            null);
        }

        // SQL 字符串转义
        private static String escapeSql(String value) {
            // Doubles single quotes so a value can sit inside the quoted literals of the insert
            // below, e.g. it's becomes it''s; null stays null, and String.format then prints it as
            // the text null.
            return value == null ? null : value.replace("'", "''");
        }

        // http 返回数据 设置
        final void setListData(JSONArray jresult) {

            // Builds one statement of the form insert into ... select ... union all select ..., so
            // all rows are written with a single execSQL call.
            String deleteSql = " delete from t_app_messages ";

            String sql = " insert into t_app_messages(msgtype,msgcount, msgtypefullname,createtime,content,msgtypename) ";
            boolean hasRows = false;

            for (int i = 0; i < jresult.length(); i++) {
                // A row missing any field throws before list.add and before its select is
                // appended, so it is skipped in both the list and the table; hasRows records
                // whether any select was added.
                try {
                    JSONObject jo = jresult.getJSONObject(i);

                    HomePageModel mdata = new HomePageModel();
                    mdata.pic = geticon(jo.getInt("msgtype"));
                    mdata.count = jo.getString("msgcount");
                    mdata.title = jo.getString("msgtypefullname");
                    mdata.time = jo.getString("createtime");
                    mdata.content = jo.getString("content");
                    mdata.typename = jo.getString("msgtypename");
                    list.add(mdata);

                    sql += String.format(
                            "select %s,'%s','%s','%s','%s','%s' union all ",
                            jo.getInt("msgtype"),
                            escapeSql(mdata.count), escapeSql(mdata.title),
                            escapeSql(mdata.time), escapeSql(mdata.content),
                            escapeSql(mdata.typename));
                    hasRows = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The table is always emptied, so an empty or fully invalid array leaves no cached
            // rows; the insert runs only when at least one row was added.
            db.execSQL(deleteSql);
            if (hasRows) {
                // 去掉末尾的 "union all "
                sql = sql.substring(0, sql.length() - 11);
                db.execSQL(sql);
            }
        }

        final int geticon(int icontype) {
            // Maps msgtype 0 to 3 to their category icons; any other value keeps homepage_work.
            int icon = R.drawable.homepage_work;
            switch (icontype) {
                case 0:

                    icon = R.drawable.warning;// 警告
                    break;
                case 1:
                    icon = R.drawable.task;// 任务
                    break;
                case 2:
                    icon = R.drawable.activitybusiness;// 事件通知
                    break;
                case 3:
                    icon = R.drawable.notice;// 公告
                    break;
            }
            return icon;
        }

        protected void getListData() {
            // Sends FuncType=gethomepagemsglist and delivers the JSON array to the success
            // listener; a failure only shows the connect_error toast and leaves the list as it
            // was.
            HttpUtils.httpGetArray(
                    mFragmentContext,
                    new String[]{"FuncType"},
                    new String[]{"gethomepagemsglist"},
                    -1,
                    new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {

                        @Override
                        public void doHttpSucess(JSONArray jresult) {
                            // Clearing before setListData(jresult) keeps server rows from being
                            // appended after the cached rows loaded earlier.
                            list.clear();

                            setListData(jresult);
                            // 关联listviewList设置数据
                            mAdapter.notifyDataSetChanged();
                        }
                    }, new HttpAsyncTaskBase.OnHttpProcessListener() {

                        @Override
                        public boolean doHttpProcess(
                                List<NameValuePair> nameValuePairs) {

                            return true;
                        }
                    }, new HttpAsyncTaskBase.OnHttpErroListener() {

                        @Override
                        public void doHttpError() {
                            ToastUtil.showMessage(mFragmentContext,
                                    R.string.connect_error);
                        }
                    }, false);
        }

        HomePageAdapter mAdapter;

        private void initAdapter() {
            // Only the first call creates and attaches the adapter; later calls just ask it to
            // redraw.
            if (mAdapter == null) {
                mAdapter = new HomePageAdapter(fragmentactivity,
                        (ArrayList<HomePageModel>) list);
                listview.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent();
            // Picks the screen by row position: 0 warnings, 1 notices, 2 tasks, 3 activity
            // messages, any other position warnings.
            switch (position) {
                case 0:
                    // 警告
                    intent.setClass(mFragmentContext, WarningActivity.class);
                    break;
                case 1:
                    // 公告
                    intent.setClass(mFragmentContext, NoticeMsgList.class);
                    break;
                case 2:
                    // 任务
                    intent.setClass(mFragmentContext, TaskMsgList.class);
                    break;
                case 3:
                    // 事件通知
                    intent.setClass(mFragmentContext, ActivityMsgList.class);
                    break;
                default:
                    intent.setClass(mFragmentContext, WarningActivity.class);
                    // 警告
                    break;
            }
            // Started for result so that coming back from the screen reaches onActivityResult with
            // MSG_REFRESH.
            startActivityForResult(intent, MSG_REFRESH);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // resultCode is not checked, so any return under MSG_REFRESH, including a cancel,
            // reloads from the server.
            switch (requestCode) {
                case MSG_REFRESH:
                    getListData();// 数据更新
                    break;
            }
        }
    }

}
