/*
 * Shows home-page entries as rows with an icon, unread count, title, time, content and type name.
 * getCount, getItem and remove(int) all work on the list handed to the constructor, so remove
 * edits the caller's own list and notifyDataSetChanged then redraws. getView recycles rows through
 * a ViewCache kept in each row's tag.
 */
package com.nordenia.wlboa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenia.wlboa.R;
import com.nordenia.wlboa.model.HomePageModel;

import java.util.ArrayList;

public class HomePageAdapter extends ArrayAdapter<HomePageModel> {

    private ArrayList<HomePageModel> list;


    /**
     * Takes an Activity because getView casts getContext() back to one to reach its
     * LayoutInflater. The 0 resource id goes unused, since getView inflates item_homepage itself.
     */
    public HomePageAdapter(Activity context, ArrayList<HomePageModel> list) {
        super(context, 0, list);
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public HomePageModel getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public ArrayList<HomePageModel> getAll() {
        return list;
    }

    /**
     * Removes by index, so position must lie within 0 to size minus 1; the redraw follows at once.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public class ViewCache {
        public ImageView iv_pic = null;
        public TextView tv_count = null;
        public TextView tv_title = null;
        public TextView tv_time = null;
        public TextView tv_content = null;
        public TextView tv_typename = null;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Activity context = (Activity) getContext();
        ViewCache viewCache = null;
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_homepage, null);
            viewCache = new ViewCache();

            viewCache.iv_pic = (ImageView) convertView.findViewById(R.id.item_pic);
            viewCache.tv_count = (TextView) convertView.findViewById(R.id.item_count);
            viewCache.tv_title = (TextView) convertView.findViewById(R.id.item_title);
            viewCache.tv_time = (TextView) convertView.findViewById(R.id.item_time);
            viewCache.tv_content = (TextView) convertView.findViewById(R.id.item_content);
            viewCache.tv_typename = (TextView) convertView.findViewById(R.id.item_typename);

            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }

        HomePageModel entity = getItem(position);

        // pic is used as a drawable resource id, not a URL.
        viewCache.iv_pic.setImageResource(entity.pic);
        //未读消息数量和时间的隐藏
        if (entity.count.equals("0")) {
            // A count of exactly "0" hides both the badge and the time; count must be non-null
            // because equals is called on it.
            viewCache.tv_count.setVisibility(View.GONE);
            viewCache.tv_time.setVisibility(View.GONE);
        } else {
            viewCache.tv_count.setVisibility(View.VISIBLE);
            viewCache.tv_time.setVisibility(View.VISIBLE);
        }
        //超过两位数时显示99+
        if (entity.count.length() > 2) {
            // Any count of three or more characters shows 99+: "150" becomes 99+, while "99" is
            // shown as it is.
            viewCache.tv_count.setText("99+");
        } else {
            viewCache.tv_count.setText(entity.count);
        }
        viewCache.tv_title.setText(entity.title);
        viewCache.tv_time.setText(entity.time);
        viewCache.tv_content.setText(entity.content);
        viewCache.tv_typename.setText(entity.typename);

        return convertView;
    }
}
