/*
 * Per-session access to ReadHistoryDao. The constructor copies the master's config for it and
 * gives the copy an identity scope of the requested type. It then registers the DAO so the
 * session's generic methods can find it by entity class.
 */
package com.jalletor.taxwen.xuexiqiangshui.GreenGB;

import com.jalletor.taxwen.xuexiqiangshui.Bean.ReadHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig readHistoryDaoConfig;

    private final ReadHistoryDao readHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so each session keeps its own cache; clear() empties only this session's.
        readHistoryDaoConfig = daoConfigMap.get(ReadHistoryDao.class).clone();
        readHistoryDaoConfig.initIdentityScope(type);

        readHistoryDao = new ReadHistoryDao(readHistoryDaoConfig, this);

        registerDao(ReadHistory.class, readHistoryDao);
    }

    public void clear() {
        readHistoryDaoConfig.clearIdentityScope();
    }

    public ReadHistoryDao getReadHistoryDao() {
        return readHistoryDao;
    }
}
