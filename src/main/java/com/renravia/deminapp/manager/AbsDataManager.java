/*
 * Holds the paging state and cached entity list that every list manager shares: a one-based page
 * counter, a page size that defaults to 10, and a load-finished flag. Subclasses fill mEntitys
 * through saveEntites. resetData empties that list in place and then restores page 1, size 10 and
 * an unfinished load.
 */
package com.renravia.deminapp.manager;

import java.util.List;

public abstract class AbsDataManager<ENTITY> implements IDataManager<ENTITY> {

    protected int mPageCount = 1;
    protected int mPageSize = PAGE_SIZE;
    protected static final int PAGE_SIZE = 10;

    protected List<ENTITY> mEntitys;
    protected boolean mIsloadFinish = false;

    @Override
    public boolean isLoadFinish() {
        return mIsloadFinish;
    }

    @Override
    public void setLoadFishish(boolean loadFinish) {
        this.mIsloadFinish = loadFinish;
    }

    @Override
    public int getPageCount() {
        return mPageCount;
    }

    @Override
    public int getPageSize() {
        return mPageSize;
    }

    @Override
    public void setPageCount(int pageCount) {
        this.mPageCount = pageCount;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    @Override
    public int incrementPageCount() {
        // Pre-increment, so the new page is returned: from 1 it returns 2.
        return ++mPageCount;
    }

    @Override
    public void resetData() {
        // Clears the stored list object itself, so a caller still holding the list from
        // getAllEntity sees it emptied too.
        if (mEntitys != null) mEntitys.clear();
        mPageCount = 1;
        mPageSize = PAGE_SIZE;
        mIsloadFinish = false;
    }
}
