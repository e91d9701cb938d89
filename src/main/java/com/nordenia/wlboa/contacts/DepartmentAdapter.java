/*
 * Feeds a list of LoginUserInfo into contacts_list_item rows, grouping them under dfullname. Each
 * row's header text is the first-spell form of dfullname, a space, then dfullname itself. The
 * header shows only on the first row and wherever that text differs from the previous row's. So
 * the list must already be ordered with equal dfullname values adjacent, or a group header will
 * repeat.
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

public class DepartmentAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference; the adapter never copies or sorts it.
	 */
	private List<com.nordenia.wlbcommon.model.LoginUserInfo>  loginUserInfos;

	public DepartmentAdapter(Context context,List<com.nordenia.wlbcommon.model.LoginUserInfo> loginUserInfos){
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
		// On the first use of a row view, the view is inflated and its child views are cached in a
		// ViewHolder tag. Recycled views reuse that holder and skip the findViewById lookups.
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
		String catalog = PinyinUtils.converterToFirstSpell(loginUserInfos.get(position).getDfullname()) +" " +  loginUserInfos.get(position).getDfullname();
		// Row 0 has no predecessor, so its header is always shown.
		if(position == 0){
			viewHolder.tv_catalog.setVisibility(View.VISIBLE);
			viewHolder.tv_catalog.setText(catalog);
		}else{
			String lastCatalog = PinyinUtils.converterToFirstSpell(loginUserInfos.get(position-1).getDfullname())+" "+loginUserInfos.get(position-1).getDfullname();
			// For example, if rows 4 and 5 share a dfullname, row 5 hides its header. Both
			// branches set visibility, because a recycled view keeps whatever the last row left.
			if(catalog.equals(lastCatalog)){
				viewHolder.tv_catalog.setVisibility(View.GONE);
			}else {
				viewHolder.tv_catalog.setVisibility(View.VISIBLE);
				viewHolder.tv_catalog.setText(catalog);
			}
		}
		viewHolder.tv_fullname.setText(loginUserInfos.get(position).getFullname());
		viewHolder.tv_dfullname.setText(loginUserInfos.get(position).getDfullname());
		// This overload takes picpath and picname separately rather than a single URL.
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
