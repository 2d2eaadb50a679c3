package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Stand-in for XPopup's XPopupImageLoader: how the image viewer loads its picture.
 * getImageFile stays part of the interface because the app implements it; the stand-in viewer
 * has no save button and does not call it.
 */
public interface XPopupImageLoader {

    void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView);

    File getImageFile(@NonNull Context context, @NonNull Object uri);
}
