package com.valbelor.framework.database.dao;

import com.valbelor.framework.session.SessionProvider;
import com.valbelor.framework.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.a.a.a_2;
import org.a.a.f.d_2;
import org.a.a.g.k;
import org.a.a.g.m;
import org.a.a.i_2;

public abstract class BaseDaoManager {
    protected SessionProvider daoSession;

    protected abstract void setDaoSession(SessionProvider paramSessionProvider);

    protected abstract boolean isDatabaseReady();

    protected abstract void initialize();

    public void insertEntity(Object entity) {
        if (isDatabaseReady()) {
            daoSession.getDao(entity.getClass()).insert(entity);
        }
    }

    public <T> void insertEntities(List<T> entities, Class<T> clazz) {
        if (isDatabaseReady()) {
            a_2<T, ?> entityDao = daoSession.getDao(clazz);
            entityDao.insertInTx(entities);
        }
    }

    // removes the matching rows and inserts the new ones in one transaction
    public <T> void replaceEntities(List<T> entities, i_2 propertyKey, Object key, Class<T> clazz) {
        if (isDatabaseReady()) {

            a_2<T, ?> entityDao = daoSession.getDao(clazz);
            try {
                entityDao.getDatabase().a();

                if (propertyKey == null) {
                    deleteAll(clazz);
                } else {
                    deleteWhere(propertyKey, key, clazz);
                }

                entityDao.insertInTx(entities);

                entityDao.getDatabase().d();
            } catch (Exception e) {
                Logger.getInstance().error(e);
            } finally {
                entityDao.getDatabase().b();
            }
        }
    }

    public void insertOrReplaceEntity(Object entity) {
        if (isDatabaseReady()) {
            daoSession.getDao(entity.getClass()).insertOrReplace(entity);
        }
    }

    public <T> void insertOrReplaceEntities(List<T> entities, Class<T> clazz) {
        if (isDatabaseReady()) {
            a_2<T, ?> entityDao = daoSession.getDao(clazz);
            entityDao.insertOrReplaceInTx(entities);
        }
    }

    public void deleteEntity(Object entity) {
        if (isDatabaseReady()) {
            daoSession.getDao(entity.getClass()).delete(entity);
        }
    }

    public <T> void deleteByKey(Object key, Class<T> clazz) {
        if (isDatabaseReady()) {
            a_2<T, ?> entityDao = daoSession.getDao(clazz);
            entityDao.deleteByKey(key);
        }
    }


    public <T> void deleteWhere(i_2 propertyKey, Object key, Class<T> clazz) {
        if (propertyKey == null) {
            deleteAll(clazz);
        } else {
            deleteWhere(new i_2[]{propertyKey}, new Object[]{key}, clazz);
        }
    }

    public <T> void deleteWhere(i_2[] propertys, Object[] propertyValues, Class<T> clazz) {
        if (isDatabaseReady()) {

            a_2<T, ?> entityDao = daoSession.getDao(clazz);
            k queryBuilder;
            queryBuilder = entityDao.queryBuilder();
            for (int i = 0; i < propertys.length; i++) {
                i_2 property = propertys[i];
                Object value = propertyValues[i];
                queryBuilder.a(property.a(value), new m[0]);
            }
            queryBuilder.e().c();
        }
    }

    public <T> void executeDeleteSql(String deleteSql, Object[] bindArgs, Class<T> clazz) {
        if (isDatabaseReady()) {
            a_2<T, ?> entityDao = daoSession.getDao(clazz);
            String sql =
                    d_2.a(entityDao.getTablename(), (String[]) null) + deleteSql;
            Logger.getInstance().debug((Object) ("delete sql: " + sql));
            entityDao.getDatabase().a(sql, bindArgs);
        }
    }

    public <T> void deleteAll(Class<T> clazz) {
        if (isDatabaseReady()) {
            a_2<T, ?> entityDao = daoSession.getDao(clazz);
            entityDao.deleteAll();
        }
    }

