/*
 * Binds each reply to an item_reply row: the avatar through CommonUtil.loadOperatorImage, the
 * author, content and date text, and a picture marker. Rows are recycled, and their child views
 * are looked up again on every bind.
 */
package com.nordenia.wlbcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenia.wlbcommon.R;
import com.nordenia.wlbcommon.model.ReplayModel;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.adapter.ParentAdapter;

import java.util.List;

/**
 * 回复列表: 头像, 回复人, 内容, 时间, 有图片时显示图片标记
 */
public class ReplyAdapter extends ParentAdapter<ReplayModel> {

	public ReplyAdapter(Context context, List<ReplayModel> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_reply, parent, false);
		}
		ReplayModel reply = getItem(position);
		CommonUtil.loadOperatorImage(getContext(), (ImageView) convertView.findViewById(R.id.reply_author_image),
				reply.authorpicurl);
		((TextView) convertView.findViewById(R.id.reply_author)).setText(reply.author);
		((TextView) convertView.findViewById(R.id.reply_content)).setText(reply.context);
		((TextView) convertView.findViewById(R.id.reply_date)).setText(reply.date);
		// Both visibilities are set explicitly because a recycled row may still carry the marker
		// from an earlier reply.
		convertView.findViewById(R.id.reply_haspic).setVisibility(reply.haspicture ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
