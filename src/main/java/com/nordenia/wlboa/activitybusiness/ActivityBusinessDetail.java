/*
 * Shows one activity-business record taken from the launching intent, pages through its replies,
 * opens attached images, and lets the viewer edit, delete, agree or reject depending on role and
 * state. onCreate reads the record, binds the views and sets which buttons show and what state
 * text appears. It then loads replies only when the record's reply count is above zero, and builds
 * the image grid. Reply paging keeps pageindex, replycount and replylist in fields shared by the
 * load-more callback and the HTTP success handler. Edit, agree and reject open other screens for a
 * result; delete posts straight to the server, and most exits return RESULT_OK with an "operation"
 * extra for the caller.
 */
package com.nordenia.wlboa.activitybusiness;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbcommon.adapter.LoadImageAdapter;
import com.nordenia.wlbcommon.adapter.ReplyAdapter;
import com.nordenia.wlbcommon.model.ReplayModel;
import com.nordenia.wlbcommon.oa.ImageBrowseActivity;
import com.nordenia.wlbcommon.oa.ReplyActivity;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.common.ToastUtil;
import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;
import com.nordenia.wlbmiddleware.task.HttpAsyncTaskBase;
import com.nordenia.wlbmiddleware.util.CompressUtils;
import com.nordenia.wlbmiddleware.util.HttpUtils;
import com.nordenia.wlbmiddleware.util.ImageTools;
import com.nordenia.wlbmiddleware.util.SharePreferenceUtil;
import com.nordenia.wlbmiddleware.xlistview.IXListViewLoadMore;
import com.nordenia.wlbmiddleware.xlistview.XListView;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.model.ActivityBusinessListModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself so the four action labels share one onClick that dispatches on
 * view id.
 */
public class ActivityBusinessDetail extends ActivitySupportParent implements View.OnClickListener {
	
	/**
	 * Everything on screen is derived from this record; onCreate dereferences it at once, so the
	 * "detail" extra must be present.
	 */
	ActivityBusinessListModel businessModel;
	ImageView image_authorimage;
	TextView text_author, text_state, text_context, text_date, text_replaycount,
	text_noreply, text_edit, text_delete, text_agree, text_back;
	
	XListView list_replaylist;
	GridView grid_image;
	/**
	 * Backing list of replyAdapter; loadReplayList only appends to it and never clears it, so
	 * successive pages accumulate in order.
	 */
	List<ReplayModel> replylist=new ArrayList<ReplayModel>();
	
	ReplyAdapter replyAdapter;
	private LinearLayout ll_loading;
	SharePreferenceUtil util;
	/**
	 * Set to "delete" only in onClick; preparJson sends it to the server and the success handler
	 * checks it afterwards.
	 */
	private String  operation="";
	
	
	/**
	 * Offset sent as "pageindex"; before each further load it is set to the adapter's item count,
	 * e.g. after 10 replies the next request sends 10. Zero also marks the first load, which shows
	 * the loading panel.
	 */
	int pageindex=0;
	/**
	 * Starts from the record's own count and is then overwritten by the server's "recordcount" for
	 * each reply received.
	 */
	int replycount=0;
	/**
	 * Becomes true after a successful server operation or an agree/reject result; only the home
	 * button reads it.
	 */
	boolean shouldRefreshList = false;
	
