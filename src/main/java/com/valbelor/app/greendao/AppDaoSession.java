/*
 * Wraps one greenDAO session over the shared database and exposes it through SessionProvider. For
 * each entity the constructor clones the master's DaoConfig, gives the clone an identity scope of
 * the requested type, and builds the DAO on it. It then registers the DAO, so generic lookups by
 * entity class find it. clear empties that per-session cache without touching the master or other
 * sessions.
 */
package com.valbelor.app.greendao;

import com.valbelor.app.timecard.model.SendFriendBean;
import com.valbelor.app.timecard.model.SendFriendBeanDao;
import com.valbelor.framework.session.SessionProvider;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the app's DAOs, each built from its own copy of the master's config.
 */
public class AppDaoSession extends AbstractDaoSession implements SessionProvider {

    /**
     * Created once in the constructor. Every getter call returns this same instance.
     */
    private final SendFriendBeanDao sendFriendBeanDao;

    private final DaoConfig sendFriendBeanDaoConfig;

    public AppDaoSession(Database db, IdentityScopeType type,
                         Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache separate from the master's config and from
        // other sessions. The map must contain SendFriendBeanDao, which AppDaoMaster's constructor
        // guarantees.
        sendFriendBeanDaoConfig = daoConfigMap.get(SendFriendBeanDao.class).clone();
        // Has to run before the DAO is built, because the DAO picks up its identity scope from
        // this config.
        sendFriendBeanDaoConfig.initIdentityScope(type);

        sendFriendBeanDao = new SendFriendBeanDao(sendFriendBeanDaoConfig, this);

        // Lets getDao(SendFriendBean.class) and the session's generic entity methods resolve to
        // this DAO.
        registerDao(SendFriendBean.class, sendFriendBeanDao);
    }

    @Override
    public AbstractDao getDao(Class<?> entityClass) {
        // Delegates to the base lookup, which only knows classes registered in the constructor.
        return super.getDao(entityClass);
    }

    @Override
    public void clear() {
        // After this call, objects loaded earlier are no longer returned from the cache, and later
        // loads read the database again.
        sendFriendBeanDaoConfig.clearIdentityScope();
    }

    public SendFriendBeanDao getSendFriendBeanDao() {
        return sendFriendBeanDao;
    }
}
