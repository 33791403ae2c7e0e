/*
 * Keeps store entities in an in-memory list with the paging state from AbsDataManager, and finds
 * them by position or by storeId.
 */
package com.renravia.deminapp.manager;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;
import com.rallemex.gateway.appBean.StoreEntity;

import java.util.ArrayList;
import java.util.List;

public class StoresManagerImpl extends AbsDataManager<StoreEntity> {

    public StoresManagerImpl() {
    }

    @Override
    public void saveEntites(List<StoreEntity> entites) {
        // Stores the caller's list by reference, so resetData clears that same list.
        mEntitys = entites;
    }

    @Override
    public StoreEntity getEntityById(int storeId) {
        if (!EmptyUtils.isEmpty(mEntitys)) {
            for (StoreEntity entity : mEntitys) {
                // storeId is parsed to int for each comparison, and the first match wins.
                if (ParseUtil.parseInt(entity.storeId) == storeId) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public StoreEntity getEntityByPos(int position) {
        if (mEntitys != null && position >= 0 && position < mEntitys.size()) {
            return mEntitys.get(position);
        }
        return null;
    }

    @Override
    public List<StoreEntity> getAllEntity() {
        // Creates the empty list on demand so callers always get a non-null list.
        if (mEntitys == null) {
            mEntitys = new ArrayList<StoreEntity>();
        }
        return mEntitys;
    }
}
