/*
 * A thin adapter that passes search-history inserts, lookups and per-type clears to the shared
 * DbManager singleton, which it obtains with the application context at construction.
 */
package com.renravia.deminapp.manager;

import com.renravia.deminapp.Application;
import com.renravia.deminapp.greendao.SearchHistoryInfo;

import java.util.List;

/**
 * 搜索历史实现类
 */
public class SearchHistoryManagerImpl implements ISearchHistoryManager {

    private DbManager mDbManager;

    public SearchHistoryManagerImpl() {
        mDbManager = DbManager.getInstance(Application.getInstance());
    }

    @Override
    public void insert(SearchHistoryInfo info) {
        // DbManager uses insertOrReplace, so an entry whose key already exists replaces the old
        // row.
        mDbManager.insertSi(info);
    }

    @Override
    public List<SearchHistoryInfo> getInfoByType(int type) {
        return mDbManager.getSiByType(type);
    }

    @Override
    public void clearInfosByType(int type) {
        mDbManager.clearSisByType(type);
    }
}
