/*
 * Supplies the image pages of a banner carousel. Each page is a full-size ImageView created in
 * onCreateHolder and filled in onBindView with the drawable resource held by its DataBean.
 */
package com.quaritix.goban.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaritix.goban.bean.DataBean;
import com.quaritix.goban.ui.holder.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * ClassName: ImageAdapter
 */

public class ImageAdapter extends BannerAdapter<DataBean, ImageHolder> {

    public ImageAdapter(List<DataBean> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
    }

    public void updateData(List<DataBean> list){
        // mDatas is the list kept by the banner base class; it is emptied and refilled in place,
        // then the pages are redrawn.
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, DataBean data, int position, int size) {
        holder.imageView.setImageResource(data.imageRes);
    }
}
