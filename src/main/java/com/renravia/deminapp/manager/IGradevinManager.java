/*
 * Contract for the logged-in user's session: account info, login flag, user info and level list,
 * plus account and boss info kept in local storage. resetData is declared separately from the
 * clear methods that remove stored rows.
 */
package com.renravia.deminapp.manager;

import com.rallemex.gateway.userBean.UserInfoRsp;
import com.rallemex.gateway.userBean.UserLevelEntity;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.greendao.BossInfo;

import java.util.List;

public interface IGradevinManager {
    /**
     * 获取帐号信息
     *
     * @return
     */
    AccountInfo loadAccountInfo();

    void saveAccountInfo(AccountInfo info);
    /**
     * 是否已登入
     *
     * @return
     */
    boolean isLogin();

    /**
     * 设置是否已登入状态
     *
     * @param flag
     * @return 修改后的值
     */
    boolean setLogin(boolean flag);

    UserInfoRsp getUserInfo();

    void setUserInfo(com.rallemex.gateway.userBean.UserInfoRsp userInfo);

    /**
     * 清除用户帐户信息
     */
    void clearAccountInfo();

    List<UserLevelEntity> getUserLevels();

    void setUserLevels(List<UserLevelEntity> entities);

    /**
     * Maps a level id to its level name using the list given to setUserLevels.
     */
    String getLevelNameById(int id);

    void resetData();

    /**
     * 保存登入用户的bossInfo到本地
     */
    void saveBossInfoToLocal(BossInfo info);

    /**
     * 从本地加载登入用户的BossInfo
     *
     * @return
     */
    BossInfo loadBossInfoFromLocal();
    /**
     * 清除登入用户的bossInfo本地数据
     */
    void clearBossInfo();
}
