/*
 * Binds course records from the video-info response into item_course rows for a RecyclerView. Each
 * row shows a Glide-loaded cover, the title, today's date and the click count. The adapter holds
 * the caller's list and changes it in place through updateData and addData, each followed by a
 * full refresh. Row clicks are reported by adapter position to an optional listener.
 */
package com.quaritix.goban.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.quaritix.goban.R;
import com.quaritix.goban.dto.ReqVideoInfo;

import java.util.Date;
import java.util.List;

/**
 * ClassName: CourseAdapter
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    /**
     * This is the list object the caller passed in; updateData and addData change it in place, so
     * the caller sees those changes too.
     */
    private List<ReqVideoInfo.DataBean.RecordsBean> mList;
    private int currentPosition = 0;//被选中的条目的索引，默认全不选，索引为0

    //条目点击监听器
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CourseAdapter(Activity mActivity, List<ReqVideoInfo.DataBean.RecordsBean> mList) {
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    @Override
    public CourseAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("TAG--", "onCreateViewHolder");
        //独立设定该种类冈位的布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_course, parent, false);


        RecyclerViewHolder holder = new RecyclerViewHolder(view);

        //获取圈位中的按钮，并添加点击事件
        try {
            // The listener is set once per holder here rather than in onBindViewHolder. It reads
            // the position at click time, so it stays correct after the holder is rebound to
            // another row.
            holder.itemContainer.setOnClickListener((view1) -> {
                currentPosition = holder.getAdapterPosition();//把条目的索引给变量
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);//把条目的索引点击事件传出
                }
                // Rebinds every row, not just the clicked one.
                notifyDataSetChanged();//重新绘制数据更新
            });
        } catch (Exception e) {

        }

        return holder;
    }

    //将数据获取
    @Override
    public void onBindViewHolder(CourseAdapter.RecyclerViewHolder holder, int position) {
        //防止图片被错位显示
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        //最好文本更新放在try里面，防止新数据获取失败
        try {
            // Any failure while reading the record or setting views, such as an index past the
            // end, is caught below and only printed, leaving the row partly filled.
            Glide.with(mActivity).load(mList.get(position).getAvatar()).into(holder.course_img);
            holder.course_title.setText(mList.get(position).getTitle());
            // The date shown is the device's current date formatted as year-month-day, not a value
            // from the record.
            holder.course_time.setText(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
            holder.course_views.setText(mList.get(position).getClickNum());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    //数据更新
    public void updateData(List<ReqVideoInfo.DataBean.RecordsBean> list) {
        try {
            // Clearing first makes this a full replace; an empty argument leaves the list view
            // empty.
            mList.clear();
            mList.addAll(list);//建议使用两个方法结合，addAll(list)效果更好
            notifyDataSetChanged();//更新数据
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up each view once when the row is created, so binding does not search the view tree
     * again.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView course_img;//成员控件
        private TextView course_title,course_views,course_time;
        private LinearLayout itemContainer;

        //在构造方法中通过findViewById找到所有控件

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            course_img = itemView.findViewById(R.id.course_img);
            course_title = itemView.findViewById(R.id.course_title);
            course_views = itemView.findViewById(R.id.course_view);
            course_time = itemView.findViewById(R.id.course_time);
            itemContainer = itemView.findViewById(R.id.itemContainer);
        }

    }

    //条目点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //添加数据
    public void addData(List<ReqVideoInfo.DataBean.RecordsBean> list){
        // Appends after the existing rows; notifyDataSetChanged still redraws the whole list.
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
