/*
 * Renders schedule entries from the ParentAdapter base list into item_schedulelist rows with an
 * icon, title and the id, idtag and sourceid values. getView fetches the model first. It then
 * either builds a ViewHolder, whose constructor finds the child views once, or takes the holder
 * stored in a recycled row's tag.
 */
package com.nordenia.wlboa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenia.wlbmiddleware.adapter.ParentAdapter;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.model.ScheduleListModel;

import java.util.List;

public class ScheduleListAdapter extends ParentAdapter<ScheduleListModel> {

    public ScheduleListAdapter(Context context, List<ScheduleListModel> mlist) {
        super(context, mlist);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleListModel model = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_schedulelist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // pic is used as a drawable resource id; the other four fields are set as text.
        viewHolder.item_pic.setImageResource(model.pic);
        viewHolder.item_title.setText(model.title);
        viewHolder.item_id.setText(model.id);
        viewHolder.item_idtag.setText(model.idtag);
        viewHolder.item_sourceid.setText(model.sourceid);
        return convertView;
    }

    public class ViewHolder {
        public ImageView item_pic;
        public TextView item_title;
        public TextView item_id;
        public TextView item_idtag;
        public TextView item_sourceid;

        /**
         * Does every findViewById lookup for a newly inflated row; getView then stores this holder
         * in the row tag, so recycled rows never repeat the lookups.
         */
        public ViewHolder(View view) {
            item_pic = (ImageView) view.findViewById(R.id.item_pic);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_id = (TextView) view.findViewById(R.id.item_id);
            item_idtag = (TextView) view.findViewById(R.id.item_idtag);
            item_sourceid = (TextView) view.findViewById(R.id.item_sourceid);
        }
    }


}
