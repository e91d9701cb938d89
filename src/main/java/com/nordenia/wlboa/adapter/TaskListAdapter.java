/*
 * Backs a task list with the TaskModel list supplied by the caller, showing portrait, title,
 * creator, content, executor, source and time, reply count and a has-picture icon. removeListItem
 * and addListItem edit that same list by rec and call notifyDataSetChanged so the list view
 * redraws. After addListItem, the added rec appears once, at the top. getView recycles rows
 * through a ViewHolder kept in the tag and stores each task's rec on the tv_rec view.
 */
package com.nordenia.wlboa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordenia.wlbcommon.model.TaskModel;
import com.nordenia.wlbcommon.util.CommonUtil;
import com.nordenia.wlboa.R;

import java.util.List;

public class TaskListAdapter extends BaseAdapter {

    private Context mContext;
    private List<TaskModel> mList;

    public TaskListAdapter() {
        super();
    }

    public TaskListAdapter(Context context, List<TaskModel> tasklist) {
        super();
        this.mContext = context;
        this.mList = tasklist;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TaskModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes only the first task whose rec equals the given one, then stops. When nothing
     * matches, the list is unchanged but still redrawn. rec must be non-null.
     */
    public void removeListItem(String rec) {
        for (int i = 0; i < mList.size(); i++) {
            if (rec.equals(mList.get(i).rec)) {
                mList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops every existing task with the same rec, then inserts entity at index 0. For [A, B, A]
     * and a new A, the loop leaves [B] and the result is [new A, B].
     */
    public void addListItem(TaskModel entity) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).rec.equals(entity.rec)) {
                // i-- cancels the loop's i++, so the element that shifted into slot i after the
                // removal is checked as well; without it, two adjacent matches would leave one
                // behind.
                mList.remove(i--);
            }
        }
        mList.add(0, entity);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        //跟踪的rec标识
        public View tv_rec;
        //图标
        ImageView iv_portrait;
        //是否有图标
        ImageView iv_haspic;
        //标题
        TextView tv_title;
        //创建人
        TextView tv_operator;
        //内容
        TextView tv_content;
        //执行人
        TextView tv_executor;
        //来源和时间
        TextView tv_fromanddate;
        //回复数量
        TextView tv_replycount;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Inflates item_tasklist only when no recycled row is offered; otherwise it takes the
     * ViewHolder back from the row's tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tasklist, null);
            viewholder = new ViewHolder();
            viewholder.tv_rec = convertView.findViewById(R.id.tv_rec);
            viewholder.iv_portrait = (ImageView) convertView.findViewById(R.id.iv_portrait);
            viewholder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewholder.tv_operator = (TextView) convertView.findViewById(R.id.tv_operatorname);
            viewholder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewholder.tv_executor = (TextView) convertView.findViewById(R.id.tv_executor);
            viewholder.tv_fromanddate = (TextView) convertView.findViewById(R.id.tv_fromanddate);
            viewholder.tv_replycount = (TextView) convertView.findViewById(R.id.tv_replycount);
            viewholder.iv_haspic = (ImageView) convertView.findViewById(R.id.iv_haspic);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        TaskModel entity = getItem(position);
        // 获取操作人头像名称加载图片
        CommonUtil.loadOperatorImage(mContext, viewholder.iv_portrait,
                entity.userpicpath, entity.userpicname);
        // 给跟踪的rec标识赋值
        viewholder.tv_rec.setTag(entity.rec);
        viewholder.tv_title.setText(entity.title);
        viewholder.tv_operator.setText(entity.operatorname);
        viewholder.tv_content.setText(entity.content);
        viewholder.tv_executor.setText(entity.executorname);
        // CommonUtil combines taskfrom and modifytime into the single source-and-time text.
        viewholder.tv_fromanddate.setText(CommonUtil.DateTimeToTaskString(entity.taskfrom, entity.modifytime));
        viewholder.tv_replycount.setText(entity.replaycount);

        //是否有图标
        if (!entity.picname.equals("")) {
            // A non-empty picname shows the has-picture icon and an empty one hides it; picname
            // must be non-null because equals is called on it.
            viewholder.iv_haspic.setVisibility(View.VISIBLE);
        } else {
            viewholder.iv_haspic.setVisibility(View.GONE);
        }
        return convertView;
    }
}
