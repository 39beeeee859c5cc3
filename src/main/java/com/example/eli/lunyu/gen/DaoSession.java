/*
 * greenDAO session holding one DAO for each of the three entity types: AllChapterData, DetailData
 * and DetailEntity. The constructor copies each DAO's config from the supplied map and gives it an
 * identity scope of the requested type. It then builds the DAOs against this session and registers
 * each one under its entity class. The identity scopes belong to this session; clear() empties all
 * three, and the getters hand out the DAOs built here.
 */
package com.example.eli.lunyu.gen;

import com.example.eli.lunyu.data.AllChapterData;
import com.example.eli.lunyu.data.DetailData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig allChapterDataDaoConfig;
    private final DaoConfig detailDataDaoConfig;
    private final DaoConfig detailEntityDaoConfig;

    private final AllChapterDataDao allChapterDataDao;
    private final DetailDataDao detailDataDao;
    private final DetailEntityDao detailEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned so that this session's identity scope is separate from the
        // template in the map. If the map has no entry for any of the three DAO classes, the
        // constructor fails here with a NullPointerException.
        allChapterDataDaoConfig = daoConfigMap.get(AllChapterDataDao.class).clone();
        allChapterDataDaoConfig.initIdentityScope(type);

        detailDataDaoConfig = daoConfigMap.get(DetailDataDao.class).clone();
        detailDataDaoConfig.initIdentityScope(type);

        detailEntityDaoConfig = daoConfigMap.get(DetailEntityDao.class).clone();
        detailEntityDaoConfig.initIdentityScope(type);

        allChapterDataDao = new AllChapterDataDao(allChapterDataDaoConfig, this);
        detailDataDao = new DetailDataDao(detailDataDaoConfig, this);
        detailEntityDao = new DetailEntityDao(detailEntityDaoConfig, this);

        // Registering each DAO under its entity class lets the session's generic calls, such as
        // insert(entity), find the right DAO for an object.
        registerDao(AllChapterData.class, allChapterDataDao);
        registerDao(DetailData.class, detailDataDao);
        registerDao(DetailEntity.class, detailEntityDao);
    }
    
    /**
     * After clearing, cached entity instances are no longer reused, so the next load creates fresh
     * objects from the rows.
     */
    public void clear() {
        allChapterDataDaoConfig.clearIdentityScope();
        detailDataDaoConfig.clearIdentityScope();
        detailEntityDaoConfig.clearIdentityScope();
    }

    public AllChapterDataDao getAllChapterDataDao() {
        return allChapterDataDao;
    }

    public DetailDataDao getDetailDataDao() {
        return detailDataDao;
    }

    public DetailEntityDao getDetailEntityDao() {
        return detailEntityDao;
    }

}
