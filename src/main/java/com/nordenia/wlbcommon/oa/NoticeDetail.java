/*
 * Shows one notice passed whole as the serializable "detail" extra. It fills the text fields and
 * the author's avatar. When image names exist, it builds a picture grid with LoadImageAdapter and
 * resizes the grid so every row fits.
 */
package com.nordenia.wlbcommon.oa;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbcommon.adapter.LoadImageAdapter;
import com.nordenia.wlbcommon.model.NoticeModel;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.ActivitySupportParent;

/**
 * 动态详情: 标题, 作者, 时间, 内容和图片
 */
public class NoticeDetail extends ActivitySupportParent {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noticedetail);
		getActionBar().setTitle(R.string.noticemessage);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The extra must be present, because the fields below are read from it without a null
		// check.
		NoticeModel notice = (NoticeModel) getIntent().getSerializableExtra("detail");
		((TextView) findViewById(R.id.notice_title)).setText(notice.title);
		((TextView) findViewById(R.id.notice_author)).setText(notice.author);
		((TextView) findViewById(R.id.notice_date)).setText(notice.dateformat);
		((TextView) findViewById(R.id.notice_content)).setText(notice.context);
		CommonUtil.loadOperatorImage(mContext, (ImageView) findViewById(R.id.notice_authorimage), notice.authorpicurl);
		GridView pictures = (GridView) findViewById(R.id.notice_pictures);
		// Hiding the grid here avoids LoadImageAdapter turning an empty name list into a single
		// empty cell.
		if (notice.imagename == null || notice.imagename.equals("")) {
			pictures.setVisibility(View.GONE);
		} else {
			pictures.setAdapter(new LoadImageAdapter(mContext, notice.imagepath, notice.imagename));
			// This must follow setAdapter: the height is measured from the adapter's cells, and
			// nothing changes when no adapter is set.
			CommonUtil.setGridViewHeightBasedOnChildren(pictures);
		}
	}
}
