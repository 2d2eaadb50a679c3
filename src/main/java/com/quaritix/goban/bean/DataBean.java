package com.quaritix.goban.bean;

/**
 * One banner page of the main screen: a drawable/mipmap resource id shown by ImageAdapter.
 */
public class DataBean {
    public int imageRes;

    /**
     * Keeps the given id as is; nothing checks that it names a real resource.
     */
    public DataBean(int imageRes) {
        this.imageRes = imageRes;
    }
}
