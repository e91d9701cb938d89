/*
 * Shows the details of one contact passed in as a Serializable LoginUserInfo under the extra
 * "userinfo". onCreate reads that record, InitView binds the views, and iniData fills them and
 * loads the photo. Tapping the phone number opens the dialer. assignmentTask opens AddTaskActivity
 * with this contact preset. onResume and onPause report the page start and end to StatService
 * under one page name.
 */
package com.nordenia.wlboa.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.ActivitySupportParent;
import com.nordenia.wlbmiddleware.util.ImageTools;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.taskmanage.AddTaskActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ContactsEdit extends ActivitySupportParent implements View.OnClickListener {

	com.nordenia.wlbcommon.model.LoginUserInfo userInfo;
	/**
	 * Request code that tags the AddTaskActivity launch in assignmentTask.
	 */
	private final static int REQUESTCODE_EXECUTOR = 1; // 请给执行人
	private ImageView imageView;
	private TextView tv_fullname;
	private TextView tv_dfullname;
	private TextView tv_email;
	private TextView tv_tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setTitle("通讯录");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.contacts_edit);
		// The caller must put a LoginUserInfo under "userinfo"; iniData dereferences it straight
		// away.
		userInfo = (com.nordenia.wlbcommon.model.LoginUserInfo)getIntent().getSerializableExtra("userinfo");
		// InitView must run before iniData, because iniData writes into the views found here.
		InitView();
		iniData();
	}

	private void InitView(){
		imageView = (ImageView) this.findViewById(R.id.imageView);
		tv_fullname = (TextView) findViewById(R.id.tv_fullname);
		tv_dfullname = (TextView) findViewById(R.id.tv_dfullname);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
		// Only the phone field gets this listener, which is why onClick handles just R.id.tv_tel.
		tv_tel.setOnClickListener(this);
	}

	/**
	 * 指派任务
	 */
	public void assignmentTask(View view){
		Intent intent = new Intent(this,AddTaskActivity.class);
		// The flag plus the contact's usercode and fullname tell AddTaskActivity that the call
		// came from contacts, with this person as the task's assignee.
		intent.putExtra("fromContacts", true);
		intent.putExtra("usercode", userInfo.getUsercode());
		intent.putExtra("fullname", userInfo.getFullname());
		startActivityForResult(intent,REQUESTCODE_EXECUTOR);
	}

	private void iniData(){
		loadAuthorImage();
		tv_fullname.setText(userInfo.getFullname());
		tv_dfullname.setText(userInfo.getDfullname());
		tv_email.setText(userInfo.getEmail());
		tv_tel.setText(userInfo.getTel());
	}

	/**
	 * 加载用户图片
	 */
	private void loadAuthorImage(){
		String imageUrl = "";
		String picurl;
		try {
			// The name is URL-encoded with UTF-8 but the path is not; for example, picname "a
			// b.png" under "/img/" becomes "/img/a+b.png".
			picurl = userInfo.getPicpath()+URLEncoder.encode(userInfo.getPicname(), "UTF-8");
			// The result is empty only when both parts are empty; then imageUrl stays "" and the
			// loader below still runs with it.
			if(!picurl.equals(""))
				imageUrl = ImageTools.getServerImageUrl(picurl,this);
			CommonUtil.loadOperatorImage( mContext, imageView, imageUrl);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.tv_tel:
				// Dials whatever tv_tel currently shows, which iniData set from getTel;
				// ACTION_DIAL only opens the dialer and places no call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tv_tel.getText()));
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same page name is used in onPause, so StatService can pair each start with its end.
		StatService.onPageStart(this, "ContactsEditp");
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "ContactsEditp");
	}
}