	/**
	 * Item 0 opens the image viewer and item 1 dismisses, matching the whichButton test in the
	 * reply click handler.
	 */
	private final static String[] infodialog = {"查看图片","取消"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen with the application's activity list.
		getWlbMiddlewareApplication().addActivity(this);
		setContentView(R.layout.activity_activitybusinessdetail);
		getActionBar().setTitle(R.string.activitybusiness);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		util=new SharePreferenceUtil(mContext, WlbMiddlewareApplication.SAVE_FILENAME);
		businessModel=(ActivityBusinessListModel)getIntent().getSerializableExtra("detail");
		
		setInitView();	
		initContent();
		
		// With a count of zero no request is made and the reply count label keeps whatever the
		// layout shows.
		replycount=businessModel.replaycount;
		dealWithReplyView(replycount);
		initGridView();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//处理相应点击时，刷新界面
		if (item.getItemId()==android.R.id.home&&shouldRefreshList)
		{
			backToTaskList();
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * 返回列表界面
	 */
	private void backToTaskList(){
		Intent intent = new Intent();
		// "edit" asks the list screen to refresh.
		intent.putExtra("operation","edit");//更新编辑
		setResult(RESULT_OK,intent);
		finish();
	}
	private void setInitView()
	{
		text_author=(TextView)findViewById(R.id.text_author);
		text_state=(TextView)findViewById(R.id.text_state);
		text_context=(TextView)findViewById(R.id.text_context);
		text_date=(TextView)findViewById(R.id.text_date);
		text_replaycount=(TextView)findViewById(R.id.text_replaycount);
		text_noreply=(TextView)findViewById(R.id.text_noreply);
		
		image_authorimage=(ImageView)findViewById(R.id.image_authorimage);
		
		list_replaylist=(XListView)findViewById(R.id.list_replaylist);
		grid_image=(GridView)findViewById(R.id.grid_image);
		
		text_edit=(TextView)findViewById(R.id.text_edit);
		text_edit.setOnClickListener(this);
		
		text_agree=(TextView)findViewById(R.id.text_agree);
		text_agree.setOnClickListener(this);
		
		text_back=(TextView)findViewById(R.id.text_back);
		text_back.setOnClickListener(this);
		
		text_delete=(TextView)findViewById(R.id.tv_delete);
		text_delete.setOnClickListener(this);
		
		ll_loading=(LinearLayout)findViewById(R.id.ll_loading);
		
		
		
	}
	private void dealWithReplyView(int count)
	{
		if(count>0)
		{
			text_replaycount.setText(String.valueOf(count));
			//加载该单据的回复信息
			loadReplayList();
		}
	}
	private void initContent()
	{
		CommonUtil.loadOperatorImage(mContext, 
				image_authorimage, businessModel.authorpicurl);
		text_author.setText(businessModel.operatorname);
		text_context.setText(businessModel.content);
		text_date.setText(businessModel.activityfrom);
		
		//判断显示的tips
		if (businessModel.ismyaudit) {
			//隐藏编辑和删除按钮
			text_edit.setVisibility(View.GONE);
			text_delete.setVisibility(View.GONE);
			// The login code is wrapped in commas so only a whole code matches, e.g. agree
			// ",A01,A02," contains ",A01," but not ",A0,"; the first and last codes match only if
			// the stored string also has commas at its ends.
			if (businessModel.agree.indexOf(","+WlbMiddlewareApplication.LOGINCODE+",")>-1||
					businessModel.isover==2||businessModel.isover==3) {
				//已审核或已驳回的状态 隐藏同意和驳回的按钮
				text_agree.setVisibility(View.GONE);
				text_back.setVisibility(View.GONE);
			}
		}else
		{
			//非审核人
			text_agree.setVisibility(View.GONE);
			text_back.setVisibility(View.GONE);
			// For non-auditors, edit and delete stay visible only while isover is 0; a rejected
			// record (isover 2) gets delete back.
			if (businessModel.isover!=0) {
				//已审核的
				text_edit.setVisibility(View.GONE);
				text_delete.setVisibility(View.GONE);
				if (businessModel.isover==2) {
					//驳回状态需要显示删除按钮以提供操作
					text_delete.setVisibility(View.VISIBLE);
				}
			}
		}
		// isover 2 is shown as rejected in red and 3 as approved; any other value lists the
		// pending auditors.
		if(businessModel.isover==2)
		{//已驳回
			text_state.setText("已驳回");
			text_state.setTextColor(getResources().getColor(R.color.red));
		}else if(businessModel.isover==3)
		{
			text_state.setText("已核准");
			text_state.setTextColor(getResources().getColor(R.color.oa_activity_agree));
		}else
		{
			text_state.setText(businessModel.unagreename + " 未审核");
		}
		replyAdapter=new ReplyAdapter(this, replylist);
		list_replaylist.setAdapter(replyAdapter);
		list_replaylist.setPullLoadEnable(new IXListViewLoadMore() {
			
			@Override
			public void onLoadMore() {
				// Uses the number of replies already held as the next offset.
				pageindex=replyAdapter.getCount();
				loadReplayList();
				// stopLoadMore runs right after the request is issued, not when its response
				// arrives.
				list_replaylist.stopLoadMore();
			}
		});
		list_replaylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int location, long id) {
				// The clicked position is shifted down by one, so position 1 maps to the first
				// entry of replylist.
				final ReplayModel item = replylist.get(location - 1);
				// Replies without pictures ignore the tap.
				if(item.haspicture){
					AlertDialog dlg = new AlertDialog.Builder(mContext)
					.setTitle(R.string.hint)
					.setItems(infodialog,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									if (whichButton == 0) {
										toImageBrowse(item);
									} else {
										dialog.dismiss();
									}
								}
							}).create();
					dlg.show();
				}
			}
		});
		
		
	}
	

	
	
	public void toImageBrowse(ReplayModel item){
		// The viewer gets the count of comma-separated names, e.g. "a.jpg,b.jpg" gives 2, and
		// always starts at index 0.
		String[] picnames = item.picname.split(",");
		Intent intent = new Intent();
		intent.putExtra("picpath", item.picpath);
		intent.putExtra("picname", item.picname);
		intent.putExtra("piclength", picnames.length);
		intent.putExtra("index", 0);
		intent.putExtra("module", "activityreply");
		intent.putExtra("id", item.id);
		intent.setClass(mContext, ImageBrowseActivity.class);
		mContext.startActivity(intent);
	}
	private void initGridView(){
		// An empty name string hides the grid; a null one would throw here.
		if(businessModel.imagename.equals(""))
		{
			grid_image.setVisibility(View.GONE);
		}else
		{
			grid_image.setVisibility(View.VISIBLE);
			grid_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int location,
						long id) {
					// Unlike replies, the viewer opens at the tapped grid position.
					int piclength = businessModel.imagename.split(",").length;
					Intent intent = new Intent();
					intent.putExtra("picpath", businessModel.imagepath);
					intent.putExtra("picname", businessModel.imagename);
					intent.putExtra("piclength", piclength);
					intent.putExtra("index", location);
					intent.putExtra("module", "activity");
					intent.putExtra("id", businessModel.rec);
					intent.setClass(mContext, ImageBrowseActivity.class);
					mContext.startActivity(intent);
				}
			});
			LoadImageAdapter imageAdapter=new LoadImageAdapter(mContext, businessModel.imagepath, businessModel.imagename);
			grid_image.setAdapter(imageAdapter);
			// Sizes the grid to show every child at full height.
			CommonUtil.setGridViewHeightBasedOnChildren(grid_image);
		}
		
		
	}
	
	private void loadReplayList()
	{	if (pageindex==0) {
			ll_loading.setVisibility(View.VISIBLE);
		}
		HttpUtils.httpGetArray(mContext, new String[] { "FuncType" },
				new String[] { "GetActivityReplyList" }, -1,
				new HttpAsyncTaskBase.OnHttpSucessListener<JSONArray>() {
					@Override
					public void doHttpSucess(JSONArray result) {
						ll_loading.setVisibility(View.GONE);
						// Each reply is parsed in its own try, so a malformed element is skipped
						// and the rest are still added.
						for (int i = 0; i < result.length(); i++) {
							try {
								JSONObject jsonObject = result.getJSONObject(i);
								ReplayModel model=new ReplayModel();
								model.author=jsonObject.getString("username");
								model.authorid=jsonObject.getString("replayid");
								model.context=jsonObject.getString("content");
								model.date=CommonUtil.DateTimeToNoticeString("",
										new Date(jsonObject.getLong("replaytime")));
								model.id=jsonObject.getString("rec");
								model.haspicture=jsonObject.getBoolean("haspicture");
								// Picture path and name are optional in the response and default
								// to empty strings.
								model.picpath=jsonObject.has("picpath")?jsonObject.getString("picpath"):"";
								model.picname=jsonObject.has("picname")?jsonObject.getString("picname"):"";
								String userpicpath=jsonObject.getString("userpicpath");
								String userpicname=jsonObject.getString("userpicname");
								// An author picture URL is built only when both path and name are
								// non-empty; the name is URL-encoded as UTF-8 first.
								if((!userpicpath.equals(""))&&(!userpicname.equals("")))
								{
									model.authorpicurl = ImageTools.getServerImageUrl(userpicpath+URLEncoder.encode(userpicname,"UTF-8"),mContext);
								}else
								{
									model.authorpicurl="";
								}
								// Every element carries the total, so the last one parsed wins; an
								// empty result leaves the previous value.
								replycount=jsonObject.getInt("recordcount");
								replylist.add(model);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
						replyAdapter.notifyDataSetChanged();
						
						//设置回复数量
						text_replaycount.setText(String.valueOf(replycount));
						// Passes the number of rows just received so the list can decide about its
						// load-more footer.
						list_replaylist.hidePullLoad(result.length());
						if (replycount!=0) {
							// Resizes the list to its children so all loaded replies show; skipped
							// when the total is zero.
							CommonUtil.setListViewHeightBasedOnChildren(list_replaylist);
						}
						
					}
				}, new HttpAsyncTaskBase.OnHttpProcessListener() {

					@Override
					public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
						// Page size, offset and record id identify which slice of which record's
						// replies is requested.
						nameValuePairs.add(new BasicNameValuePair("pagesize", WlbMiddlewareApplication.PAGESIZE));
						nameValuePairs.add(new BasicNameValuePair("pageindex", String.valueOf(pageindex)));
						nameValuePairs.add(new BasicNameValuePair("rec",businessModel.rec));
						return true;
					}
					
				}, new HttpAsyncTaskBase.OnHttpErroListener() {
					
					@Override
					public void doHttpError() {
						ll_loading.setVisibility(View.GONE);
						ToastUtil.showMessage(mContext, R.string.connect_error);
					}
				},false);
	}

	@Override
	public void onClick(View v) {

		// Request codes 31 (edit), 35 (agree) and 36 (reject) are the ones onActivityResult
		// distinguishes.
		if (v.getId()==R.id.text_edit) {
			//编辑
			Intent intent=new Intent();
			intent.putExtra("id", businessModel.rec);
			intent.setClass(mContext, ActivityEditActivity.class);
			startActivityForResult(intent, 31);
		}else if(v.getId()==R.id.text_agree)
		{
			//同意
			Intent intent=new Intent();
			intent.putExtra("rec", businessModel.rec);
			intent.putExtra("funcType", "ActivityOperation");
			intent.putExtra("operation", "agree");
			// Lets the agree reply be submitted with empty text; reject below does the same.
			intent.putExtra("isAllowEmpty", true);
			intent.putExtra("title", getString(R.string.agree));
			intent.setClass(mContext, ReplyActivity.class);
			startActivityForResult(intent, 35);
		}else if(v.getId()==R.id.text_back){
			//驳回
			Intent intent=new Intent();
			intent.putExtra("rec", businessModel.rec);
			intent.putExtra("funcType", "ActivityOperation");
			intent.putExtra("operation", "callback");
			intent.putExtra("isAllowEmpty", true);
			intent.putExtra("title", getString(R.string.back));
			intent.setClass(mContext, ReplyActivity.class);
			startActivityForResult(intent, 36);
		}else if(v.getId()==R.id.tv_delete){
			//删除
			operation="delete";
			dealwithOperation();
		}
	}
	public void dealwithOperation()
	{
		HttpUtils.httpGetObject(mContext, new String[]{"FuncType"}, new String[]{"ActivityOperation"},
		R.string.loading, new HttpAsyncTaskBase.OnHttpSucessListener<JSONObject>() {
			@Override
			public void doHttpSucess(JSONObject result) {
				try {
					ToastUtil.showMessage(mContext,result.getString("message"));
					// The server message is shown whatever the outcome; code "0" marks success.
					if (result.getString("code").equals("0"))
					{
						shouldRefreshList = true;//需要刷新列表
						if(operation.equals("delete")){
							// The rec is saved to preferences before deleteActivity finishes the
							// screen and returns it to the caller.
							preparDeleteRec();
							deleteActivity();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, new HttpAsyncTaskBase.OnHttpProcessListener() {
			@Override
			public boolean doHttpProcess(List<NameValuePair> nameValuePairs) {
				nameValuePairs.add(new BasicNameValuePair("json", preparJson()));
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
	 * 判断操作人是否在审核列表中
	 * @param operator
	 * @param auditor
	 * @return
	 */
	public boolean operatorIsInAuditor(String operator,String auditor)
	{
		// Splits the auditor list on commas and looks for an exact match, e.g. operator "B" in
		// "A,B" gives true.
		String[] auditors=auditor.split(",");
		boolean found=false;
		for(int i=0;i<auditors.length;i++)
		{
			if (operator.equals(auditors[i])) {
				found=true;
				break;
			}
		}
		return found;
	}
	/**
	 * 回传删除的记录并返回列表
	 */
	public void deleteActivity()
	{
		//设置回传删除的rec:businessModel.rec
		Intent intent = new Intent();
		intent.putExtra("deleterec",businessModel.rec);
		intent.putExtra("operation", "delete");
		setResult(RESULT_OK, intent);
		finish();
	}
	/**
	 * 把该单据追加到 sharepreference 的 deleterec 值中
	 */
	public void preparDeleteRec()
	{
		
		String deleterec=util.get("deleterec");
		// Each call appends a comma and the rec, so deleted recs build up as a comma-separated
		// string under "deleterec".
		deleterec=deleterec+","+businessModel.rec;
		
		util.save("deleterec", deleterec);
		
	}
	/**
	 * Builds {"rec", "operation"}, compresses it with CompressUtils and returns the result; if
	 * compression throws, an empty string is returned.
	 */
	private String preparJson(){
		JSONObject jObj = new JSONObject();
		String temp="";
		try {
			jObj.put("rec", businessModel.rec);
			jObj.put("operation", operation);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			temp = CompressUtils.compressString(jObj.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return temp;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result other than RESULT_OK is ignored and this screen stays open.
		if (RESULT_OK==resultCode) {
			Intent intent=new Intent();
			if (requestCode==35||requestCode==36) {
				shouldRefreshList = true;
				intent.putExtra("operation", "edit");//更新编辑
			}else if(requestCode==31)
			{
				// Defaults to true when the edit screen sends no flag; false adds this rec to the
				// stored deleted list.
				boolean isauditor = data.getBooleanExtra("isauditor", true);
				if(!isauditor){
					preparDeleteRec();
				}
				// Passes the edit screen's own "operation" back to the caller.
				intent.putExtra("operation", data.getStringExtra("operation"));
			}
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back always returns an "edit" result and finishes; false is returned for every key,
		// including back.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.putExtra("operation", "edit");
			setResult(RESULT_OK, intent);
			finish();
		}
		return false;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Starts the analytics page timer under a fixed page name; onPause ends it with the same
		// name.
		StatService.onPageStart(this, "ActivityBusinessDetailp");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "ActivityBusinessDetailp");
	}
}
