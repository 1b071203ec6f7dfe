/*
 * A greenDAO session holding the single XiaoFeiJiLuBean DAO. DaoMaster.newSession passes in the
 * schema's config map. The constructor clones this entity's config, gives the clone the requested
 * identity scope, and builds and registers the DAO over it.
 */
package com.example.john.greendaodemo.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.android.a007_31.bean.XiaoFeiJiLuBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig xiaoFeiJiLuBeanDaoConfig;

    private final XiaoFeiJiLuBeanDao xiaoFeiJiLuBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope of this session off the master's shared config, so
        // sessions with different scope types do not interfere.
        xiaoFeiJiLuBeanDaoConfig = daoConfigMap.get(XiaoFeiJiLuBeanDao.class).clone();
        xiaoFeiJiLuBeanDaoConfig.initIdentityScope(type);

        xiaoFeiJiLuBeanDao = new XiaoFeiJiLuBeanDao(xiaoFeiJiLuBeanDaoConfig, this);

        // Registering lets the generic session methods inherited from AbstractDaoSession route
        // XiaoFeiJiLuBean objects to this DAO.
        registerDao(XiaoFeiJiLuBean.class, xiaoFeiJiLuBeanDao);
    }

    public XiaoFeiJiLuBeanDao getXiaoFeiJiLuBeanDao() {
        return xiaoFeiJiLuBeanDao;
    }

}