    public void updateEntity(Object entity) {
        if (isDatabaseReady()) {
            daoSession.getDao(entity.getClass()).update(entity);
        }
    }

    public <T> List<T> queryList(i_2 property, Object key, Class<T> clazz) {
        return queryList(property, key, null, false, clazz);
    }

    public <T> List<T> queryList(i_2 property, Object key, i_2 orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        return queryList(property, key, orderProperty, isAsc, -1, -1, clazz);
    }

    public <T> List<T> queryList(i_2 property, Object key,
                                 boolean isAsc, int limit, int offset, Class<T> clazz) {
        return queryList(property, key, null, isAsc, limit, offset, clazz);
    }

    public <T> List<T> queryList(i_2 property, Object key, i_2 orderProperty,
                                 boolean isAsc, int limit, int offset, Class<T> clazz) {
        return queryList(property == null ? new i_2[]{} : new i_2[]{property},
                property == null ? new Object[]{} : new Object[]{key}, orderProperty, isAsc, limit, offset, clazz);
    }

    public <T> List<T> queryList(i_2[] propertys,
                                 Object[] propertyValues, Class<T> clazz) {
        return queryList(propertys, propertyValues, null, false, clazz);
    }

    public <T> List<T> queryList(i_2[] propertys,
                                 Object[] propertyValues, i_2 orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        return queryList(propertys, propertyValues, orderProperty, isAsc, -1, -1, clazz);
    }

    public <T> List<T> queryList(i_2[] properties,
                                 Object[] propertyValues,
                                 int limit, int offset,
                                 Class<T> clazz) {
        return queryList(properties, propertyValues, null, false, limit, offset, clazz);
    }

    public <T> List<T> queryList(i_2[] properties,
                                 Object[] propertyValues,
                                 i_2 orderProperty,
                                 boolean isAsc, int limit, int offset,
                                 Class<T> clazz) {
        if (!isDatabaseReady()) {
            return new ArrayList<>(1);
        }

        a_2<T, ?> entityDao = daoSession.getDao(clazz);
        k queryBuilder = entityDao.queryBuilder();
        for (int i = 0; i < properties.length; i++) {
            i_2 key = properties[i];
            Object value = propertyValues[i];
            queryBuilder.a(key.a(value), new m[0]);
        }

        if (orderProperty != null) {
            if (isAsc) {
                queryBuilder.a(orderProperty);
            } else {
                queryBuilder.b(orderProperty);
            }
        }

        if (limit >= 0) {
            queryBuilder.b(limit).a(offset);
        }

        return queryBuilder.g();
    }

    public <T> List<T> queryListBySql(String sql, Object[] conditionValues, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return new ArrayList<>(1);
        }

