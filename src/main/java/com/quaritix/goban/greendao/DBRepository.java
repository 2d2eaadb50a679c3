/*
 * Keeps the one shared greenDAO session for the history database in a static field, set by
 * initDatabase and handed out by getDaoSession.
 */
package com.quaritix.goban.greendao;

import android.content.Context;

import com.quaritix.goban.entity.dao.DaoMaster;
import com.quaritix.goban.entity.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库入口：App.onCreate 中初始化，之后由 getDaoSession 取会话
 */
public class DBRepository {
    /**
     * 数据库文件名（应用 databases 目录下）
     */
    private static final String DB_NAME = "goban_history.db";

    private static DaoSession daoSession;

    /**
     * 打开（首次则创建）数据库并建立会话
     */
    public static void initDatabase(Context context) {
        // DevOpenHelper drops and recreates all tables when the schema version rises, so stored
        // history is lost on such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        Database db = helper.getWritableDb();
        // Calling initDatabase again replaces the session; callers holding the old one keep it.
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * initDatabase 之前为 null
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
