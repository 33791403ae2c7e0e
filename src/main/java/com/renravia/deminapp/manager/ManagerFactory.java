/*
 * A process-wide registry that lazily creates one instance of each data manager and returns that
 * same instance on later calls, so screens share cached lists, paging state and login state. Each
 * getter uses double-checked locking on a volatile field and locks on the class object.
 * getActiveManager and getBannerManager both create ActiveManagerImpl but keep separate instances,
 * so activity data and banner data do not overwrite each other.
 */
package com.renravia.deminapp.manager;

import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.queryBean.ActiveEntity;

public class ManagerFactory {

    /**
     * Kept as the concrete type so that callers can reach the location data StoreManager adds.
     */
    private volatile StoreManager mStoresManager;
    private volatile IDataManager<BrandInfoAppEntity> mWinesManager;
    private volatile IDataManager<GradevinInfoEntity> mPrivateGradevinManager;
    private volatile ISearchHistoryManager mSiManager;
    private volatile AbsRedPackManager mRPManager;
    private volatile IDataManager<ActiveEntity> mAManager;
    private volatile IDataManager<ActiveEntity> mBManager;
    private volatile IGradevinManager mMyGradevinManager;

    /**
     * volatile lets the unsynchronized first null check see a fully constructed factory.
     */
    private static volatile ManagerFactory mInstance = null;

    private ManagerFactory() {

    }

    public static ManagerFactory getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock keeps two threads that both saw null from each
            // creating a factory.
            synchronized (ManagerFactory.class) {
                if (mInstance == null) mInstance = new ManagerFactory();
            }
        }

        return mInstance;
    }

    public IDataManager<BrandInfoAppEntity> getWinesManager() {
        if (mWinesManager == null) {
            // Every getter shares the ManagerFactory.class lock, so the first-time creation of
            // different managers is serialized as well.
            synchronized (ManagerFactory.class) {
                if (mWinesManager == null) mWinesManager = new WinesManagerImpl();
            }
        }

        return mWinesManager;
    }

    public IGradevinManager getMyGradevinManager() {
        if (mMyGradevinManager == null) {
            synchronized (ManagerFactory.class) {
                // The MyGradevinManagerImpl constructor obtains DbManager, so the first call here
                // also sets up the database session.
                if (mMyGradevinManager == null) mMyGradevinManager = new MyGradevinManagerImpl();
            }
        }

        return mMyGradevinManager;
    }

    public IDataManager<GradevinInfoEntity> getPrivateGradevinManager() {
        if (mPrivateGradevinManager == null) {
            synchronized (ManagerFactory.class) {
                if (mPrivateGradevinManager == null) mPrivateGradevinManager = new PrivateGradevinManagerImpl();
            }
        }

        return mPrivateGradevinManager;
    }

    public StoreManager getStoresManager() {
        if (mStoresManager == null) {
            synchronized (ManagerFactory.class) {
                if (mStoresManager == null) mStoresManager = new StoreManager();
            }
        }

        return mStoresManager;
    }

    public ISearchHistoryManager getSearchHistoryManager() {
        if (mSiManager == null) {
            synchronized (ManagerFactory.class) {
                if (mSiManager == null) mSiManager = new SearchHistoryManagerImpl();
            }
        }

        return mSiManager;
    }

    public AbsRedPackManager getRedPackManager() {
        if (mRPManager == null) {
            synchronized (ManagerFactory.class) {
                if (mRPManager == null) mRPManager = new RedpackManagerImpl();
            }
        }

        return mRPManager;
    }

    public IDataManager<ActiveEntity> getActiveManager() {
        if (mAManager == null) {
            synchronized (ManagerFactory.class) {
                if (mAManager == null) mAManager = new ActiveManagerImpl();
            }
        }

        return mAManager;
    }

    public IDataManager<ActiveEntity> getBannerManager() {
        if (mBManager == null) {
            synchronized (ManagerFactory.class) {
                // A separate field and instance from mAManager, so the banner list and the
                // activity list never share entities or page counters.
                if (mBManager == null) mBManager = new ActiveManagerImpl();
            }
        }

        return mBManager;
    }
}
