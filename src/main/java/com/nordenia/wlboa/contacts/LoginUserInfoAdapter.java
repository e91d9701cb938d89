/*
 * Feeds a list of LoginUserInfo into contacts_list_item rows, grouping them by the first-spell
 * form of fullname. The header text is that converted string alone. It shows on row 0, and on any
 * row whose converted fullname differs from the previous row's. The whole converted string is
 * compared, so a header hides only when both results are identical. The list must arrive ordered
 * so that equal keys sit next to each other.
 */
package com.nordenia.wlboa.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbcommon.util.PinyinUtils;
import com.nordenia.wlboa.R;

import java.util.List;

public class LoginUserInfoAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Kept by reference, so the caller's ordering is the display ordering.
	 */
	private List<com.nordenia.wlbcommon.model.LoginUserInfo>  loginUserInfos;

	public LoginUserInfoAdapter(Context context,List<com.nordenia.wlbcommon.model.LoginUserInfo> loginUserInfos){
		this.context = context;
		this.loginUserInfos = loginUserInfos;
	}

	@Override
	public int getCount() {
		return loginUserInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return loginUserInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row view is inflated with no parent, and its views are cached in a ViewHolder
		// stored as the tag. Recycled views read the holder back from the tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.contacts_list_item, null);
			viewHolder = new ViewHolder();
			convertView.setTag(viewHolder);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.imageView);
			viewHolder.tv_catalog=(TextView)convertView.findViewById(R.id.tv_catalog);
			viewHolder.tv_fullname = (TextView)convertView.findViewById(R.id.tv_fullname);
			viewHolder.tv_dfullname = (TextView)convertView.findViewById(R.id.tv_dfullname);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		String catalog = PinyinUtils.converterToFirstSpell(loginUserInfos.get(position).getFullname());
		// The first row has no earlier row to compare with, so its header is always visible.
		if(position == 0){
			viewHolder.tv_catalog.setVisibility(View.VISIBLE);
			viewHolder.tv_catalog.setText(catalog);
		}else{
			String lastCatalog = PinyinUtils.converterToFirstSpell(loginUserInfos.get(position-1).getFullname());
			// Visibility is set on both paths, because a recycled view would otherwise keep the
			// header state from the row it last showed.
			if(catalog.equals(lastCatalog)){
				viewHolder.tv_catalog.setVisibility(View.GONE);
			}else {
				viewHolder.tv_catalog.setVisibility(View.VISIBLE);
				viewHolder.tv_catalog.setText(catalog);
			}
		}
		viewHolder.tv_fullname.setText(loginUserInfos.get(position).getFullname());
		viewHolder.tv_dfullname.setText(loginUserInfos.get(position).getDfullname());
		// The photo is loaded from picpath and picname passed separately, the same way
		// DepartmentAdapter does.
		CommonUtil.loadOperatorImage( context, viewHolder.imageView,loginUserInfos.get(position).getPicpath(),loginUserInfos.get(position).getPicname());
		return convertView;
	}

	static class ViewHolder{
		ImageView imageView;
		TextView tv_catalog;
		TextView tv_fullname;
		TextView tv_dfullname;
	}
}
