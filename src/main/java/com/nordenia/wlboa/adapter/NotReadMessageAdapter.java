/*
 * Lists unread messages, each row showing title, content, sender portrait and the rec value as
 * text. getCount, getItem and remove(int) read and edit the list passed to the constructor
 * directly. getView fills rows recycled through a ViewCache held in each row's tag.
 */
package com.nordenia.wlboa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.model.NotReadMessageModel;

import java.util.ArrayList;

public class NotReadMessageAdapter extends ArrayAdapter<NotReadMessageModel> {

    private ArrayList<NotReadMessageModel> list;

    /**
     * Requires an Activity because getView casts getContext() to one for its LayoutInflater.
     */
    public NotReadMessageAdapter(Activity context, ArrayList<NotReadMessageModel> list) {
        super(context, 0, list);
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public NotReadMessageModel getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public ArrayList<NotReadMessageModel> getAll() {
        return list;
    }

    /**
     * Index-based removal from the held list followed by a redraw; position must be in range or
     * ArrayList.remove throws.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public class ViewCache {
        public TextView tv_title = null;
        public TextView tv_content = null;
        public ImageView tv_senderImageView = null;
        public TextView tv_rec = null;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Activity context = (Activity) getContext();
        ViewCache viewCache = null;
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_notreadmessage, null);
            viewCache = new ViewCache();


            viewCache.tv_title = (TextView) convertView.findViewById(R.id.item_title);
            viewCache.tv_content = (TextView) convertView.findViewById(R.id.item_content);
            viewCache.tv_senderImageView = (ImageView) convertView.findViewById(R.id.iv_portrait);
            viewCache.tv_rec = (TextView) convertView.findViewById(R.id.item_rec);


            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }

        NotReadMessageModel entity = getItem(position);

        viewCache.tv_title.setText(entity.title);
        viewCache.tv_content.setText(entity.content);
        // CommonUtil loads the sender picture from userpicurl into the ImageView cached as
        // tv_senderImageView.
        CommonUtil.loadOperatorImage(getContext(), viewCache.tv_senderImageView, entity.userpicurl);
        // Unlike adapters that keep rec in a tag, this row shows it as text. String.valueOf turns
        // it into a string first, so setText never gets a bare int, which it would treat as a
        // resource id.
        viewCache.tv_rec.setText(String.valueOf(entity.rec));
        return convertView;
    }
}
