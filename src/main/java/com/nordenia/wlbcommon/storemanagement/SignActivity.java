/*
 * Lets a user sign in at their current position on a Baidu map, send the record to a server, and
 * view past signs for a date range. The inner SignFragment builds the view and fills the
 * activity's shared fields (mapView, mBaiduMap, signModel, datetimeView, mContext). It then starts
 * a location client whose listener takes one fix, centres the map and copies the address and
 * coordinates into signModel. The sign action checks that fix, writes a row to the local
 * t_store_signin table, builds a one-element JSON array in listArr and posts it compressed. The
 * trajectory action opens a date-range dialog; confirming it fetches the sign list for that range,
 * replaces the local table's rows and draws map overlays.
 */
package com.nordenia.wlbcommon.storemanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.nordenia.wlbcommon.R;
import com.nordenia.wlbcommon.report.SigininReportCound;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ComFunc;
import com.nordenia.wlbmiddleware.common.InputTextWatcher;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.model.SignInModel;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlbmiddleware.util.DisPlayUtil;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.util.SharePreferenceUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts SignFragment and owns the state the fragment and the menu handlers share. mContext, db,
 * the date fields, dateTag, showToast and getHasLimitByID are not declared here; they come through
 * ActivitySupportParent.
 */
public class SignActivity extends ActivitySupportParent {
    /**
     * @FieldsNote 所选分类名称view
     */
    private TextView textCompany;

    /**
     * @FieldsNote 请选择分类layout
     */
    private RelativeLayout rlChooseCtype;

    /**
     * @FieldsNote 签到描述et
     */
    private EditText etComment;

    /**
     * @FieldsNote 地图加载view
     */
    private MapView mapView;

    /**
     * @FieldsNote 百度map
     */
    private BaiduMap mBaiduMap;

    /**
     * Tracks whether the location popup is on the map, so showLocationMsg can toggle it and
     * hidePopInfo only calls hideInfoWindow when something is shown.
     */
    private boolean isInfoWindowShowing = false;

    /**
     * Built in initDateTimePicker during the fragment's onCreateView, so it stays null until the
     * fragment's view exists; trajectory() shows it.
     */
    private AlertDialog datetimePicker;
    /**
     * Its two text views mirror startDate and endDate, and SetSelectDate writes into them, so it
     * must be inflated before any date is picked.
     */
    private View datetimeView; // 时间选择器

    // 当前签到信息
    private SignInModel signModel;

    private SharePreferenceUtil util;
    // 开始时间
    private String startDate = WlbMiddlewareApplication.STARTDATE;
    // 结束时间
    private String endDate = WlbMiddlewareApplication.ENDDATE;
    /**
     * Payload of the most recent sign. sign() replaces it, and updateData's process listener reads
     * it only when the request is built, so it must be assigned before updateData is called.
     */
    private JSONArray listArr;
    /**
     * Created in initLocationAndStart. The listener stops it after a fix, and both onDestroy
     * methods stop it again if it exists.
     */
    private LocationClient mLocationClient = null;
    /**
     * Created with the activity, so it already exists when initLocationAndStart registers it. As
     * an inner class it writes straight into this activity's fields.
     */
    private BDLocationListener locationListener = new WLBLocationListener();

    /**
     * @FieldsType String
     * @FieldsNote 分类id
     */
    private String ctypeid = "";

    /**
     * @FieldsType Context
     * @FieldsNote 当前界面的用于生成view的上下文
     * Sign界面传入
     */
    private Context mFragmentContext = null;

    /**
     * @FieldsType MyLocationData
     * @FieldsNote 当前地理位置坐标信息
     */
    private MyLocationData locData = null;

    private LocationClient mLocClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionBar().setTitle("签到");
        getActionBar().setDisplayHomeAsUpEnabled(true);

