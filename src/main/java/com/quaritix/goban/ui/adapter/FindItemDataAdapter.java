/*
 * Drives a RecyclerView of news entries that can include ad slots. getItemViewType marks any entry
 * titled "ad" as type 0, and onCreateViewHolder inflates item_ad for it and item_find for the
 * rest. onBindViewHolder then either loads a banner ad or fills the image, time, title and text.
 * Only news rows get a click listener, which passes the clicked adapter position to the optional
 * listener. The list is the caller's own and is replaced or extended in place.
 */
package com.quaritix.goban.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.quaritix.goban.R;
import com.quaritix.goban.ad.LoadAdUtils;
import com.quaritix.goban.bean.MsgBean;

import java.util.List;

/**
 * ClassName: FindItemDataAdapter
 */

public class FindItemDataAdapter extends RecyclerView.Adapter<FindItemDataAdapter.RecyclerViewHolder> {

    private Activity mActivity;
    private List<MsgBean> mList;
    private int currentPosition = 0;//被选中的条目的索引，默认全不选，索引为0
    private String TAG = "RecordDataAdapter";

    //条目点击监听器
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    public FindItemDataAdapter(Activity mActivity, List<MsgBean> mList) {
        Log.d("TAG--", mList.size() + "");
        this.mActivity = mActivity;
        this.mList = mList;
    }


    @Override
    public FindItemDataAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad holders return early without a click listener, so tapping an ad slot does not reach
        // onItemClick.
        if(viewType == 0){
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_ad, parent, false);
            RecyclerViewHolder holder = new RecyclerViewHolder(view);
            return holder;
        }

        //独立设定该种类冈位的布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_find, parent, false);

        RecyclerViewHolder holder = new RecyclerViewHolder(view);

        //获取圈位中的按钮，并添加点击事件
        try {
            // The position is read at click time, so a rebound holder reports the row it now
            // shows.
            holder.news_container.setOnClickListener((view1) -> {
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

    //将数据填写至对应控件
    @Override
    public void onBindViewHolder(FindItemDataAdapter.RecyclerViewHolder holder, int position) {
        Log.d("TAG---class", String.valueOf(position));

        //最好文本更新放在try里面，防止新数据获取失败
        try {
            // Branches on the holder's type rather than the entry, matching what getItemViewType
            // chose when the holder was created.
            if (holder.getItemViewType() == 0){
                // The banner is loaded only when the stored ad_key setting equals "1"; any other
                // value leaves the ad frame empty.
                if (SPUtils.getInstance().getString("ad_key").equals("1")) {
                    LoadAdUtils.loadBannerAD(mActivity, holder.frameLayout);
                }
            }else {
                Glide.with(mActivity).load(mList.get(position).getImg()).into(holder.news_img);
                holder.news_time.setText(mList.get(position).getTime());
                holder.news_title.setText(mList.get(position).getTitle());
                holder.news_type.setText(mList.get(position).getTxt());
            }

        } catch (Exception ex) {
            // Any failure while binding is caught and logged, leaving the row partly filled
            // instead of crashing the list.
            Log.e(TAG, "onBindViewHolder: "+ex );
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry titled "ad" gets type 0 and the ad layout; one titled "Opening tips"
        // gets type 1 and the news layout.
        if (mList.get(position).getTitle().equals("ad")){
            return 0;
        }else {
            return 1;
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //列表内容更新
    public void updateData(List<MsgBean> list) {
        // Replaces the contents of the caller's list in place; the same list object stays shared.
        mList.clear();
        mList.addAll(list);//建议使用两个方法结合，addAll(list)效果更好
        notifyDataSetChanged();//更新数据
    }

    //添加数据
    public void addData(List<MsgBean> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * One holder class serves both layouts. Lookups for views the inflated layout lacks stay null,
     * so ad holders use only frameLayout and news holders use only the news views.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView news_time,news_title,news_type;//成员控件
        private ImageView news_img;
        private LinearLayout news_container;
        private FrameLayout frameLayout;


        //在构造方法中通过findViewById找到所有控件
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.ad_native);
            news_img = itemView.findViewById(R.id.news_img);
            news_title = itemView.findViewById(R.id.news_title);
            news_type = itemView.findViewById(R.id.news_type);
            news_time = itemView.findViewById(R.id.news_time);
            news_container = itemView.findViewById(R.id.news_container);

        }

    }

    //条目点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
