/*
 * Shows warning records as rows of five text fields: receiver, creation time, content, vchcode and
 * vchtype. getCount, getItem and remove(int) read and edit the list given to the constructor
 * directly, so the caller's list and the adapter stay in step. getView recycles item_warning rows
 * through a ViewCache stored in each row's tag.
 */
package com.nordenia.wlboa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nordenia.wlboa.R;
import com.nordenia.wlboa.model.WarningModel;

import java.util.ArrayList;

public class WarningAdapter extends ArrayAdapter<WarningModel> {

    private ArrayList<WarningModel> list;

    /**
     * An Activity is required because getView casts getContext() to Activity to get its
     * LayoutInflater. The 0 resource id has no effect, since getView is overridden and inflates
     * its own layout.
     */
    public WarningAdapter(Activity context, ArrayList<WarningModel> list) {
        super(context, 0, list);
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public WarningModel getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public ArrayList<WarningModel> getAll() {
        return list;
    }

    /**
     * Removes the entry at position from the held list and redraws; a position outside the list
     * makes ArrayList.remove throw.
     */
    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public class ViewCache {
        public TextView tv_receiver = null;
        public TextView tv_createtime = null;
        public TextView tv_content = null;
        public TextView tv_vchcode = null;
        public TextView tv_vchtype = null;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Activity context = (Activity) getContext();
        ViewCache viewCache = null;
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_warning, null);
            viewCache = new ViewCache();


            viewCache.tv_receiver = (TextView) convertView.findViewById(R.id.item_receiver);
            viewCache.tv_createtime = (TextView) convertView.findViewById(R.id.item_createtime);
            viewCache.tv_content = (TextView) convertView.findViewById(R.id.item_content);
            viewCache.tv_vchcode = (TextView) convertView.findViewById(R.id.item_vchcode);
            viewCache.tv_vchtype = (TextView) convertView.findViewById(R.id.item_vchtype);


            convertView.setTag(viewCache);
        } else {
            // A recycled row already holds its ViewCache, so only the text is bound again below.
            viewCache = (ViewCache) convertView.getTag();
        }

        WarningModel entity = getItem(position);

        // Each field is copied from the model as plain text, with no formatting.
        viewCache.tv_receiver.setText(entity.receiver);
        viewCache.tv_createtime.setText(entity.createtime);
        viewCache.tv_content.setText(entity.content);
        viewCache.tv_vchcode.setText(entity.vchcode);
        viewCache.tv_vchtype.setText(entity.vchtype);
        return convertView;
    }
}
