/*
 * Keeps a local watch history in the app's DAO session: save adds a video the first time it is
 * seen, stamped with the current time as a string, and findAll reads back the newest entries. Both
 * catch database exceptions and only print the stack trace.
 */
package com.quaritix.goban.utils;

import com.blankj.utilcode.util.TimeUtils;
import com.quaritix.goban.App;
import com.quaritix.goban.dto.ReqVideoInfo;
import com.quaritix.goban.entity.HistoryInfo;
import com.quaritix.goban.entity.dao.HistoryInfoDao;

import java.util.Date;
import java.util.List;

public class DButils {
    public static void save(ReqVideoInfo.DataBean.RecordsBean bean) {
        try {
            List<HistoryInfo> historyInfos = App.getDaoSession().queryBuilder(HistoryInfo.class).list();

            // The duplicate check loads every history row and compares video ids; a video already
            // saved is left as is, so its time stamp is not refreshed.
            for (HistoryInfo h : historyInfos) {
                if (h.getVideoId().equals(bean.getId())) {
                    return;
                }
            }

            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setVideoId(bean.getId());
            historyInfo.setGmtModify(TimeUtils.date2String(new Date()));
            historyInfo.setShareNum(bean.getShareNum());
            historyInfo.setDuration(bean.getDuration());
            historyInfo.setAvatar(bean.getAvatar());
            historyInfo.setResource(bean.getResource());
            historyInfo.setTitle(bean.getTitle());
            historyInfo.setType(bean.getType());

            App.getDaoSession().insert(historyInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static List<HistoryInfo> findAll() {

        List<HistoryInfo> list = null;
        try {
            // Sorts by the stored time string, newest first, and caps the result at 6 rows; if the
            // query throws, null is returned, so callers must handle null as well as an empty
            // list.
            list = App.getDaoSession().queryBuilder(HistoryInfo.class).orderDesc(HistoryInfoDao.Properties.GmtModify)
                    .limit(6).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
