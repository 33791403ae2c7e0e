/*
 * Keeps brand entities in an in-memory list with the paging state from AbsDataManager, and finds
 * them by brand id or by position.
 */
package com.renravia.deminapp.manager;

import com.common.util.EmptyUtils;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;

import java.util.ArrayList;
import java.util.List;

public class WinesManagerImpl extends AbsDataManager<BrandInfoAppEntity> {

    public WinesManagerImpl() {
    }

    @Override
    public void saveEntites(List<BrandInfoAppEntity> entites) {
        // Stores the caller's list by reference, so resetData clears that same list.
        mEntitys = entites;
    }

    @Override
    public BrandInfoAppEntity getEntityById(int brandId) {
        if (!EmptyUtils.isEmpty(mEntitys)) {
            for (BrandInfoAppEntity entity : mEntitys) {
                // brandId is compared directly, with no parsing, and the first match wins.
                if (entity.brandId == brandId) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public BrandInfoAppEntity getEntityByPos(int position) {
        if (mEntitys != null && position >= 0 && position < mEntitys.size()) {
            return mEntitys.get(position);
        }
        return null;
    }

    @Override
    public List<BrandInfoAppEntity> getAllEntity() {
        // Creates the empty list on demand so callers always get a non-null list.
        if (mEntitys == null) {
            mEntitys = new ArrayList<BrandInfoAppEntity>();
        }
        return mEntitys;
    }
}
