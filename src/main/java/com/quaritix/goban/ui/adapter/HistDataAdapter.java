/*
 * Shows saved history entries in a RecyclerView using item_history rows, each with a Glide-loaded
 * image and a title. The caller's list is kept by reference and is replaced or extended in place
 * by updateData and addData, each followed by a full refresh. A tap on a row's container hands its
 * adapter position to the optional listener and then redraws every row.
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

import com.bumptech.glide.Glide;
import com.quaritix.goban.R;
import com.quaritix.goban.entity.HistoryInfo;

import java.util.List;

/**
 * ClassName: HistDataAdapter
 */

public class HistDataAdapter extends RecyclerView.Adapter<HistDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<HistoryInfo> mList;
    private int currentPosition = 0;//被选中的条目的索引，默认全不选，索引为0
    /**
     * Log tag used only by the bind error log below.
     */
    private String TAG = "RecordDataAdapter";

    //条目点击监听器
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    public HistDataAdapter(Activity mActivity, List<HistoryInfo> mList) {
        // Logs the starting size; a null list would throw here before anything is stored.
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    @Override
    public HistDataAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("TAG--", "onCreateViewHolder");

        //独立设定该种类冈位的布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_history, parent, false);


        RecyclerViewHolder holder = new RecyclerViewHolder(view);

        //获取圈位中的按钮，并添加点击事件
        try {
            // Set once when the holder is created. Reading the position inside the click keeps it
            // correct after the holder is rebound to another row.
            holder.hist_container.setOnClickListener((view1) -> {
                currentPosition = holder.getAdapterPosition();//把条目的索引给变量
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);//把条目的索引点击事件传出
                }
                notifyDataSetChanged();//重新绘制数据更新
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;
    }

    //将对弈数据填写至对应控件
    @Override
    public void onBindViewHolder(HistDataAdapter.RecyclerViewHolder holder, int position) {
        Log.d("TAG---class", String.valueOf(position));

        //最好文本更新放在try里面，防止新数据获取失败
        try {
            // If the entry is missing or a view is absent, the exception is logged and the rest of
            // the row is skipped.
            Glide.with(mActivity).load(mList.get(position).getAvatar()).into(holder.hist_img);
            holder.hist_title.setText(mList.get(position).getTitle());

        } catch (Exception ex) {
            Log.e(TAG, "onBindViewHolder: "+ex );
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //列表内容更新
    public void updateData(List<HistoryInfo> list) {
        // Clears and refills the same list object, so an empty argument empties the view.
        mList.clear();
        mList.addAll(list);//建议使用两个方法结合，addAll(list)效果更好
        notifyDataSetChanged();//更新数据
    }

    //添加数据
    public void addData(List<HistoryInfo> list){
        // Appends after the existing entries; no duplicate check is made.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the three views of an item_history row at creation.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView hist_title;//成员控件
        private ImageView hist_img;
        private LinearLayout hist_container;


        //在构造方法中通过findViewById找到所有控件


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            hist_title = itemView.findViewById(R.id.hist_title);
            hist_img = itemView.findViewById(R.id.hist_img);
            hist_container = itemView.findViewById(R.id.hist_container);

        }

    }





    //条目点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
