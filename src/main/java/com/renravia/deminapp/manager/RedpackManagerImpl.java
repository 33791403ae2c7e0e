/*
 * Keeps the current red-pack list in memory and builds the unopened subset from it on demand.
 * getUnopenCount rebuilds the unopened list on every call, so the count always matches the stored
 * list but each call scans the whole list.
 */
package com.renravia.deminapp.manager;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;
import com.rallemex.gateway.queryBean.RedPackEntity;

import java.util.ArrayList;
import java.util.List;

public class RedpackManagerImpl extends AbsRedPackManager {

    @Override
    public void saveEntites(List<RedPackEntity> entites) {
        mEntitys = entites;
    }

    @Override
    public RedPackEntity getEntityById(int did) {
        if (!EmptyUtils.isEmpty(mEntitys)) {
            for (RedPackEntity entity : mEntitys) {
                // packetSerialNum is parsed to int for comparison with the id, and the first match
                // wins.
                if (ParseUtil.parseInt(entity.packetSerialNum) == did) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public RedPackEntity getEntityByPos(int position) {
        if (mEntitys != null && position >= 0 && position < mEntitys.size()) {
            return mEntitys.get(position);
        }
        return null;
    }

    @Override
    public List<RedPackEntity> getAllEntity() {
        if (mEntitys == null) {
            mEntitys = new ArrayList<RedPackEntity>();
        }
        return mEntitys;
    }

    @Override
    public int getUnopenCount() {
        return getUnopenRedPackList().size();
    }

    @Override
    public List<RedPackEntity> getUnopenRedPackList() {
        // A new list on each call, so adding to or removing from the result does not change the
        // stored list.
        List<RedPackEntity> list = new ArrayList<>();
        if (!EmptyUtils.isEmpty(mEntitys)) {
            for (RedPackEntity entity : mEntitys) {
                if (!isOpen(entity)) list.add(entity);
            }
        }

        return list;
    }

    @Override
    public boolean isOpen(RedPackEntity entity) {
        if (entity != null) {
            // Any nonzero parsed isOpened counts as opened: 1 means opened, 0 means unopened. A
            // null entity counts as unopened, so it would appear in the unopened list.
            return ParseUtil.parseInt(entity.isOpened) != 0;
        }
        return false;
    }
}
