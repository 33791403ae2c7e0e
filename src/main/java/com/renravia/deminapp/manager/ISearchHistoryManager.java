/*
 * Contract for saving search-history entries and for reading or clearing them by integer type.
 */
package com.renravia.deminapp.manager;

import com.renravia.deminapp.greendao.SearchHistoryInfo;

import java.util.List;

public interface ISearchHistoryManager {
    void insert(SearchHistoryInfo info);

    List<SearchHistoryInfo> getInfoByType(int type);
    /**
     * 清除指定类型的搜索数据
     *
     * @param type
     */
    void clearInfosByType(int type);
}
