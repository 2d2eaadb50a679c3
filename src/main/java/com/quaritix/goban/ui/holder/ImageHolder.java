package com.quaritix.goban.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one banner page; the item view itself is the ImageView that ImageAdapter creates.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        // The cast holds only while ImageAdapter passes the ImageView itself as the item view.
        this.imageView = (ImageView) view;
    }
}