        a_2<T, ?> entityDao = daoSession.getDao(clazz);
        k queryBuilder = entityDao.queryBuilder();
        m.c_2 c = new m.c_2(sql, conditionValues);
        queryBuilder.a(c);
        return queryBuilder.g();
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        return queryList(null, false, clazz);
    }

    public <T> List<T> queryList(i_2 orderProperty, boolean isAsc, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return new ArrayList<>(1);
        }

        a_2<T, ?> entityDao = daoSession.getDao(clazz);
        k queryBuilder = entityDao.queryBuilder();

        if (orderProperty != null) {
            if (isAsc) {
                return queryBuilder.a(orderProperty).g();
            } else {
                return queryBuilder.b(orderProperty).g();
            }
        } else {
            return entityDao.loadAll();
        }
    }

    public <T> List<T> queryList(i_2 properties,
                                 Object[] propertyValues, Class<T> clazz) {
        return queryList(properties, propertyValues, null, false, clazz);
    }

    public <T> List<T> queryList(i_2 properties,
                                 Object[] propertyValues, i_2 orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return new ArrayList<>(1);
        }

        a_2<T, ?> entityDao = daoSession.getDao(clazz);
        k queryBuilder = entityDao.queryBuilder().
                a(properties.a(propertyValues), new m[0]);

        if (orderProperty != null) {
            if (isAsc) {
                queryBuilder.a(orderProperty);
            } else {
                queryBuilder.b(orderProperty);
            }
        }

        return queryBuilder.g();
    }

    public <T> List<T> queryList(i_2 properties,
                                 Object[] propertyValues, i_2 conditionProperty,
                                 Object conditionValue, i_2 orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        return queryList(properties, propertyValues, conditionProperty == null ? null : new i_2[]{conditionProperty},
                new Object[]{conditionValue}, orderProperty, isAsc, clazz);
    }

    public <T> List<T> queryList(i_2 properties,
                                 Object[] propertyValues, i_2[] conditionProperties,
                                 Object[] conditionValues, i_2 orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return new ArrayList<>(1);
        }

        a_2<T, ?> entityDao = daoSession.getDao(clazz);

        k queryBuilder;
        queryBuilder = entityDao.queryBuilder().a(properties.a(propertyValues), new m[0]);

        if (conditionProperties != null) {
            for (int i = 0; i < conditionProperties.length; i++) {
                i_2 conditionProperty = conditionProperties[i];
                queryBuilder.a(conditionProperty.a(conditionValues[i]), new m[0]);
            }
        }


        if (orderProperty != null) {
            if (isAsc) {
                queryBuilder.a(orderProperty);
            } else {
                queryBuilder.b(orderProperty);
            }
        }

        return queryBuilder.g();
    }

    public <T> void refreshEntity(T entity) {
        if (!isDatabaseReady()) {
            return;
        }

        if (entity != null) {
            daoSession.getDao(entity.getClass()).refresh(entity);
        }
    }

    public <T> T loadEntity(Object primaryKey, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return null;
        }

        return daoSession.getDao(clazz).load(primaryKey);
    }

    public <T> boolean existsByKey(Object primaryKey, Class<T> clazz) {
        long count = countByKey(primaryKey, clazz);
        return count > 0;
    }

    public <T> boolean exists(i_2 property, Object value,
                              Class<T> clazz) {
        long count = countWhere(property, value, clazz);
        return count > 0;
    }

    public <T> long countAll(Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        return daoSession.getDao(clazz).count();
    }

    public <T> long countByKey(Object primaryKey, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        a_2<T, ?> entityDao = daoSession.getDao(clazz);
        i_2 keyProperty = entityDao.getPkProperty();
        return entityDao.queryBuilder().a(keyProperty.a(primaryKey), new m[0]).o();
    }

    public <T> long countWhere(i_2 property, Object value, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        return daoSession.getDao(clazz).queryBuilder().a(property.a(value), new m[0]).o();
    }

    public <T> long countWhereAll(i_2[] conditionProperties, Object[] conditionValues, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        a_2<T, ?> entityDao = daoSession.getDao(clazz);
        k queryBuilder;
        queryBuilder = entityDao.queryBuilder();
        for (int i = 0; i < conditionProperties.length; i++) {
            i_2 key = conditionProperties[i];
            Object value = conditionValues[i];
            queryBuilder.a(key.a(value), new m[0]);
        }

        return queryBuilder.o();
    }

    public <T> long countIn(i_2 property, Object[] propertyValue, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        return daoSession.getDao(clazz).queryBuilder().a(property.a(propertyValue)).o();
    }

    public <T> long countInWhere(i_2 property, Object[] propertyValue,
                                 i_2[] otherConditionProperties,
                                 Object[] otherConditionValues, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        a_2<T, ?> entityDao = daoSession.getDao(clazz);

        k queryBuilder = entityDao.queryBuilder();
        queryBuilder.a(property.a(propertyValue), new m[0]);

        for (int i = 0; i < otherConditionProperties.length; i++) {
            i_2 conditionProperty = otherConditionProperties[i];
            queryBuilder.a(conditionProperty.a(otherConditionValues[i]), new m[0]);
        }

        return queryBuilder.a(property.a(propertyValue), new m[0]).o();
    }
}
