/*
 * Binds each activity-business record to a list row showing the author picture, operator name,
 * content, activity type, source, reply count and an audit-status line whose text and colour
 * depend on ismyaudit, state and isover. getView inflates item_acitvitybusinesslist only when no
 * recycled row is offered and keeps the row's child views in a ViewCache stored in the row tag. It
 * then fills the row from the model. getAuditStatus supplies the status text, while getView picks
 * its colour and decides whether the separate rejected or approved tag shows. Rows are reused, so
 * a view one item hid or coloured stays that way for the next item unless getView sets it again.
 */
package com.nordenia.wlboa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlbmiddleware.adapter.ParentAdapter;
import com.nordenia.wlboa.R;
import com.nordenia.wlboa.model.ActivityBusinessListModel;

import java.util.List;

public class ActivityBusinessListAdapter extends ParentAdapter<ActivityBusinessListModel> {

    private Context mContext;
    private List<ActivityBusinessListModel> list;
    private ListView listView;

    public ActivityBusinessListAdapter(Context context, List<ActivityBusinessListModel> list, ListView listView) {
        super(context, list);
        this.mContext = context;
        this.listView = listView;
        this.list = list;
    }

    /**
     * Holds the child views found in one inflated row, so a recycled row skips the findViewById
     * lookups; one instance lives in each row's tag.
     */
    public class ViewCache {
        public ImageView iv_pic = null;
        public ImageView iv_haspic = null;
        public TextView tv_operatorname = null;
        public TextView tv_content = null;
        public TextView tv_activitytype = null;
        public TextView tv_auditstatus = null;
        public TextView tv_isover = null;
        public TextView tv_activityfrom = null;
        public TextView tv_replaycount = null;
        public TextView tv_createtime = null;
        public View tv_rec = null;

    }

