/*
 * Keeps gradevin entities in an in-memory list with the paging state from AbsDataManager, and
 * finds them by brand id or by position.
 */
package com.renravia.deminapp.manager;

import com.common.util.EmptyUtils;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class PrivateGradevinManagerImpl extends AbsDataManager<GradevinInfoEntity> {

    public PrivateGradevinManagerImpl() {
    }

    @Override
    public void saveEntites(List<GradevinInfoEntity> entites) {
        // Keeps the caller's list by reference instead of copying it, so resetData later clears
        // that same list.
        mEntitys = entites;
    }

    @Override
    public GradevinInfoEntity getEntityById(int brandId) {
        if (!EmptyUtils.isEmpty(mEntitys)) {
            for (GradevinInfoEntity entity : mEntitys) {
                // brandId is compared directly, with no string parsing, and the first match wins.
                if (entity.brandId == brandId) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public GradevinInfoEntity getEntityByPos(int position) {
        // A negative or out-of-range position, or a list that is still null, returns null instead
        // of throwing.
        if (mEntitys != null && position >= 0 && position < mEntitys.size()) {
            return mEntitys.get(position);
        }
        return null;
    }

    @Override
    public List<GradevinInfoEntity> getAllEntity() {
        // Creates the empty list on demand so callers always get a non-null list they can add to.
        if (mEntitys == null) {
            mEntitys = new ArrayList<GradevinInfoEntity>();
        }
        return mEntitys;
    }
}
