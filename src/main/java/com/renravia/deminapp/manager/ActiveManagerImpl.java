/*
 * Keeps an in-memory list of activity entities for paged screens and finds them by position or by
 * activity id. The factory creates two separate instances of this class, so their lists and paging
 * state stay independent.
 */
package com.renravia.deminapp.manager;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;
import com.rallemex.gateway.queryBean.ActiveEntity;

import java.util.ArrayList;
import java.util.List;

public class ActiveManagerImpl extends AbsDataManager<ActiveEntity> {

    @Override
    public void saveEntites(List<ActiveEntity> entites) {
        // Stores the caller's list by reference, so later changes to that list show here and
        // resetData clears it.
        mEntitys = entites;
    }

    @Override
    public ActiveEntity getEntityById(int did) {
        if (!EmptyUtils.isEmpty(mEntitys)) {
            for (ActiveEntity entity : mEntitys) {
                // activityId is parsed to int for each comparison, and the first match in list
                // order wins.
                if (ParseUtil.parseInt(entity.activityId) == did) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public ActiveEntity getEntityByPos(int position) {
        if (mEntitys != null && position >= 0 && position < mEntitys.size()) {
            return mEntitys.get(position);
        }
        return null;
    }

    @Override
    public List<ActiveEntity> getAllEntity() {
        if (mEntitys == null) {
            mEntitys = new ArrayList<ActiveEntity>();
        }
        return mEntitys;
    }
}
