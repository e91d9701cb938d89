/*
 * Runs a login screen that picks a server entry from the local system database, takes a user name
 * and password, and sends a LoginValidate request through HttpUtils. On start it seeds a demo
 * server row and its super-admin user. It copies the "loginchoose" preferences into the active
 * server and user preferences, then into static fields of WlbMiddlewareApplication, and logs in at
 * once when a stored password hash allows it. A successful response is written into the current
 * server's database before OAMainActivity opens. SharePreferenceUtil carries state between these
 * steps, and its auto-password flag decides whether the stored hash or the typed password is sent.
 */
package com.nordenia.wlboamenu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ComFunc;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.database.SQLiteTemplate;
import com.nordenia.wlbmiddleware.sysmanagement.LinkSetParentActivity;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.update.DownloadManage;
import com.nordenia.wlbmiddleware.util.DialogFactory;
import com.nordenia.wlbmiddleware.util.EverInstallUtil;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录界面
 */
public class LoginActivityOld extends ActivitySupportParent implements View.OnClickListener {

	private Context mContext;
	private EditText et_username;
	private EditText et_password;
	private Button btn_login_new;
	private ImageButton ib_chooseusername,ib_chooseserver;
	
	private TextView tv_linksetting,tv_conectsys,tv_yszt;
	
	private LinearLayout ll_chooseserver;
	private LinearLayout ll_chooseusername;
	private EditText et_chooseserver;
	
	
	private EverInstallUtil everinstall;
	/**
	 * Rebuilt from t_sys_serverlist by setServerInfoList, which leaves out rows with an empty guid
	 * and the demo server's address; both validate and the server picker read it.
	 */
	private List<SeverInfo> mServerInfoList = new ArrayList<SeverInfo>();
	
	/**
	 * Filled from the GetLoginUserList response and shown by getUser_2; it is replaced with a new
	 * list before every request.
	 */
	private List<UserInfo> mLoginUserInfoList = new ArrayList<UserInfo>();
	
	/**
	 * Holds two sets of values: "loginchoose" keys written by the pickers, and active keys that
	 * the login and the static application fields are built from.
	 */
	private SharePreferenceUtil util;
	
	/**
	 * The last accepted LoginValidate response; the save methods called from loginSuccess read
	 * from it, so it must be assigned before loginSuccess runs.
	 */
	JSONObject loginResult = new JSONObject();
	
	/**
	 * System database holding the server list; the inherited db field points at a per-server
	 * database and is reassigned by the save methods.
	 */
	private SQLiteTemplate sysDb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Marks the connected system as "oa" before the parent's onCreate runs.
		WlbMiddlewareApplication.CONNECTSYS="oa";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		getActionBar().hide();
		
		WlbMiddlewareApplication.getInstance().addActivity(this);
		
