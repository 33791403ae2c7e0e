package com.renravia.deminapp.manager;

import java.util.List;

/**
 * Paged cache for one entity type: current page number, page size, a load-finished flag and the
 * loaded entities.
 */
public interface IDataManager<ENTITY> {

    /**
     * 是否加载完成
     * @return
     */
    boolean isLoadFinish();

    /**
     * 设置加载状态
     * @param loadFinish
     */
    void setLoadFishish(boolean loadFinish);

    /**
     * 设置当前页
     * @param pageCount
     */
    void setPageCount(int pageCount);

    /**
     * 设置页大小
     * @param pageSize
     */
    void setPageSize(int pageSize);

    /**
     * 加载下一页
     * @return 返回下一页页数
     */
    int incrementPageCount();

    /**
     * 获取当前需要加载的页数
     * @return
     */
    int getPageCount();

    /**
     * 获取当前页大小
     * @return
     */
    int getPageSize();

    /**
     * 保存实体类
     * @param entites
     */
    void saveEntites(List<ENTITY> entites);

    /**
     * 根据id判断
     * @param id
     * @return
     */
    ENTITY getEntityById(final int id);

    /**
     * 获取指定位置的实体类
     * @param position
     * @return
     */
    ENTITY getEntityByPos(int position);

    /**
     * 获取所有实体类
     * @return
     */
    List<ENTITY> getAllEntity();

    /**
     * 重置数据
     */
    void resetData();
}
