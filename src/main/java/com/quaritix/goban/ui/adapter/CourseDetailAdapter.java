/*
 * Fills item_course_detail rows for a RecyclerView from the same course record type. Each row
 * shows a cover image with a bundled fallback, the title, today's date and a score label picked at
 * random from a fixed table on every bind. The list is the caller's own and is replaced or
 * extended in place by updateData and addData before a full refresh. A click on a row's container
 * reports its current adapter position to an optional listener and then redraws all rows.
 */
package com.quaritix.goban.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import java.util.Random;

/**
 * ClassName: CourseDetailAdapter
 */

public class CourseDetailAdapter extends RecyclerView.Adapter<CourseDetailAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<ReqVideoInfo.DataBean.RecordsBean> mList;
    private int currentPosition = 0;//被选中的条目的索引，默认全不选，索引为0
    /**
     * Score labels from 91 to 99 points; the shown score comes from this table, not from the
     * record.
     */
    private String[] nums = new String[]{"91分","92分","93分","94分","95分","96分","97分","98分","99分"};

    //条目点击监听器
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CourseDetailAdapter(Activity mActivity, List<ReqVideoInfo.DataBean.RecordsBean> mList) {
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }

    @Override
    public CourseDetailAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("TAG--", "onCreateViewHolder");
        //独立设定该种类冈位的布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_course_detail, parent, false);


        RecyclerViewHolder holder = new RecyclerViewHolder(view);

        //获取圈位中的按钮，并添加点击事件
        try {
            // Attached once per created holder. The position is read when the click happens, so a
            // rebound holder reports its new row.
            holder.course_item_container.setOnClickListener((view1) -> {
                currentPosition = holder.getAdapterPosition();//把条目的索引给变量
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);//把条目的索引点击事件传出
                }
                // Because every visible row is rebound here, each row also draws a fresh random
                // score on every click.
                notifyDataSetChanged();//重新绘制数据更新
            });
        } catch (Exception e) {

        }

        return holder;
    }

    //将数据填写进圈位的控件中
    @Override
    public void onBindViewHolder(CourseDetailAdapter.RecyclerViewHolder holder, int position) {
        //防止图片被错位显示
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));

        //最好文本更新放在try里面，防止新数据获取失败
        try {
            // An empty or null avatar falls back to the bundled banner image, so the row still
            // shows a picture.
            if (TextUtils.isEmpty(mList.get(position).getAvatar())){
                Glide.with(mActivity).load(R.mipmap.idex_banner).into(holder.course_d_img);
            }else {
                Glide.with(mActivity).load(mList.get(position).getAvatar()).into(holder.course_d_img);
            }
            holder.course_d_time.setText(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
            holder.course_d_title.setText(mList.get(position).getTitle());
            // A new pick is made on each bind, so the label for a row changes whenever it is
            // redrawn.
            holder.fs.setText(nums[new Random().nextInt(nums.length - 1)]);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    //数据更新
    public void updateData(List<ReqVideoInfo.DataBean.RecordsBean> list) {

        try {
            // Clear then addAll replaces the contents of the caller's list rather than swapping
            // the reference, so the caller's list stays in sync.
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
     * Finds the row's views once at creation; fs is the score label.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView course_d_title, fs, course_d_time;//成员控件
        private ImageView course_d_img;
        private LinearLayout course_item_container;

        //在构造方法中通过findViewById找到所有控件

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            fs = itemView.findViewById(R.id.fs);
            course_d_img = itemView.findViewById(R.id.course_d_img);
            course_d_title = itemView.findViewById(R.id.course_d_title);
            course_d_time = itemView.findViewById(R.id.course_d_time);

            course_item_container = itemView.findViewById(R.id.course_item_container);
        }

    }

    //条目点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //添加数据
    public void addData(List<ReqVideoInfo.DataBean.RecordsBean> list){
        // Appends without clearing; the whole list is then redrawn.
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
