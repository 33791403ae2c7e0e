/*
 * A lazy singleton that wraps one greenDAO session and its three DAOs, for account info, search
 * history and boss info. getInstance builds everything on the first call, and later calls ignore
 * their context argument. The account and boss tables are used as single-row stores: load returns
 * the first row, save inserts or replaces, and clear deletes every row.
 */
package com.renravia.deminapp.manager;

import android.content.Context;

import com.common.util.EmptyUtils;
import com.renravia.deminapp.Application;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.greendao.AccountInfoDao;
import com.renravia.deminapp.greendao.BossInfo;
import com.renravia.deminapp.greendao.BossInfoDao;
import com.renravia.deminapp.greendao.DaoSession;
import com.renravia.deminapp.greendao.SearchHistoryInfo;
import com.renravia.deminapp.greendao.SearchHistoryInfoDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DbManager {
    private DaoSession mDaoSession;
    private AccountInfoDao mAiDao;
    private SearchHistoryInfoDao mSiDao;
    private BossInfoDao mBiDao;
    private static DbManager mInstance;

    private DbManager() {
    }

    public static DbManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DbManager();
            // A null context falls back to the Application instance. The session always comes from
            // Application.getInstance(), and c is only passed to it as an argument.
            Context c = context;
            if (context == null)
                c = Application.getInstance();
            mInstance.mDaoSession = Application.getInstance().getDaoSession(c);
            mInstance.mAiDao = mInstance.mDaoSession.getAccountInfoDao();
            mInstance.mSiDao = mInstance.mDaoSession.getSearchHistoryInfoDao();
            mInstance.mBiDao = mInstance.mDaoSession.getBossInfoDao();
        }
        return mInstance;
    }

    /**
     * Returns the first row from loadAll, or null when the table is empty.
     */
    public AccountInfo loadAccountInfo() {
        List<AccountInfo> list = mAiDao.loadAll();
        if (!EmptyUtils.isEmpty(list))
            return list.get(0);
        return null;
    }

    public void saveAccountInfo(AccountInfo info) {
        mAiDao.insertOrReplace(info);
    }

    public void clearAccountInfo() {
        mAiDao.deleteAll();
    }

    public void insertSi(SearchHistoryInfo info) {
        mSiDao.insertOrReplace(info);
    }

    public List<SearchHistoryInfo> getSiByType(int type) {
        QueryBuilder<SearchHistoryInfo> qb = mSiDao.queryBuilder();
        // The Type column is compared as a string, so the int is converted with String.valueOf:
        // type 2 matches rows whose Type is "2".
        qb.where(SearchHistoryInfoDao.Properties.Type.eq(String.valueOf(type)));

        return qb.list();
    }

    /**
     * 清除指定类型的搜索记录
     *
     * @param type
     */
    public void clearSisByType(int type) {
        // Runs the same per-type query first and then deletes those rows in one transaction.
        mSiDao.deleteInTx(getSiByType(type));
    }

    public void saveBossInfo(BossInfo info) {
        mBiDao.insertOrReplace(info);
    }

    public BossInfo loadBossInfo() {
        List<BossInfo> list = mBiDao.loadAll();
        if (!EmptyUtils.isEmpty(list))
            return list.get(0);
        else
            return null;
    }

    public void clearBossInfo() {
        mBiDao.deleteAll();
    }

}
