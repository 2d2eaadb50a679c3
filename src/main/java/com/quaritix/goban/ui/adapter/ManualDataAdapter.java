/*
 * Lists video entries in manual_data_item rows, each with a cover image and a title, inside a
 * RecyclerView. Entries without a cover fall back to a bundled banner image. The adapter works on
 * the caller's list directly: updateData replaces its contents and addData appends, each
 * triggering a full redraw. A tap on a row's container passes the current adapter position to the
 * optional listener.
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

import com.bumptech.glide.Glide;
import com.quaritix.goban.R;
import com.quaritix.goban.bean.VideoInfoBean;

import java.util.List;

/**
 * ClassName: ManualDataAdapter
 */

public class ManualDataAdapter extends RecyclerView.Adapter<ManualDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<VideoInfoBean> mList;
    /**
     * Holds the last clicked adapter position; only the click handler writes it.
     */
    private int currentPosition = 0;//被选中的条目的索引，默认全不选，索引为0


    //条目点击监听器
    private ManualDataAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ManualDataAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ManualDataAdapter(Activity mActivity, List<VideoInfoBean> mList) {
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    @Override
    public ManualDataAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("TAG--", "onCreateViewHolder");
        //独立设定该种类冈位的布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.manual_data_item, parent, false);
        ManualDataAdapter.RecyclerViewHolder holder = new ManualDataAdapter.RecyclerViewHolder(view);

        //获取圈位中的按钮，并添加点击事件
        try {
            // Attached once per holder. The position is looked up when the tap happens, so it
            // follows the holder after rebinding.
            holder.itemContainer.setOnClickListener((view1) -> {
                currentPosition = holder.getAdapterPosition();//把条目的索引给变量
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(currentPosition);//把条目的索引点击事件传出
                }
                // Redraws all rows after each tap.
                notifyDataSetChanged();//重新绘制数据更新
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;
    }

    //将对弈数据填写至对应控件
    @Override
    public void onBindViewHolder(ManualDataAdapter.RecyclerViewHolder holder, int position) {
        Log.d("TAG---class", String.valueOf(position));

        //最好文本更新放在try里面，防止新数据获取失败
        try {
            // Example: a cover of "" or null shows idex_banner; any other string is handed to
            // Glide as the image source.
            if (TextUtils.isEmpty(mList.get(position).getCoverImage())){
                Glide.with(mActivity).load(R.mipmap.idex_banner).into(holder.imageView);
            }else {
                Glide.with(mActivity).load(mList.get(position).getCoverImage()).into(holder.imageView);
            }

            holder.titleView.setText(mList.get(position).getTitle());

        } catch (Exception ex) {
            // Exceptions while binding, such as a position past the list end, are printed and the
            // row is left partly filled.
            ex.printStackTrace();

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //列表内容更新
    public void updateData(List<VideoInfoBean> list) {
        // Clearing before adding makes this a full replace of the caller's list.
        mList.clear();
        mList.addAll(list);//建议使用两个方法结合，addAll(list)效果更好
        notifyDataSetChanged();//更新数据
    }

    //添加数据
    public void addData(List<VideoInfoBean> list) {
        // Appends; repeated calls with the same entries show them twice.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the cover, title and container views found once per created row.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;//成员控件
        private ImageView imageView;
        private LinearLayout itemContainer;

        //在构造方法中通过findViewById找到所有控件

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.class_item_img);
            titleView = itemView.findViewById(R.id.class_item_title);
            itemContainer = itemView.findViewById(R.id.class_item_container);
        }

    }

    //条目点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