		mContext = this;
		// Without mounted external storage the app exits after the toast, and none of the widgets
		// or databases below are set up.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(mContext,
					R.string.nosd,
					Toast.LENGTH_SHORT).show();
			WlbMiddlewareApplication.getInstance().exit();
		} else {
			initWidget();
			
			sysDb = SQLiteTemplate.getSysDBInstance();
			db = SQLiteTemplate.getDBInstance();
			
			String from ="";
			if (getIntent().hasExtra("from"))
			{
				from =  getIntent().getStringExtra("from");
			}
			
			util = new SharePreferenceUtil(mContext, WlbMiddlewareApplication.SAVE_FILENAME);
			everinstall = new EverInstallUtil(mContext, WlbMiddlewareApplication.SAVE_FILENAME + "everinstall"); 
			// A row with sys='no' is the demo server row that initDemoServer inserts, so finding
			// it marks the app as installed before.
			if (sysDb.getBooleanFromSQL("select 1 from t_sys_serverlist where sys='no' ",null))
			{
				everinstall.setEverInstall(true);
			}
			//加载演示数据
			initDemoServer();
			
			
			// hasIsEverInstall is called only when everinstall reports no earlier install;
			// setIsEverInstall then runs on every start.
			if (!everinstall.getEverInstall())
			{
				util.hasIsEverInstall();
			}
			
			util.setIsEverInstall();
			// The order matters: the server list is loaded, chosen values are copied to the active
			// keys, those are pushed to the statics, and only then does initContent read the
			// active keys into the fields.
			setServerInfoList();
			saveArgsFromChoose();
			
			setWlbMiddlewareApplicationFromShare();
			initContent();
			
			// Auto-login needs the flag and a stored password, and is skipped when the intent
			// carries from="setting", so returning from settings shows the form instead.
			if (util.getIsAutoPasswd() && util.hasLoginPassword() && !"setting".equals(from))
			{
				login();
			}
		}
	}
	
	
	
	/**
	 * Inserts the demo server row only when no sys='no' row exists; the SQL repeats that test with
	 * NOT EXISTS. The super-admin row goes into the demo server's own database, which may be null
	 * and is then skipped. The user insert has no existence check of its own, so it runs each time
	 * the server row was missing.
	 */
	public void initDemoServer()
	{
		
		String demoName = WlbMiddlewareApplication.TESTSERVERNAME;
		String demoIp = WlbMiddlewareApplication.TESTSERVERIP;
		String demoPort = WlbMiddlewareApplication.TESTSERVERPORT;
		String demoGuid = WlbMiddlewareApplication.TESTSERVERGUID;
		boolean hasDemoServer = SQLiteTemplate.getSysDBInstance().getBooleanFromSQL("select 1 from t_sys_serverlist where sys=?", new String[]{"no"});
		
		if (!hasDemoServer)
		{
			SQLiteTemplate.getSysDBInstance().execSQL("insert into t_sys_serverlist (name,address,port,guid,current,sys,deletebaseinfo) " + 
					"select '" + demoName + "','" + demoIp + "','" + demoPort + "','" + demoGuid + "',0,'no','False' "
					+ "where not exists (select 1 from t_sys_serverlist where sys='no')");
				SQLiteTemplate storedDb = SQLiteTemplate.getDBInstance(WlbMiddlewareApplication.TESTSERVERGUID);
				
				if (storedDb !=null)
				{
					storedDb.execSQL("insert into t_sys_loginuser (loginid,loginname,password,logincode,ismanager) " +
						"select '1','超级管理员','d4703f297aedf447c7dd85db46a3d075','00000',1");
				}
		}
	
	}
	
	private void initWidget() {
		tv_conectsys = (TextView) findViewById(R.id.tv_conectsys);
		tv_conectsys.setText(getResources().getString(R.string.tv_connectsys_oa));
		tv_yszt = (TextView) findViewById(R.id.tv_yszt);
		// The demo link writes demo values into the preferences, pushes them to the statics and
		// logs in without validate, which would reject it because the demo address is never in
		// mServerInfoList.
		tv_yszt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setDemoData();
				setWlbMiddlewareApplicationFromShare();
				login();
			}
		});
		btn_login_new	= (Button)findViewById(R.id.login_btn_login);
		
		btn_login_new.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Copies the picker choices into the active keys first, so the check and the
				// request use the server and user picked last.
				saveArgsFromChoose();
				
				if (validate()) { 
					login();
				}
			}
		});
		ll_chooseserver = (LinearLayout)findViewById(R.id.login_ll_account);
		ll_chooseusername = (LinearLayout)findViewById(R.id.login_ll_user);
		ib_chooseserver = (ImageButton) findViewById(R.id.login_imgbtn_account);
		ib_chooseusername = (ImageButton) findViewById(R.id.login_imgbtn_user);
		et_chooseserver = (EditText)findViewById(R.id.login_edittext_ac);
		
		
		tv_linksetting = (TextView)findViewById(R.id.login_btn_settings);
		et_username = (EditText)this.findViewById(R.id.login_edittext_id);
		et_password = (EditText)this.findViewById(R.id.login_edittext_psw);
		et_username.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			// count > 0 only when existing characters are about to be replaced or deleted.
			// Deleting one character of "abc" turns auto-password off, so the typed password is
			// hashed and sent. Typing into an empty field gives count 0 and leaves the flag alone.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (count > 0)
				{
					util.setIsAutoPasswd(false);
				}
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		et_password.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (count > 0)
				{
					util.setIsAutoPasswd(false);
				}
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// These clicks go to onClick below; only the two image buttons and the settings link have
		// cases there.
		ll_chooseserver.setOnClickListener(this);
		ll_chooseusername.setOnClickListener(this);
		ib_chooseserver.setOnClickListener(this);
		ib_chooseusername.setOnClickListener(this);
		tv_linksetting.setOnClickListener(this);
	}
	 
	/**
	 * With auto-password on, the password field is filled with the stored hash, not plain text.
	 * preparLoginData then sends the stored hash directly, so the field's content is not hashed
	 * again.
	 */
	private void initContent() {
		
		et_chooseserver.setText(util.getServerName());
		et_username.setText(util.getLoginName());
		
		
		if (util.getIsAutoPasswd())
		{
			et_password.setText(util.getLoginPassword());
		}
	}
	
	/**
	 * Copies every "loginchoose" value into its active key. The user code comes from
	 * util.usercode() and is stored as the chosen user code.
	 */
	private void saveArgsFromChoose()
	{
		util.setServerName(util.loginchooseservername());
		util.setServerAddress(util.loginchooseserverip());
		util.setServerPort(util.loginchooseserverport());
		util.setServerGUID(util.loginchooseserverguid());
		util.setServerID(util.loginchooseserverid());
		System.out.println(util.loginchooseloginname());
		util.setLoginName(util.loginchooseloginname());
		util.setLoginCode(util.loginchooselogincode());
		util.setOperatorid(util.loginchooseoperatorid());
		util.setLoginchooseusercode(util.usercode());
		util.setIsManager(util.loginchooseismanager());
	}
	
	/**
	 * Other code reads these static fields, so this must run again whenever the active preferences
	 * change, as after demo data and after a successful login.
	 */
	private void setWlbMiddlewareApplicationFromShare()
	{
		WlbMiddlewareApplication.SERVERNAME = util.getServerName();  
	   	WlbMiddlewareApplication.SERVERADDRESS = util.getServerAddress();
	   	WlbMiddlewareApplication.SERVERPORT = util.getServerPort();
	   	WlbMiddlewareApplication.CURRSERVERGUID = util.getServerGUID();
	   	WlbMiddlewareApplication.CURRSERVERID = util.getServerID();
	   	WlbMiddlewareApplication.OPERATORID = util.getOperatorid();
	   	WlbMiddlewareApplication.LOGINNAME = util.getLoginName();
	   	
	   	WlbMiddlewareApplication.NEWUPDATETIME = util.getNewUpdateTime();
	   	
	   	WlbMiddlewareApplication.LOGINCODE  =  util.getLoginCode();
	   	WlbMiddlewareApplication.ISMANAGER = util.getIsManager();

	}
	
	private void setDemoData()
	{
		et_username.setText("超级管理员");
		util.setLoginchooseservername(WlbMiddlewareApplication.TESTSERVERNAME);
		util.setLoginchooseserverip(WlbMiddlewareApplication.TESTSERVERIP);
		util.setLoginchooseserverport(WlbMiddlewareApplication.TESTSERVERPORT);
		util.setLoginchooseserverguid(WlbMiddlewareApplication.TESTSERVERGUID);
		util.setLoginchooseserverid(WlbMiddlewareApplication.TESTSERVERID);
		util.setServerName(WlbMiddlewareApplication.TESTSERVERNAME);
		util.setServerAddress(WlbMiddlewareApplication.TESTSERVERIP);
		util.setServerPort(WlbMiddlewareApplication.TESTSERVERPORT);
    	util.setServerGUID(WlbMiddlewareApplication.TESTSERVERGUID);
    	util.setServerID(WlbMiddlewareApplication.TESTSERVERID);
    	util.setLoginName("超级管理员");
    	util.setLoginCode("1");
    	util.setOperatorid("00000");
    	util.setLoginPassword("d4703f297aedf447c7dd85db46a3d075");
    	util.setIsManager(true);
    	util.setIsAutoPasswd(true);
	}
	
	/**
	 * Both empty-field cases show the same message, and the password field is not checked here.
	 * The server list is reloaded so a server added in settings is found.
	 */
	private boolean validate()
	{
		boolean isLogin = false;
		if ("".equals(et_chooseserver.getText().toString().trim()))
		{
			DialogFactory.ToastDialog(mContext, R.string.login, R.string.usernamepswdnotnull);
		}
		else if ("".equals(et_username.getText().toString().trim()))
		{
			//提示用户名和密码不能为空
			DialogFactory.ToastDialog(mContext, R.string.login, R.string.usernamepswdnotnull);
		}
		else 		
		{
			setServerInfoList();
			if	(!checkLocalServer())
			{
				ToastUtil.showMessage(mContext, R.string.nolocalserverfound);
			}
			else
			{
				isLogin = true;
			}
		}
			
		return isLogin;
	}
	
	/**
	 * 判断本地帐套存不存在
	 */
	private Boolean checkLocalServer()
	{
		// Compares the trimmed server field exactly against each server name. Any server with the
		// demo address is never in the list, so it can't pass this check.
		for (int i = 0; i < mServerInfoList.size(); i++)
		{
			if (mServerInfoList.get(i).name.equals(et_chooseserver.getText().toString().trim()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 保存最后一次登录成功获得的数据
	 */
	private void saveLoginData()
	{
		util.setLoginName(et_username.getText().toString().trim());
		// The field may still hold the stored hash that this login sent, which stays as it is.
		if (!util.getIsAutoPasswd() && !et_password.getText().toString().trim().equals(util.getLoginPassword()))
		{
			util.setLoginPassword(ComFunc.stringToMD5(et_password.getText().toString().trim()));
		}
		// Leaving the flag on makes the next start log in automatically with the stored name and
		// hash.
		util.setIsAutoPasswd(true);
	}
	
	/**
	 * 登录成功后的数据保存，转到主窗口
	 */
	private void loginSuccess()
	{
		// saveLoginData and the static update come first, because saveMenuLimit opens the database
		// by CURRSERVERGUID. saveMenu and saveAutoSign then use db as saveMenuLimit left it.
		saveLoginData();
		setWlbMiddlewareApplicationFromShare();
		
		saveMenuLimit();
		saveMenu();
		saveServerConfig();
		saveAutoSign();	
		toMain();

	}
	
	private void saveServerConfig()
	{
		// Both keys are deleted and reinserted in one transaction. A missing JSON key skips
		// setTransactionSuccessful, so endTransaction rolls back the delete as well. The
		// ContentValues object is reused, and the second puts overwrite name and value.
		try {
			db = SQLiteTemplate.getDBInstance(WlbMiddlewareApplication.CURRSERVERGUID);
			db.getDatabase().beginTransaction();
			db.execSQL("delete from t_sys_serverconfig where name='Version2' or name='CMGMVersion'");
			ContentValues values = new ContentValues();
			values.put("name", "CMGMVersion");
			values.put("value", loginResult.getString("cmgmversion"));
			db.insert("t_sys_serverconfig", values);
			values.put("name", "Version2");
			values.put("value", loginResult.getString("version2"));
			db.insert("t_sys_serverconfig", values);
			db.getDatabase().setTransactionSuccessful();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (db.getDatabase().inTransaction())
				db.getDatabase().endTransaction();
		}
	}
	
	private String getLoginid()
	{
		// Falls back in order: the static OPERATORID, then the stored operator id, then a lookup
		// by the typed user name in t_sys_loginuser.
		if (!WlbMiddlewareApplication.OPERATORID.equals(""))
			return WlbMiddlewareApplication.OPERATORID;
		else if (!util.getOperatorid().equals(""))
			return util.getOperatorid();
		else 
			return db.getStringFromSQL("select loginid from t_sys_loginuser where loginname=?", new String[]{et_username.getText().toString().trim()});
	}
	
	private void saveMenuLimit()
	{
		try {
			JSONArray jArray = loginResult.getJSONArray("menulimit");
			
			db = SQLiteTemplate.getDBInstance(WlbMiddlewareApplication.CURRSERVERGUID);
			// The delete runs before the transaction opens. Only the inserts below are committed
			// or rolled back together, on a JSON error partway through the array.
			db.execSQL("delete from t_base_menulimit where loginid=" + getLoginid());
			db.getDatabase().beginTransaction();
			for(int i=0; i <jArray.length(); i++){
				JSONObject jObj = jArray.getJSONObject(i);
				ContentValues values = new ContentValues();
				values.put("loginid", jObj.getString("loginid"));
				values.put("menuid", jObj.getString("MenuID"));
				db.insert("t_base_menulimit", values);
			}
			db.getDatabase().setTransactionSuccessful();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (db.getDatabase().inTransaction())
				db.getDatabase().endTransaction();
		}
	}
	
	private void saveAutoSign()
	{
		try {
			// Any value other than "0" turns auto-sign on. The timer table is replaced only when
			// the list has entries, so an empty list keeps the earlier rows.
			if (loginResult.getString("autosign").equals("0"))
				setConfig("bautosign", "false");
			else{
				setConfig("bautosign", "true");
				
				JSONArray jArray = loginResult.getJSONObject("autosigntime").getJSONArray("List");
				if (jArray.length()>0)
				{
					db.execSQL("delete from t_store_signintimer");
					
					db.getDatabase().beginTransaction();
					for(int i=0; i <jArray.length(); i++){
						JSONObject jObj = jArray.getJSONObject(i);
						ContentValues values = new ContentValues();
						values.put("rec", jObj.getString("rec"));
						values.put("autosigntime", jObj.getString("autosigntime"));
						db.insert("t_store_signintimer", values);
					}
					db.getDatabase().setTransactionSuccessful();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (db.getDatabase().inTransaction())
				db.getDatabase().endTransaction();
		}
		
	}
	
	private void saveMenu()
	{
		try {
			JSONArray jArray = loginResult.getJSONArray("menu");
			// The whole menu table is cleared and refilled from the response. The delete, like the
			// one in saveMenuLimit, runs before the transaction.
			db.execSQL("delete from t_base_menu ");
			db.getDatabase().beginTransaction();
			for(int i=0; i <jArray.length(); i++){
				JSONObject jObj = jArray.getJSONObject(i);
				ContentValues values = new ContentValues();
				values.put("menuname", jObj.getString("MenuName"));
				values.put("menuid", jObj.getString("MenuID"));
				db.insert("t_base_menu", values);
			}
			db.getDatabase().setTransactionSuccessful();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (db.getDatabase().inTransaction())
				db.getDatabase().endTransaction();
		}
	}
	
  
	/**
	 * 进入系统主窗口
	 */
	private void toMain()
	{
		
		util.setIsAutoPasswd(true);	
	
			// finish() takes the login screen off the back stack, and the "from" extra tells
			// OAMainActivity it came from here.
			Intent intent = new Intent(mContext, OAMainActivity.class);
			intent.putExtra("from", "login");
			startActivity(intent);
			finish();
	
	}

	/**
	 * Sends FuncType=LoginValidate, with credentials added by the process listener. The response
	 * is sorted by its "version" value: "accountbigger" and "bolimit" show the server message,
	 * "mobilebigger" a fixed message, and "serverbigger" starts a download check. In every other
	 * case, msg "0" means success.
	 */
	private void login() {
		HttpUtils.httpGetObject(mContext,
				new String[] { "FuncType" },
				new String[] { "LoginValidate" },
				R.string.load_more, 
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONObject>() {
					@Override
					public void doHttpSucess(JSONObject result) {

						try {
							if (result.getString("version").equals("accountbigger")||result.getString("version").equals("bolimit"))
							{
								ToastUtil.showMessage(mContext, result.getString("msg"));
							}
							else if (result.getString("version").equals("mobilebigger"))
							{
								ToastUtil.showMessage(mContext, R.string.mobilebigger);
							}
							else if (result.getString("version").equals("serverbigger")) {
								DownloadManage downManger = new DownloadManage(mContext,true);
								downManger.checkDownload();
							}
							else  if (result.length() <= 0)
							{
								ToastUtil.showMessage(mContext, R.string.nodatafound);
							} else {
								
								if (!result.getString("msg").equals("0"))
								{
									ToastUtil.showMessage(mContext, result.getString("msg"));
									//如果提示用户名或密码错误，则不再自动登录
									if ("用户名或密码错误".equals(result.getString("msg")))
									{
										util.setIsAutoPasswd(false);
									}
									
									if (result.getString("msg").equals(""))
									{
										ToastUtil.showMessage(mContext, R.string.errMsg);
									}
								}
								else
								{
									//返回结果中须包含msgtitle
									result.getString("msgtitle");
									loginResult = result;
									// Stores the server's login id, user code and manager flag
									// under both the active and the chosen keys before
									// loginSuccess reads them.
									saveLoginUserInfoToShare(result.getString("loginid"),et_username.getText().toString().trim(), result.getString("usercode"), result.getBoolean("ismanager"));
									loginSuccess();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
		}, new HttpAsyncTaskBase.OnHttpProcessListener() {

			@Override
			public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
				preparLoginData(nameValuePairs);
				return true;
			}
		}, new HttpAsyncTaskBase.OnHttpErroListener() {

			@Override
			public void doHttpError() {
				ToastUtil.showMessage(mContext, R.string.connect_error);
			}
		}, false);
	}
	
	
	/**
	 * 拼登录的参数
	 * 
	 * @param nameValuePairs
	 */
	private void preparLoginData(List<NameValuePair> nameValuePairs) {
		// With auto-password on and a stored password, the stored name and hash are sent
		// unchanged. Otherwise the typed name and the MD5 of the typed password are sent; typing
		// "abc" sends stringToMD5("abc").
		String psd = et_password.getText().toString().trim();
	
			
		if (util.getIsAutoPasswd() && util.hasLoginPassword())
		{
			nameValuePairs.add(new BasicNameValuePair("username", util.getLoginName()));
			nameValuePairs.add(new BasicNameValuePair("password", util.getLoginPassword()));
		}
		else
		{
			nameValuePairs.add(new BasicNameValuePair("username", et_username.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("password", ComFunc.stringToMD5(psd)));
		}

	}
	
	private void setServerInfoList() {
	
		// The current column is selected but not mapped; only id, name, address, port and guid
		// reach SeverInfo.
		mServerInfoList = SQLiteTemplate.getSysDBInstance().queryForList(new SQLiteTemplate.RowMapper<SeverInfo>() {

			@Override
			public SeverInfo mapRow(Cursor c, int index) {
				SeverInfo ai = new SeverInfo();
				ai.id = c.getInt(c.getColumnIndex("_id"));
				ai.name = c.getString(c.getColumnIndex("name"));
				ai.address = c.getString(c.getColumnIndex("address"));
				ai.port = c.getString(c.getColumnIndex("port"));
				ai.guid = c.getString(c.getColumnIndex("guid"));
				return ai;
			}
		}, "select _id, name, address, port, guid, current from t_sys_serverlist where guid<>''  and address <>'" + WlbMiddlewareApplication.TESTSERVERIP + "'", null);

	}
	
	@SuppressLint("NewApi")
	private void getAccount() {

		// Returns with no dialog when there are no servers. The dialog preselects the first entry.
		if (mServerInfoList.size() == 0)
			return;
		String[] list = new String[mServerInfoList.size()];
		for (int i = 0; i < mServerInfoList.size(); i++) {
			list[i] = mServerInfoList.get(i).name;
		}

		if (mServerInfoList.size() == 0) {
			ToastUtil.showMessage(mContext, R.string.nolocaldatabasefound);
		}

		new AlertDialog.Builder(mContext).setTitle(getString(R.string.pleasechooseserver))
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(list, 0, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int position) {

	    			// Picking a server clears the user and password fields and turns auto-password
	    			// off. The choice is written to the "loginchoose" keys and to the statics at
	    			// once, so a later user-list request targets it.
	    			et_chooseserver.setText(mServerInfoList.get(position).name);
	    			et_username.setText("");
	    			et_password.setText("");
	    			util.setIsAutoPasswd(false);
	    			util.setLoginName("");
	    			util.setLoginchooseserverguid(mServerInfoList.get(position).guid);
	    			util.setLoginchooseservername(mServerInfoList.get(position).name);
	    			util.setLoginchooseserverip(mServerInfoList.get(position).address);
	    			util.setLoginchooseserverport(mServerInfoList.get(position).port);
	    			util.setLoginchooseserverid(mServerInfoList.get(position).id);
	    			util.setLoginchooseloginname("");
	    			
	    			WlbMiddlewareApplication.CURRSERVERGUID = mServerInfoList.get(position).guid;
	    		   	WlbMiddlewareApplication.SERVERNAME = mServerInfoList.get(position).name;
	    		   	WlbMiddlewareApplication.SERVERADDRESS = mServerInfoList.get(position).address;
	    		   	WlbMiddlewareApplication.SERVERPORT = mServerInfoList.get(position).port;
	    		   	WlbMiddlewareApplication.CURRSERVERID = mServerInfoList.get(position).id;

	    		   	
	    			dialog.dismiss();
					
					   }
	    	}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
				}
			}).show();
	}

	
	private void setLoginUserInfoList()
	{
		// Needs at least one server and a non-empty server field. The request sends no parameters
		// beyond FuncType.
		if (mServerInfoList.size()==0)
		{
			return;
		}
		
		if (et_chooseserver.getText().toString().trim().compareTo("")==0)
		{
			ToastUtil.showMessage(mContext, R.string.pleasechooseserver);
			return;
		}
		
		
		mLoginUserInfoList = new ArrayList<UserInfo>();
		HttpUtils.httpGetArray(mContext,
				new String[] { "FuncType" },
				new String[] { "GetLoginUserList" },
				R.string.load_more, 
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {
					@Override
					public void doHttpSucess(JSONArray result) {
						
						if (result.length() > 0)
						{
							// An entry that fails to parse is skipped, and the rest still reach
							// the picker.
							for (int i=0;i<result.length();i++)
							{
								JSONObject jObj;
								try {
									jObj = result.getJSONObject(i);
									UserInfo info = new UserInfo(jObj.getString("loginid"),
											jObj.getString("username"), jObj.getString("usercode"),
											jObj.getBoolean("sysid"));
									mLoginUserInfoList.add(info);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							getUser_2();
						} else {
							ToastUtil.showMessage(mContext, R.string.nodatafound);
						}
					}
		}, new HttpAsyncTaskBase.OnHttpProcessListener() {

			@Override
			public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
				return true;
			}
		}, new HttpAsyncTaskBase.OnHttpErroListener() {

			@Override
			public void doHttpError() {
				// A failed request wipes the stored password and chosen user, so no auto-login
				// follows.
				clearLocalUserInfo();
				ToastUtil.showMessage(mContext, R.string.connect_error);
			}
		}, false);
	}
	
	/**
	 * Clears the stored password and chosen user and turns auto-password off, so the next login
	 * must use typed credentials.
	 */
	private void clearLocalUserInfo()
	{
		util.setLoginPassword("");
		util.setLoginchooseoperatorid("");
		util.setLoginchooseloginname("");
		util.setLoginchoosepassword("");
		util.setIsAutoPasswd(false);
	}
	
	@SuppressLint("NewApi")
	private void getUser_2() {
		
		if (mLoginUserInfoList.size() > 0) {

			String[] list = new String[mLoginUserInfoList.size()];
			for (int i = 0; i < mLoginUserInfoList.size(); i++) {
				list[i] = mLoginUserInfoList.get(i).username;
			}
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.alert_chooseuser))
					.setSingleChoiceItems(list, 0,
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int position) {
									et_username.setText(mLoginUserInfoList.get(position).username);
									et_password.setText("");
									util.setIsAutoPasswd(false);
									saveLoginUserInfoToShare(mLoginUserInfoList.get(position).loginid, 
											mLoginUserInfoList.get(position).username, 
											mLoginUserInfoList.get(position).usercode, 
											mLoginUserInfoList.get(position).ismanager);
									dialog.dismiss();
								}
							}).setNegativeButton(getString(R.string.cancel), null).show();
		}
	}
	
	/**
	 * Writes the active login code, operator id and manager flag as well as their "loginchoose"
	 * copies. The user name goes only to the chosen key, and saveArgsFromChoose later copies it to
	 * the active name. The chosen login code is written twice with the same value.
	 */
	private void saveLoginUserInfoToShare(String loginid, String username, String usercode, boolean ismanager)
	{
		util.setLoginCode(usercode);
		util.setOperatorid(loginid);
		util.setIsManager(ismanager);
		util.setLoginchooseoperatorid(loginid);
		util.setLoginchooseloginname(username);
		util.setLoginchooselogincode(usercode);
		util.setLoginchooseismanager(ismanager);
		util.setLoginchooselogincode(usercode);
	}
	
	/**
	 * One entry of the GetLoginUserList response; the server's "sysid" boolean is stored as
	 * ismanager.
	 */
	class UserInfo {
		private String loginid;
		private String username;
		String usercode;
		boolean ismanager;
		
		UserInfo()
		{
			
		}
		
		UserInfo(String loginid, String username, String usercode,boolean ismanager)
		{
			this.loginid = loginid;
			this.username = username;
			this.usercode = usercode;
			this.ismanager = ismanager;
		}
	}
	
	/**
	 * One row of t_sys_serverlist, with id taken from the _id column.
	 */
	class SeverInfo {
		private String name;
		private String address;
		private String port;
		private String guid;
		private int id;
	}
	
	@Override
	public void onBackPressed() {
		// Back does something only when the parent's isDoubleClick returns true; doLogOut then
		// runs.
		if (isDoubleClick(mContext)) {
			doLogOut();
		}
	}
	
	class MenuLimitModel
	{
		String loginid;
		String menuId;
	}
	
	class MenuModel
	{
		String menuId;
		String menuName;
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()) {
		// The server list is reloaded before the picker opens, so servers added in settings
		// appear.
		case R.id.login_imgbtn_account:
			setServerInfoList();
			getAccount();
			break;
		case R.id.login_imgbtn_user:
			// Copies chosen values to the active keys before requesting the user list.
			saveArgsFromChoose();
			setLoginUserInfoList();
			break;
		case R.id.login_btn_settings:		
    		Intent intent = new Intent();
    		intent.setClass(mContext, LinkSetParentActivity.class);
    		// isLogin=true tells the settings screen it was opened from login.
    		intent.putExtra("isLogin", true);
    		startActivity(intent);
    		break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name here matches the one in onPause, so StatService records a start and an end
		// for this screen.
		StatService.onPageStart(this, "LoginActivityp");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "LoginActivityp");
	}
}
