/*
 * Holds a paged video list answer: a status code, a total count and the rows of the current page,
 * each row a VideoInfoBean.
 */
package com.quaritix.goban.bean;

import java.util.List;

/**
 * Video list answer: code "0" on success, total counts all matching rows.
 */
public class RespVideoBean {

    private String code;
    /**
     * Kept as text, so a caller must parse it before doing any arithmetic with it.
     */
    private String total;
    private List<VideoInfoBean> rows;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<VideoInfoBean> getRows() {
        return rows;
    }

    public void setRows(List<VideoInfoBean> rows) {
        this.rows = rows;
    }
}