    /**
     * Builds a new row or reuses convertView, then fills it from the item at position taken from
     * the ParentAdapter base.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache viewCache = null;
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            convertView = mInflater.inflate(R.layout.item_acitvitybusinesslist, null);
            viewCache = new ViewCache();

            viewCache.iv_pic = (ImageView) convertView.findViewById(R.id.item_picurl);
            viewCache.iv_haspic = (ImageView) convertView.findViewById(R.id.item_haspic);
            viewCache.tv_operatorname = (TextView) convertView.findViewById(R.id.item_operatorname);
            viewCache.tv_content = (TextView) convertView.findViewById(R.id.item_content);
            viewCache.tv_activitytype = (TextView) convertView.findViewById(R.id.item_activitytype);
            viewCache.tv_auditstatus = (TextView) convertView.findViewById(R.id.item_auditstatus);
            viewCache.tv_isover = (TextView) convertView.findViewById(R.id.item_isover);
            viewCache.tv_activityfrom = (TextView) convertView.findViewById(R.id.item_activityfrom);
            viewCache.tv_createtime = (TextView) convertView.findViewById(R.id.item_createtime);


            viewCache.tv_replaycount = (TextView) convertView.findViewById(R.id.item_replaycount);
            viewCache.tv_rec = convertView.findViewById(R.id.tv_rec);

            convertView.setTag(viewCache);
        } else {
            // A recycled row carries the ViewCache set when it was inflated, so this cast holds.
            viewCache = (ViewCache) convertView.getTag();
        }

        ActivityBusinessListModel entity = getItem(position);
        //是否有图片标记
        if (entity.imagename.equals("")) {
            // An empty imagename hides the has-picture icon and any other value shows it;
            // imagename must be non-null because equals is called on it.
            viewCache.iv_haspic.setVisibility(View.GONE);
        } else {
            viewCache.iv_haspic.setVisibility(View.VISIBLE);
        }

        CommonUtil.loadOperatorImage(getContext(), viewCache.iv_pic, entity.authorpicurl);
        viewCache.tv_operatorname.setText(entity.operatorname);
        viewCache.tv_content.setText(entity.content);
        viewCache.tv_activitytype.setText(entity.activitytypename);
        // getAuditStatus only picks the text here; the colour and visibility of the same view are
        // set in the branches below.
        viewCache.tv_auditstatus.setText(getAuditStatus(entity));
        viewCache.tv_content.setText(entity.content);
        viewCache.tv_activityfrom.setText(entity.activityfrom);
        viewCache.tv_replaycount.setText(String.valueOf(entity.replaycount));

        // Three cases follow: ismyaudit items in state 1, ismyaudit items in any other state, and
        // items that are not ismyaudit.
        if (entity.ismyaudit) {
            //由我审核的活动
            if (entity.state == 1) {
                // In state 1 the status text reads 已审核 (from getAuditStatus) and is drawn dark
                // blue, and the separate tag below reports the outcome.
                viewCache.tv_auditstatus.setVisibility(View.VISIBLE);
                viewCache.tv_auditstatus.setTextColor(mContext.getResources().getColor(R.color.darkblue));
                //根据isover显示驳回或核准标记
                switch (entity.isover) {
                    // isover 0 and 1 show no outcome tag; 2 shows a red 已驳回 (rejected) and 3 shows
                    // 已核准 (approved) in the agree colour.
                    case 0:
                        viewCache.tv_isover.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewCache.tv_isover.setVisibility(View.GONE);
                        break;
                    case 2:
                        viewCache.tv_isover.setText("已驳回");
                        viewCache.tv_isover.setTextColor(mContext.getResources().getColor(R.color.red));
                        viewCache.tv_isover.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        viewCache.tv_isover.setText("已核准");
                        viewCache.tv_isover.setTextColor(mContext.getResources().getColor(R.color.oa_activity_agree));
                        viewCache.tv_isover.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                //已驳回时只显示驳回标记
                if (entity.isover == 2) {
                    // For an ismyaudit item outside state 1 with isover 2, the status text is
                    // hidden and only the red rejected tag shows. Otherwise the status (for
                    // example 未审核 in state 0) shows in black with no tag.
                    viewCache.tv_auditstatus.setVisibility(View.GONE);
                    viewCache.tv_isover.setText("已驳回");
                    viewCache.tv_isover.setTextColor(mContext.getResources().getColor(R.color.red));
                    viewCache.tv_isover.setVisibility(View.VISIBLE);
                } else {
                    viewCache.tv_auditstatus.setVisibility(View.VISIBLE);
                    viewCache.tv_auditstatus.setTextColor(mContext.getResources().getColor(R.color.black));
                    viewCache.tv_isover.setVisibility(View.GONE);
                }
            }
        } else {
            // For items that are not ismyaudit the outcome is carried by the status text itself,
            // so the tag is hidden and only the colour changes: red for isover 2, the agree colour
            // for 3, black for anything else.
            viewCache.tv_auditstatus.setVisibility(View.VISIBLE);
            viewCache.tv_isover.setVisibility(View.GONE);
            if (entity.isover == 2) {
                viewCache.tv_auditstatus.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (entity.isover == 3) {
                viewCache.tv_auditstatus.setTextColor(mContext.getResources().getColor(R.color.oa_activity_agree));
            } else {
                viewCache.tv_auditstatus.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
        // Stores rec on the tv_rec view's tag, so code holding only the row view can read which
        // record it shows.
        viewCache.tv_rec.setTag(entity.rec);

        return convertView;
    }

    /**
     * For ismyaudit items, returns 未审核 when state is 0 and 已审核 for any other state. For other
     * items it returns 已驳回 or 已核准 when isover is 2 or 3, else unagreename followed by 未审核.
     */
    private String getAuditStatus(ActivityBusinessListModel entity) {
        String auditstatus;
        if (entity.ismyaudit) {
            if (entity.state == 0) {
                auditstatus = "未审核";
            } else {
                auditstatus = "已审核";
            }
        } else {
            if (entity.isover == 2) {
                auditstatus = "已驳回";
            } else if (entity.isover == 3) {
                auditstatus = "已核准";
            } else {
                // Names longer than 10 characters are cut: a 14-character unagreename becomes its
                // first 10 characters plus "... 未审核", while a 6-character one just gets " 未审核"
                // appended. unagreename must be non-null here.
                if (entity.unagreename.length() > 10) {
                    auditstatus = entity.unagreename.substring(0, 10) + "... 未审核";
                } else {
                    auditstatus = entity.unagreename + " 未审核";
                }
            }
        }
        return auditstatus;
    }
}
