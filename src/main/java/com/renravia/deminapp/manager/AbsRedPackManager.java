/*
 * Extends the generic list manager for red-pack entities with queries for the packs that are still
 * unopened. Subclasses decide what counts as opened through isOpen.
 */
package com.renravia.deminapp.manager;

import com.rallemex.gateway.queryBean.RedPackEntity;

import java.util.List;

public abstract class AbsRedPackManager extends AbsDataManager<RedPackEntity> {

    public abstract int getUnopenCount();

    /**
     * 未打开红包列表
     *
     * @return
     */
    public abstract List<RedPackEntity> getUnopenRedPackList();

    /**
     * 该红包是否被打开
     *
     * @param entity
     * @return true打开
     */
    public abstract boolean isOpen(RedPackEntity entity);
}
