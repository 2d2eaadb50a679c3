/*
 * Renders video entries as item_news rows inside a RecyclerView, each with a title, view count,
 * keywords and the current date. The list is the caller's own and is replaced or extended in
 * place, each change followed by a full redraw. A tap on a row's container passes its adapter
 * position to the optional listener and then rebinds every row.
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
import com.quaritix.goban.R;
import com.quaritix.goban.bean.VideoInfoBean;
import com.quaritix.goban.utils.EmptyUtils;

import java.util.Date;
import java.util.List;

/**
 * ClassName: NewsDataAdapter
 */
public class NewsDataAdapter extends RecyclerView.Adapter<NewsDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<VideoInfoBean> mList;
    private int currentPosition = 0;//被选中的条目的索引，默认全不选，索引为0


    //条目点击监听器
    private NewsDataAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(NewsDataAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public NewsDataAdapter(Activity mActivity, List<VideoInfoBean> mList) {
        // A null list throws here before the fields are set.
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    @Override
    public NewsDataAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("TAG--", "onCreateViewHolder");
        //独立设定该种类冈位的布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_news, parent, false);


        NewsDataAdapter.RecyclerViewHolder holder = new NewsDataAdapter.RecyclerViewHolder(view);

        //获取圈位中的按钮，并添加点击事件
        try {
            // Set once per holder. Reading the position inside the click keeps it correct after
            // the holder is rebound.
            holder.itemContainer.setOnClickListener((view1) -> {
                currentPosition = holder.getAdapterPosition();//把条目的索引给变量
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);//把条目的索引点击事件传出
                }
                notifyDataSetChanged();//重新绘制数据更新
            });
        } catch (Exception e) {

        }

        return holder;
    }

    //将数据获取
    @Override
    public void onBindViewHolder(NewsDataAdapter.RecyclerViewHolder holder, int position) {
        //防止图片被错位显示
        holder.setIsRecyclable(false);
        Log.d("TAG---index", String.valueOf(position));
        //最好文本更新放在try里面，防止新数据获取失败
        try {
            holder.titleView.setText(mList.get(position).getTitle());
            //观看次数为空时显示0
            String count = mList.get(position).getUpVote();
            // Example: when EmptyUtils reports the value as empty, the row reads "0次观看"; a value
            // of "12" reads "12次观看".
            count = EmptyUtils.isEmpty(count) ? "0" : count;
            holder.viewsView.setText( count + "次观看");
            // The keyword string fills the description line.
            holder.descView.setText(mList.get(position).getKeywords());
            // The date is the device's current date at bind time, formatted as year-month-day, not
            // a field of the entry.
            holder.dateView.setText(TimeUtils.date2String(new Date(), "yyyy-MM-dd"));
        } catch (Exception ex) {
            // Any failure while binding is printed, and the remaining views of the row keep their
            // old text.
            ex.printStackTrace();
        }

    }


    //数据更新
    public void updateData(List<VideoInfoBean> list) {

        try {
            // Clears and refills the same list object the caller passed in, so the caller's list
            // changes too.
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

    //添加数据
    public void addData(List<VideoInfoBean> list) {
        // Appends after the current entries and redraws the whole list.
        mList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Finds each row's views once at creation, so binding only sets text.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView,viewsView,descView,dateView;//成员控件
        private ImageView imageView;
        private LinearLayout itemContainer;

        //在构造方法中通过findViewById找到所有控件

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.class_item_img);
            titleView = itemView.findViewById(R.id.class_item_title);
            viewsView = itemView.findViewById(R.id.class_item_views);
            descView = itemView.findViewById(R.id.class_item_desc);
            dateView = itemView.findViewById(R.id.class_item_date);
            itemContainer = itemView.findViewById(R.id.class_item_container);
        }

    }

    //条目点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
