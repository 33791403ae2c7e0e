/*
 * Holds the current user's session: account info that is cached from the database on first load,
 * an in-memory login flag, user info and the level list. Saving account info updates the cache
 * field and the database through DbManager. Boss info goes straight through to DbManager with no
 * cache. clearAccountInfo deletes the stored account rows and then resets the in-memory state.
 */
package com.renravia.deminapp.manager;

import com.common.util.EmptyUtils;
import com.common.util.ParseUtil;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.rallemex.gateway.userBean.UserLevelEntity;
import com.renravia.deminapp.Application;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.greendao.BossInfo;

import java.util.List;

public class MyGradevinManagerImpl implements IGradevinManager {

    private DbManager mDbManager;
    private AccountInfo mAccountInfo;
    private boolean isLogin = false;
    private UserInfoRsp userInfo;
    private List<UserLevelEntity> levelEntities;


    public MyGradevinManagerImpl() {
        mDbManager = DbManager.getInstance(Application.getInstance());
    }

    @Override
    public AccountInfo loadAccountInfo() {

        // Queries the database only while the cache is null. After a save or a successful load,
        // later calls return the cached object. If the table is empty the cache stays null, so the
        // next call queries again.
        if (mAccountInfo == null) mAccountInfo = mDbManager.loadAccountInfo();

        return mAccountInfo;
    }

    @Override
    public void saveAccountInfo(AccountInfo info) {
        mAccountInfo = info;
        mDbManager.saveAccountInfo(info);
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    @Override
    public boolean setLogin(boolean flag) {
        this.isLogin = flag;
        // Returns the value just stored, which always equals flag.
        return this.isLogin;
    }

    @Override
    public UserInfoRsp getUserInfo() {
        return userInfo;
    }

    @Override
    public void setUserInfo(UserInfoRsp userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void clearAccountInfo() {
        mDbManager.clearAccountInfo();
        // resetData does not clear levelEntities, so level names still resolve after this call.
        resetData();
    }

    @Override
    public void resetData() {
        this.mAccountInfo = null;
        this.userInfo = null;
        this.isLogin = false;
    }

    @Override
    public List<UserLevelEntity> getUserLevels() {
        return levelEntities;
    }

    @Override
    public void setUserLevels(List<UserLevelEntity> entities) {
        levelEntities = entities;
    }

    @Override
    public String getLevelNameById(int levelId) {
        if (!EmptyUtils.isEmpty(levelEntities)) {
            for (UserLevelEntity entity : levelEntities) {
                // entity.levelId goes through ParseUtil.parseDouble and is compared numerically
                // with the int id, and the first match wins. A null or empty list, or no match,
                // returns an empty string.
                if (ParseUtil.parseDouble(entity.levelId) == levelId) {
                    return entity.LevelName;
                }
            }
        }
        return "";
    }

    @Override
    public void saveBossInfoToLocal(BossInfo info) {
        mDbManager.saveBossInfo(info);
    }

    @Override
    public BossInfo loadBossInfoFromLocal() {
        return mDbManager.loadBossInfo();
    }

    @Override
    public void clearBossInfo() {
        mDbManager.clearBossInfo();
    }
}
