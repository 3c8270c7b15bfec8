/*
 * Builds a greenDAO session for the two URL entities. Each DAO config from the shared map is
 * cloned, the clone gets an identity scope of the requested type, and a DAO is created on it and
 * registered by entity class. The base session can then route entity operations to the matching
 * DAO, and clear() empties both identity caches.
 */
package com.selvabex.tourism.greendao.gen;

import com.renvetra.linRunShengPi.model.entity.UrlBean;
import com.renvetra.linRunShengPi.model.entity.UrlBean1;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig urlBeanDaoConfig;
    private final DaoConfig urlBean1DaoConfig;

    private final UrlBeanDao urlBeanDao;
    private final UrlBean1Dao urlBean1Dao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of one shared through the map.
        urlBeanDaoConfig = daoConfigMap.get(UrlBeanDao.class).clone();
        urlBeanDaoConfig.initIdentityScope(type);

        urlBean1DaoConfig = daoConfigMap.get(UrlBean1Dao.class).clone();
        urlBean1DaoConfig.initIdentityScope(type);

        urlBeanDao = new UrlBeanDao(urlBeanDaoConfig, this);
        urlBean1Dao = new UrlBean1Dao(urlBean1DaoConfig, this);

        registerDao(UrlBean.class, urlBeanDao);
        registerDao(UrlBean1.class, urlBean1Dao);
    }
    
    /**
     * Only the cached entity instances are dropped; database rows are untouched.
     */
    public void clear() {
        urlBeanDaoConfig.clearIdentityScope();
        urlBean1DaoConfig.clearIdentityScope();
    }

    public UrlBeanDao getUrlBeanDao() {
        return urlBeanDao;
    }

    public UrlBean1Dao getUrlBean1Dao() {
        return urlBean1Dao;
    }

}
