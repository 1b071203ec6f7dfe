/*
 * Inserts, updates, deletes and queries consumption records in the database file xiaofei.db. Every
 * instance takes its DAO from a single static DaoSession. getDaoSession opens that session lazily
 * and reopens it when a different application context arrives. Each method then forwards one call
 * to greenDAO.
 */
package com.example.john.greendaodemo.gen;

import android.content.Context;

import com.android.a007_31.bean.XiaoFeiJiLuBean;

import java.util.List;

/**
 * 消费记录的增删改查，数据库 xiaofei.db。
 */
public class XiaoFeiJiLuDaoUtils {

    private static final String DB_NAME = "xiaofei.db";
    private static Context sAppContext;
    /**
     * Static, so all instances and screens share one open database. It is guarded by the
     * synchronized getDaoSession.
     */
    private static DaoSession sDaoSession;

    private final XiaoFeiJiLuBeanDao mDao;

    public XiaoFeiJiLuDaoUtils(Context context) {
        mDao = getDaoSession(context).getXiaoFeiJiLuBeanDao();
    }

    // One session shared by every screen; opened again only when the application changes
    // (each Robolectric test runs its own application).
    private static synchronized DaoSession getDaoSession(Context context) {
        Context appContext = context.getApplicationContext();
        if (sDaoSession == null || sAppContext != appContext) {
            // DevOpenHelper drops and recreates the table when the schema version changes, so
            // stored records are lost on such an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
            sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
            sAppContext = appContext;
        }
        return sDaoSession;
    }

    /**
     * 插入一条记录，成功返回 true
     */
    public boolean insertXiaoFeiJiLuBean(XiaoFeiJiLuBean xiaoFeiJiLuBean) {
        // A row id of -1 counts as failure; any other value means the row was written.
        return mDao.insert(xiaoFeiJiLuBean) != -1;
    }

    /**
     * 修改一条记录，成功返回 true
     */
    public boolean updateXiaoFeiJiLu(XiaoFeiJiLuBean xiaoFeiJiLuBean) {
        // Any exception from update is printed and turned into false, so callers see a failed
        // update only through the return value.
        try {
            mDao.update(xiaoFeiJiLuBean);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除一条记录
     */
    public void deleteXiaoFeiJiLu(XiaoFeiJiLuBean xiaoFeiJiLuBean) {
        mDao.delete(xiaoFeiJiLuBean);
    }

    /**
     * 查询某地区的全部记录
     */
    public List<XiaoFeiJiLuBean> queryXiaoFeiJiLuByQueryBuilder(int regionId) {
        // Example: regionId 5 returns every stored bean whose id is 5, as a new list that is empty
        // when none match.
        return mDao.queryBuilder().where(XiaoFeiJiLuBeanDao.Properties.Id.eq(regionId)).list();
    }
}