        /*
         * 加到相应的界面上
		 */
        createFragment(new SignFragment());
    }

    /**
     * Turns a Baidu location fix into map state: it builds MyLocationData and a SignInModel and
     * hands both to afterGetLocation.
     */
    public class WLBLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is set to null in onDestroy, so a fix that arrives after teardown is dropped
            // instead of touching a destroyed map.
            if (mapView == null || location == null) {
                return;
            }

            // Stopping here means one fix per start. Without it, the 20-second scan span set in
            // initLocationAndStart would keep recentring the map and overwriting signModel.
            mLocationClient.stop();

            // Accuracy comes from the fix radius, while the direction is a fixed 100.
            locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            SignInModel model = new SignInModel();
            // Longitude goes to baidux and latitude to baiduy, stored as strings by concatenation.
            // getInfoWindow parses them back with Double.parseDouble.
            model.baidux = locData.longitude + "";
            model.baiduy = locData.latitude + "";
            // Each part passes through ComFunc.convertNull and the parts are joined with no
            // separator. sign() treats an empty result as a missing fix.
            model.address = ComFunc.convertNull(location.getProvince())
                    + ComFunc.convertNull(location.getCity()) + ComFunc.convertNull(location.getDistrict())
                    + ComFunc.convertNull(location.getStreet());
            afterGetLocation(locData, model);
        }

    }

    @Override
    public void onBackPressed() {
        // 点击手机或模拟器的返回键时，如果是车销系统，则跳转到车销主界面
		if (WlbMiddlewareApplication.CONNECTSYS.equals("carsale")) {
			Intent intent = new Intent();
            // The target is given as a class-name string, so it is resolved only at runtime and
            // renaming that class would not break the build.
            intent.setClassName(mContext,"com.nordenia.wlbcarsale.CarSaleMainActivity");
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6:
                    // 选择分类返回时，记录客户分类编号
                    ctypeid = data.getExtras().getString("typeid");
                    signModel.setCtypeid(ctypeid);
                    textCompany.setText(data.getExtras().getString("name"));
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Sets the location marker, animates the map to the fix and copies address and coordinates
     * into signModel. It relies on mBaiduMap and signModel, which onCreateView creates before
     * location starts.
     */
    protected void afterGetLocation(MyLocationData locData, SignInModel model) {
        LatLng ll = new LatLng(locData.latitude, locData.longitude);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.setMyLocationData(locData);
        mBaiduMap.animateMapStatus(update);
        // save data
        signModel.address = model.address;
        signModel.baiduy = model.baiduy;
        signModel.baidux = model.baidux;
    }

    /**
     * Builds a "year-month-day hour:minute" string from the picker fields, each part except the
     * year passed through DisPlayUtil.toDdbit. dateTag 1 sets the start and 2 sets the end. Any
     * other tag resets the range to the whole selected month, from day 01 00:00 to day mLastDay
     * 23:59. Both labels in datetimeView are refreshed whichever case ran.
     */
    @Override
    protected void SetSelectDate() {
        // 按所选日期时间设置查询开始或结束时间
        String currentDate = new StringBuilder().append(mYear).append("-")
                .append(DisPlayUtil.toDdbit(mMonthOfYear)).append("-")
                .append(DisPlayUtil.toDdbit(mDayOfMonth)).append(" ")
                .append(DisPlayUtil.toDdbit(mHour)).append(":")
                .append(DisPlayUtil.toDdbit(mMinute)).toString();
        switch (dateTag) {
            case 1: // 开始日期
                startDate = currentDate;
                break;
            case 2: // 结束日期
                endDate = currentDate;
                break;
            default:
                startDate = mYear + "-" + DisPlayUtil.toDdbit(mMonthOfYear) + "-01 00:00";
                endDate = mYear + "-" + DisPlayUtil.toDdbit(mMonthOfYear) + "-" + mLastDay
                        + " 23:59";
                break;
        }
        ((TextView) datetimeView.findViewById(R.id.textview_startdate)).setText(startDate);
        ((TextView) datetimeView.findViewById(R.id.textview_enddate)).setText(endDate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sign, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // 点击左上角返回图标
			if (WlbMiddlewareApplication.CONNECTSYS.equals("carsale")) {
				// 点击左上角图标按钮时，如果是车销系统，则跳转到车销主界面
                Intent intent = new Intent();
                intent.setClassName(mContext, "com.nordenia.wlbcarsale.CarSaleMainActivity");
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }
        } else if (id == R.id.action_sign) {
            sign();
        } else if (id == R.id.abtn_overflowmenu_trajectory) {
            trajectory();
        } else if (id == R.id.abtn_overflowmenu_signreport) {
            signreport();
        }
        return super.onOptionsItemSelected(item);
    }

    private void trajectory() {
        // Managers or holders of right "303" get the date-range dialog; confirming it runs
        // getDataFromServer. Anyone else gets the nosigninreportlimit toast.
        if (WlbMiddlewareApplication.ISMANAGER || getHasLimitByID("303")) {
            datetimePicker.show(); // 显示
        } else {
            showToast(R.string.nosigninreportlimit);
        }
    }

    private void signreport() {
        // Uses the same right "303" and the same refusal toast as trajectory(), but opens the
        // report screen instead of the dialog.
        if (WlbMiddlewareApplication.ISMANAGER || getHasLimitByID("303")) {
            Intent intent = new Intent();
            intent.setClass(this, SigininReportCound.class);
            mContext.startActivity(intent);
        } else {
            showToast(R.string.nosigninreportlimit);
        }
    }

    private void offlinemap() {
        Intent intent = new Intent();
        intent.setClass(this, OfflineActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }

    /**
     * Steps run in this order: network check, right "300" (or manager), hide keyboard, validate
     * the fix, read the device id, clean the comment, insert locally, build listArr, post. The
     * local row is written before the post, so it stays even when the server call fails.
     */
    private void sign() {
        boolean netstate = ComFunc.isNetworkAvailable(this);
        if (!netstate) {
            // 没网络联接，则提示信息“网络连接失败”并返回
            Toast.makeText(mContext, getResources().getString(R.string.connect_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            Date nDate = new Date();
            if (WlbMiddlewareApplication.ISMANAGER || getHasLimitByID("300")) {
                closeInput();
                // Order matters: address stays empty until the first fix, so that test
                // short-circuits before locData, which is still null then, is read. Zero
                // coordinates, or stored coordinate text containing "e", also count as no fix.
                if (TextUtils.isEmpty(signModel.address) || locData.longitude == 0.0
                        || locData.latitude == 0.0 || signModel.baidux.contains("e")
                        || signModel.baiduy.contains("e")) {
                    Toast.makeText(SignActivity.this, "获取坐标地址失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Placeholder kept when the device id can't be read. Any exception from the
                // telephony lookup is swallowed, so the sign still goes ahead.
                String mobileno = "未获取到设备信息";
                String str = "";
                try {
                    TelephonyManager tm = (TelephonyManager) this
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    mobileno = tm.getDeviceId().toString();
                } catch (Exception e) {

                }

                // The comment is trimmed, newlines are removed and then
                // ComFunc.SpecialCharacterReplace is applied, so the same cleaned text goes to the
                // local row and to the JSON.
                str = etComment.getText().toString().trim();
                str = str.replace("\n", "");
                str = ComFunc.SpecialCharacterReplace(str);
                // These columns match the ones saveData fills from server data, so rows from both
                // sources share one layout.
                ContentValues cv = new ContentValues();

                cv.put("loginid", WlbMiddlewareApplication.OPERATORID);
                cv.put("loginname", WlbMiddlewareApplication.LOGINNAME);
                cv.put("details", str);
                cv.put("address", signModel.address);
                cv.put("date", ComFunc.getNowDate());
                cv.put("mobileno", mobileno);
                cv.put("baidux", Double.toString(locData.longitude));
                cv.put("baiduy", Double.toString(locData.latitude));
                cv.put("ctypeid", signModel.getCtypeid());
                cv.put("signfrom", WlbMiddlewareApplication.SIGN_MANUAL);
                cv.put("vchcode", 0);
                cv.put("vchtype", 0);
                // Local copy of the sign, written before the server answers.
                SQLiteTemplate.getDBInstance().insert("t_store_signin", cv); // 签到信息写入数据表

                // A fresh array holding exactly one record replaces the previous payload on every
                // sign.
                listArr = new JSONArray();
                try {
                    JSONObject jObj = new JSONObject();
                    jObj.put("loginid", WlbMiddlewareApplication.OPERATORID);
                    jObj.put("loginname", WlbMiddlewareApplication.LOGINNAME);
                    jObj.put("details", str);
                    jObj.put("address", signModel.address);
                    jObj.put("date", ComFunc.getNowDate());
                    jObj.put("mobileno", mobileno);
                    // Unlike the local row, which stores the coordinates as text, the JSON carries
                    // them as numbers.
                    jObj.put("baidux", locData.longitude);
                    jObj.put("baiduy", locData.latitude);
                    jObj.put("ctypeid", signModel.getCtypeid());
                    jObj.put("signfrom", WlbMiddlewareApplication.SIGN_MANUAL);
                    jObj.put("vchcode", 0);
                    jObj.put("vchtype", 0);

                    listArr.put(jObj);

                } catch (JSONException e) {
                    // Aborts before any request is sent, but the local row inserted above remains.
                    showToast("签到失败，请稍后重试");
                    return;
                }

                // Sends through the fragment's themed context, which the HTTP helper and its
                // toasts use.
                updateData(mFragmentContext);
            } else {
                // Shown when the user is neither a manager nor holds right "300".
                Toast.makeText(mFragmentContext, R.string.nosigninselflimit, Toast.LENGTH_SHORT)
                        .show();
            }

        }

    }

    // 提交签到数据到服务端
    private void updateData(final Context context) {

        // Posts FuncType=SubmitSign with listArr compressed into the jsonparam field. On success
        // the server's message is shown for any code, and code 0 also clears the form. An HTTP
        // error shows connect_error.
        HttpUtils
                .httpPostObject(
                        context,
                        new String[]{"FuncType"},
                        new String[]{"SubmitSign"},
                        R.string.loading,
                        R.string.submit_fail,
                        new HttpAsyncTaskBase.OnHttpSucessListener<JSONObject>() {
                            @Override
                            public void doHttpSucess(JSONObject result) {
                                try {
                                    // A null result is ignored with no toast.
                                    if (result != null) {
                                        // 接收到的code值为0时清空输入，并提示服务端返回的信息
                                        if (result.getInt("code") == 0) {
                                            // The form is cleared only on code 0, so after a
                                            // rejected sign the user keeps the comment and
                                            // category to try again.
                                            etComment.setText("");
                                            ctypeid = "";
                                            signModel.setCtypeid("");
                                            textCompany.setText("");
                                        }
                                        Toast.makeText(context, result.getString("message"),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new HttpAsyncTaskBase.OnHttpProcessListener() {

                            @Override
                            public boolean doHttpProcess(List<NameValuePair> params) {
                                // Stays false when compression throws, which tells HttpUtils that
                                // the parameters could not be built.
                                boolean flag = false;
                                try {
                                    params.add(new BasicNameValuePair("jsonparam",
                                            CompressUtils.compressString(listArr.toString())));
                                    flag = true;
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return flag;
                            }

                        }, new HttpAsyncTaskBase.OnHttpErroListener() {
                            @Override
                            public void doHttpError() { // 设置发生Http错误时，进行的回调方法
                                Toast.makeText(context,
                                        getResources().getString(R.string.connect_error),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }, false);
    }

    /**
     * Builds the sign screen and assigns the activity's shared fields. The order of steps in
     * onCreateView matters, because later steps use what earlier ones set.
     */
    public class SignFragment extends Fragment {

        /**
         * Built lazily once by getInfoWindow and reused afterwards, so it keeps the address and
         * position it was first built with.
         */
        private InfoWindow infoWindow = null;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
//			从布局获得View对象
            View rootView = inflater.inflate(R.layout.activity_sign, container, false);
            // 加此句是为了得到一个有主题样式的context
            mFragmentContext = rootView.getContext();
            // The activity's mContext is replaced with the themed context, so later toasts,
            // dialogs and intents started through mContext use it.
            mContext = mFragmentContext;

            textCompany = (TextView) rootView.findViewById(R.id.textCompany);
            rlChooseCtype = (RelativeLayout) rootView.findViewById(R.id.rlChooseCtype);
            etComment = (EditText) rootView.findViewById(R.id.etComment);
            etComment.addTextChangedListener(new InputTextWatcher(etComment)); // 添加输入监听，用于捕捉输入字符是否超出限制

            // 初始化地图view
            mapView = (MapView) rootView.findViewById(R.id.mapView);

            rlChooseCtype.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
//					select Ctype
                    Ctype();

                }
            });

            // Created before location starts, because the listener writes into it through
            // afterGetLocation.
            signModel = new SignInModel();

            // Fetched before initBaiduMap and before location starts, as both that setup and
            // afterGetLocation use mBaiduMap.
            mBaiduMap = mapView.getMap();
            mapView.showScaleControl(false);
            mapView.showZoomControls(false);
            initBaiduMap();// 初始化百度地图
            // Must run before initDateTimeOnClick, which looks up rows inside the datetimeView
            // this call inflates.
            initDateTimePicker(); // 初始化时间选择
            initDateTimeOnClick(mContext);
            SelectDataInit();
            // Started last, so every field the location listener touches already exists.
            initLocationAndStart(); // 初始化定位并开始定位
            return rootView;
        }

        /**
         * Tags 1 and 2 are passed with the current start or end value; SetSelectDate later uses
         * the same tag to decide which bound to update.
         */
        private void initDateTimeOnClick(final Context context) {
//			开始日期点击事件
            ((LinearLayout) datetimeView.findViewById(R.id.ll_startdate))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SelectDateOnClick(context, 1, true, startDate);
                        }
                    });

//			结束日期点击事件
            ((LinearLayout) datetimeView.findViewById(R.id.ll_enddate))
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SelectDateOnClick(context, 2, true, endDate);
                        }
                    });
        }

        // 初始化时间选择控件
        private void initDateTimePicker() {

//			time picker dialog
            datetimeView =
                    LayoutInflater.from(mFragmentContext).inflate(R.layout.dialog_timepicker, null);
            ((TextView) datetimeView.findViewById(R.id.textview_startdate)).setText(startDate);
            ((TextView) datetimeView.findViewById(R.id.textview_enddate)).setText(endDate);

            // Both buttons use DateTimePickerListener; only the positive one triggers a fetch.
            datetimePicker =
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.date)
                            .setView(datetimeView)
                            .setNegativeButton(R.string.cancel, new DateTimePickerListener(DateTimePickerListener.TYPE_NO))
                            .setPositiveButton(R.string.label_ok, new DateTimePickerListener(DateTimePickerListener.TYPE_YES))
                            .create();
        }

        // 时间选择自定义监听器
        private class DateTimePickerListener implements DialogInterface.OnClickListener {
            /**
             * Button kinds: TYPE_YES runs the fetch, while TYPE_NO and any other value do nothing.
             */
            private static final int TYPE_YES = 1;
            private static final int TYPE_NO = 2;
            private int type_ = 0;

            public DateTimePickerListener(int type) {
                type_ = type;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type_) {
                    case TYPE_YES:
                        getDataFromServer();
                        break;
                    default:
                        break;
                }
            }
        }

        // 刷新服务端数据，获取签到数据
        private void getDataFromServer() {

            // Requests FuncType=GetSignList with the json parameter from postParams. A result is
            // saved locally, then overlays are drawn; an HTTP error shows nodatafound.
            HttpUtils.httpGetArray(mContext, new String[]{"FuncType"},
                    new String[]{"GetSignList"}, R.string.loading,
                    new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {

                        @Override
                        public void doHttpSucess(JSONArray result) {
                            // Overlays are drawn after the rows are saved, and from only the
                            // operator id and date range, not from the result itself.
                            saveData(result); // 存入数据库
//							根据结果刷新BaiduMap
                            OverlayFunc.ShowOverlayByOperater(mContext, WlbMiddlewareApplication.OPERATORID, startDate,
                                    endDate, "");
                        }
                    }, new HttpAsyncTaskBase.OnHttpProcessListener() {
                        @Override
                        public boolean doHttpProcess(List<NameValuePair> params) {
                            params.add(new BasicNameValuePair("json", postParams()));
                            return true;
                        }
                    }, new HttpAsyncTaskBase.OnHttpErroListener() {
                        @Override
                        public void doHttpError() {
                            // The same nodatafound message that saveData shows for an empty
                            // result.
                            ToastUtil.showMessage(mContext, R.string.nodatafound);
                        }
                    }, false);

        }

        // 将数据存入本地数据库
        private void saveData(JSONArray result) {

            // An empty result leaves the local table untouched. Otherwise every row is deleted,
            // locally signed ones included, before the server rows are inserted. A row that fails
            // JSON parsing is skipped while the rest are still saved.
            if (result.length() == 0) {
                ToastUtil.showMessage(mContext, R.string.nodatafound);
                return;
            } else {
//				删除t_store_signin数据表中所有的记录
                db.execSQL("delete from t_store_signin");
                // 数据保存到数据库
                for (int j = 0; j < result.length(); j++) {
                    try {
                        JSONObject jObj = result.getJSONObject(j);
                        ContentValues cv = new ContentValues();
                        cv.put("loginid", jObj.getString("userrec"));
                        cv.put("loginname", jObj.getString("efullname"));
                        cv.put("details", jObj.getString("comment"));
                        cv.put("address", jObj.getString("address"));
                        // signdate arrives as millisecond text and is converted with
                        // DisPlayUtil.millisToFormatDate before storage.
                        cv.put("date", DisPlayUtil.millisToFormatDate(jObj.getString("signdate")));
                        cv.put("mobileno", jObj.getString("mobileno"));
                        // Server fields x and y map to baidux and baiduy.
                        cv.put("baidux", jObj.getString("x"));
                        cv.put("baiduy", jObj.getString("y"));
                        // Optional fields get defaults: ctypeid "", vchcode and vchtype 0, and
                        // signfrom SIGN_AUTO, so a row without signfrom is stored as automatic.
                        cv.put("ctypeid", jObj.has("ctypeid") ? jObj.getString("ctypeid") : "");
                        cv.put("vchcode", jObj.has("vchcode") ? jObj.getInt("vchcode") : 0);
                        cv.put("vchtype", jObj.has("vchtype") ? jObj.getInt("vchtype") : 0);
                        cv.put("signfrom",
                                jObj.has("signfrom") ? jObj.getString("signfrom")
                                        : WlbMiddlewareApplication.SIGN_AUTO);

                        db.insert("t_store_signin", cv); // 签到信息写入数据表
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Query body: the dialog's begin and end dates, an empty signfrom and the current
         * operator. If a put throws, whatever keys were already added are still sent.
         */
        private String postParams() {
            JSONObject json = new JSONObject();
            try {
                json.put("begindate", startDate);
                json.put("enddate", endDate);
                json.put("signfrom", "");
                json.put("userrec", WlbMiddlewareApplication.OPERATORID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }

        /**
         * Enables the location layer, starts at zoom 14 within a range of 8 to 18, and wires the
         * taps: the own-location marker toggles the popup and any other map tap hides it.
         */
        private void initBaiduMap() {
            /**
             * 开启定位图层、设置缩放层级及点击事件
             */
            mBaiduMap.setMyLocationEnabled(true);
            MapStatusUpdate msus = MapStatusUpdateFactory.zoomTo(14);
            mBaiduMap.setMapStatus(msus);// 设置缩放层级

            mBaiduMap.setMaxAndMinZoomLevel(18, 8);
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {

                @Override
                public boolean onMyLocationClick() {
                    showLocationMsg();
                    return true;
                }
            });

            mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() { // 地图点击事件监听
                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) { // 地图poi图标点击
                    // Returning false leaves POI taps to the map's default handling.
                    return false;
                }

                @Override
                public void onMapClick(LatLng latLng) { // 地图其他区域点击
                    hidePopInfo();
                }
            });
        }

        /**
         * Title text is "我在  " + address + " 附近". The bold span starts at index 4, right after the
         * two characters and two spaces, and ends at 5 + length, exclusive. For a 6-character
         * address that is [4, 11): the address plus the following space. The window is anchored at
         * the parsed coordinates with a y offset of -30.
         */
        private InfoWindow getInfoWindow() {
            if (infoWindow == null) {
                View v = LayoutInflater.from(mFragmentContext).inflate(
                        R.layout.layout_sign_mylocation_pop, null);
                TextView signTitle = (TextView) v.findViewById(R.id.sign_title);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("我在  " + signModel.address + " 附近");
                builder.setSpan(styleSpan, 4, 5 + signModel.address.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                signTitle.setText(builder);
                // Parsing is reached only after showLocationMsg has seen a non-empty address, and
                // afterGetLocation sets the address together with both coordinates.
                LatLng ll =
                        new LatLng(Double.parseDouble(signModel.baiduy),
                                Double.parseDouble(signModel.baidux));
                infoWindow = new InfoWindow(v, ll, -30);
            }

            return infoWindow;
        }

        /**
         * Registers the activity's listener and asks for high accuracy, Baidu bd09ll lat/lng
         * coordinates, a 20-second scan span, address lookup and GPS. The listener stops the
         * client after its first fix.
         */
        protected void initLocationAndStart() {
            mLocationClient = new LocationClient(mFragmentContext);
            mLocationClient.registerLocationListener(locationListener);

			/*
             * 定位参数包括：定位模式、返回坐标系类型、定位扫描周期（ms）、返回地址、打开GPS
			 */
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setScanSpan(20 * 1000);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }

        private void hidePopInfo() {
            if (isInfoWindowShowing) {
                mBaiduMap.hideInfoWindow();
                isInfoWindowShowing = false;
            }
        }

        /**
         * Without an address there is no fix yet, so nothing is shown and getInfoWindow is never
         * reached with empty coordinates.
         */
        private void showLocationMsg() {
            if (TextUtils.isEmpty(signModel.address)) {
                return;
            }
            if (isInfoWindowShowing) {
                mBaiduMap.hideInfoWindow();
                isInfoWindowShowing = false;
            } else {
                mBaiduMap.showInfoWindow(getInfoWindow());
                isInfoWindowShowing = true;
            }
        }

        /**
         * Dismisses the dialog, drops the view, stops location and destroys the map. mapView is
         * set to null, so whichever of this and the activity's onDestroy runs second skips the
         * map.
         */
        @Override
        public void onDestroy() {
            // 退出时销毁定位
            if (datetimePicker != null) {
                datetimePicker.dismiss();
            }
            if (datetimeView != null) {
                datetimeView = null;
            }
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            if (mapView != null) { // 在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
                mapView.onDestroy();
            }
            mapView = null;
            super.onDestroy();
        }

        @Override
        public void onPause() {
            // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
            if (mapView != null) { // 在activity执行onPause时执行mapView. onPause (),
                // The activity's onPause also calls mapView.onPause.
                mapView.onPause();
            }
            super.onPause();
            // Ends the statistics page opened under the same name in onResume.
            StatService.onPageEnd(getActivity(), "SignActivityFragment");
        }

        @Override
        public void onResume() {
		/*
		 * MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		 */
            if (mapView != null) { // 在activity执行onResume时执行mapView. onResume (),
                mapView.onResume();
            }
            super.onResume();
            // Paired with onPageEnd in onPause under the same page name.
            StatService.onPageStart(getActivity(), "SignActivityFragment");

        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }

    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        if (mapView != null) { // 在activity执行onPause时执行mapView. onPause (),
            mapView.onPause();
        }
        super.onPause();
        // Paired with StatService.onResume in the activity's onResume.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        /*
		 * MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		 */
        if (mapView != null) { // 在activity执行onResume时执行mapView. onResume (),
            mapView.onResume();
        }
        super.onResume();
        StatService.onResume(this);

    }

    /**
     * Can run before or after the fragment's onDestroy. The null checks, and nulling mapView
     * afterwards, keep the map from being destroyed twice.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mapView != null) { // 在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
            mapView.onDestroy();
        }
        mapView = null;
        super.onDestroy();
    }
}
