/*
 * Wraps greenDAO data-access objects with generic insert, replace, delete, query and count helpers
 * keyed by entity class. Each helper looks up the DAO for that class through the session provider.
 * It then runs a bulk DAO call, a QueryBuilder query or raw SQL. Every public operation that
 * reaches the database first asks isDatabaseReady; when that is false, writes do nothing, lists
 * come back empty, counts are zero and loads return null. Conditions passed as arrays are paired
 * by index, and all of them must match.
 */
package com.valbelor.framework.database.dao;

import com.valbelor.framework.session.SessionProvider;
import com.valbelor.framework.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class BaseDaoManager {
    /**
     * The helpers dereference this only after isDatabaseReady returns true, so a subclass's
     * readiness check must not pass before this field is set.
     */
    protected SessionProvider daoSession;

    /**
     * Implemented by subclasses to store the provider that the helpers read through daoSession.
     */
    protected abstract void setDaoSession(SessionProvider daoSession);

    protected abstract boolean isDatabaseReady();

    protected abstract void initialize();

    /**
     * The DAO is picked from the entity's runtime class, so the object must belong to a class the
     * session has a DAO for.
     */
    public void insertEntity(Object entity) {
        if (isDatabaseReady()) {
            daoSession.getDao(entity.getClass()).insert(entity);
        }
    }

    /**
     * insertInTx writes the whole list in one transaction.
     */
    public <T> void insertEntities(List<T> entities, Class<T> clazz) {
        if (isDatabaseReady()) {
            AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
            entityDao.insertInTx(entities);
        }
    }

    // removes the matching rows and inserts the new ones in one transaction
    public <T> void replaceEntities(List<T> entities, Property propertyKey, Object key, Class<T> clazz) {
        // A null propertyKey clears the whole table instead of only the matching rows; the delete
        // and the insert both run inside the transaction opened below.
        if (isDatabaseReady()) {

            AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
            // If deleting or inserting throws, the error is logged and swallowed and
            // setTransactionSuccessful is skipped. endTransaction in finally then rolls back both
            // steps, leaving the old rows in place, and callers get no failure signal.
            try {
                entityDao.getDatabase().beginTransaction();

                if (propertyKey == null) {
                    deleteAll(clazz);
                } else {
                    deleteWhere(propertyKey, key, clazz);
                }

                entityDao.insertInTx(entities);

                entityDao.getDatabase().setTransactionSuccessful();
            } catch (Exception e) {
                Logger.getInstance().error(e);
            } finally {
                entityDao.getDatabase().endTransaction();
            }
        }
    }

    /**
     * insertOrReplace overwrites an existing row with the same primary key instead of failing on
     * the conflict.
     */
    public void insertOrReplaceEntity(Object entity) {
        if (isDatabaseReady()) {
            daoSession.getDao(entity.getClass()).insertOrReplace(entity);
        }
    }

    public <T> void insertOrReplaceEntities(List<T> entities, Class<T> clazz) {
        if (isDatabaseReady()) {
            AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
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
            AbstractDao<T, Object> entityDao = daoSession.getDao(clazz);
            entityDao.deleteByKey(key);
        }
    }


    /**
     * A null property means no filter, so every row of the class's table is removed.
     */
    public <T> void deleteWhere(Property propertyKey, Object key, Class<T> clazz) {
        if (propertyKey == null) {
            deleteAll(clazz);
        } else {
            deleteWhere(new Property[]{propertyKey}, new Object[]{key}, clazz);
        }
    }

    /**
     * Conditions are paired by index and all must match, so propertyValues needs at least as many
     * entries as propertys. An empty propertys array leaves the query unfiltered and deletes every
     * row. The delete runs without detaching entities, so objects already held in the session's
     * identity scope stay there.
     */
    public <T> void deleteWhere(Property[] propertys, Object[] propertyValues, Class<T> clazz) {
        if (isDatabaseReady()) {

            AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
            QueryBuilder<T> queryBuilder;
            queryBuilder = entityDao.queryBuilder();
            for (int i = 0; i < propertys.length; i++) {
                Property property = propertys[i];
                Object value = propertyValues[i];
                queryBuilder.where(property.eq(value), new WhereCondition[0]);
            }
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * deleteSql is appended directly after the generated DELETE FROM clause, with no WHERE added,
     * so it must bring its own leading space and WHERE keyword, for example " WHERE NAME = ?" with
     * bindArgs holding the name. The full statement is logged at debug level.
     */
    public <T> void executeDeleteSql(String deleteSql, Object[] bindArgs, Class<T> clazz) {
        if (isDatabaseReady()) {
            AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
            String sql =
                    SqlUtils.createSqlDelete(entityDao.getTablename(), null) + deleteSql;
            Logger.getInstance().debug("delete sql: " + sql);
            entityDao.getDatabase().execSQL(sql, bindArgs);
        }
    }

    public <T> void deleteAll(Class<T> clazz) {
        if (isDatabaseReady()) {
            AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
            entityDao.deleteAll();
        }
    }

    public void updateEntity(Object entity) {
        if (isDatabaseReady()) {
            daoSession.getDao(entity.getClass()).update(entity);
        }
    }

    public <T> List<T> queryList(Property property, Object key, Class<T> clazz) {
        return queryList(property, key, null, false, clazz);
    }

    public <T> List<T> queryList(Property property, Object key, Property orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        return queryList(property, key, orderProperty, isAsc, -1, -1, clazz);
    }

    public <T> List<T> queryList(Property property, Object key,
                                 boolean isAsc, int limit, int offset, Class<T> clazz) {
        return queryList(property, key, null, isAsc, limit, offset, clazz);
    }

    /**
     * A null property becomes empty condition arrays and returns every row, and key is then
     * ignored. A limit and offset of -1, as passed by the shorter overloads, mean no paging.
     */
    public <T> List<T> queryList(Property property, Object key, Property orderProperty,
                                 boolean isAsc, int limit, int offset, Class<T> clazz) {
        return queryList(property == null ? new Property[]{} : new Property[]{property},
                property == null ? new Object[]{} : new Object[]{key}, orderProperty, isAsc, limit, offset, clazz);
    }

    public <T> List<T> queryList(Property[] propertys,
                                 Object[] propertyValues, Class<T> clazz) {
        return queryList(propertys, propertyValues, null, false, clazz);
    }

    public <T> List<T> queryList(Property[] propertys,
                                 Object[] propertyValues, Property orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        return queryList(propertys, propertyValues, orderProperty, isAsc, -1, -1, clazz);
    }

    public <T> List<T> queryList(Property[] properties,
                                 Object[] propertyValues,
                                 int limit, int offset,
                                 Class<T> clazz) {
        return queryList(properties, propertyValues, null, false, limit, offset, clazz);
    }

    /**
     * Builds the query in a fixed order: equality conditions first, then optional ordering, then
     * paging.
     */
    public <T> List<T> queryList(Property[] properties,
                                 Object[] propertyValues,
                                 Property orderProperty,
                                 boolean isAsc, int limit, int offset,
                                 Class<T> clazz) {
        if (!isDatabaseReady()) {
            // A fresh mutable empty list, so callers can still add to the result when the database
            // is not ready.
            return new ArrayList<>(1);
        }

        AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
        QueryBuilder<T> queryBuilder = entityDao.queryBuilder();
        for (int i = 0; i < properties.length; i++) {
            Property key = properties[i];
            Object value = propertyValues[i];
            queryBuilder.where(key.eq(value), new WhereCondition[0]);
        }

        if (orderProperty != null) {
            if (isAsc) {
                queryBuilder.orderAsc(orderProperty);
            } else {
                queryBuilder.orderDesc(orderProperty);
            }
        }

        // A negative limit turns paging off and ignores offset with it; limit 20 with offset 40
        // returns at most rows 41 to 60 of the ordered result.
        if (limit >= 0) {
            queryBuilder.limit(limit).offset(offset);
        }

        return queryBuilder.list();
    }

    /**
     * sql is a raw WHERE fragment with ? placeholders, for example "AGE > ?" with conditionValues
     * {18}; it goes into the generated query as written.
     */
    public <T> List<T> queryListBySql(String sql, Object[] conditionValues, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return new ArrayList<>(1);
        }

        AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
        QueryBuilder<T> queryBuilder = entityDao.queryBuilder();
        WhereCondition.StringCondition c = new WhereCondition.StringCondition(sql, conditionValues);
        queryBuilder.where(c);
        return queryBuilder.list();
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        return queryList(null, false, clazz);
    }

    /**
     * With no order property this skips the query builder and loads every row through loadAll.
     */
    public <T> List<T> queryList(Property orderProperty, boolean isAsc, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return new ArrayList<>(1);
        }

        AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
        QueryBuilder<T> queryBuilder = entityDao.queryBuilder();

        if (orderProperty != null) {
            if (isAsc) {
                return queryBuilder.orderAsc(orderProperty).list();
            } else {
                return queryBuilder.orderDesc(orderProperty).list();
            }
        } else {
            return entityDao.loadAll();
        }
    }

    public <T> List<T> queryList(Property property,
                                 Object[] propertyValues, Class<T> clazz) {
        return queryList(property, propertyValues, null, false, clazz);
    }

    /**
     * Matches rows whose property equals any of propertyValues, using an IN condition instead of
     * equality.
     */
    public <T> List<T> queryList(Property property,
                                 Object[] propertyValues, Property orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return new ArrayList<>(1);
        }

        AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
        QueryBuilder<T> queryBuilder = entityDao.queryBuilder().
                where(property.in(propertyValues), new WhereCondition[0]);

        if (orderProperty != null) {
            if (isAsc) {
                queryBuilder.orderAsc(orderProperty);
            } else {
                queryBuilder.orderDesc(orderProperty);
            }
        }

        return queryBuilder.list();
    }

    public <T> List<T> queryList(Property property,
                                 Object[] propertyValues, Property conditionProperty,
                                 Object conditionValue, Property orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        // A null conditionProperty drops the extra condition entirely, and conditionValue is then
        // unused.
        return queryList(property, propertyValues, conditionProperty == null ? null : new Property[]{conditionProperty},
                new Object[]{conditionValue}, orderProperty, isAsc, clazz);
    }

    public <T> List<T> queryList(Property property,
                                 Object[] propertyValues, Property[] conditionProperties,
                                 Object[] conditionValues, Property orderProperty,
                                 boolean isAsc, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return new ArrayList<>(1);
        }

        AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);

        QueryBuilder<T> queryBuilder;
        queryBuilder = entityDao.queryBuilder().where(property.in(propertyValues), new WhereCondition[0]);

        // Null conditionProperties skips the extra equalities; otherwise each one is ANDed with
        // the IN condition, with values paired by index.
        if (conditionProperties != null) {
            for (int i = 0; i < conditionProperties.length; i++) {
                Property conditionProperty = conditionProperties[i];
                queryBuilder.where(conditionProperty.eq(conditionValues[i]), new WhereCondition[0]);
            }
        }


        if (orderProperty != null) {
            if (isAsc) {
                queryBuilder.orderAsc(orderProperty);
            } else {
                queryBuilder.orderDesc(orderProperty);
            }
        }

        return queryBuilder.list();
    }

    /**
     * Reloads the entity's fields in place from its row; a null entity is ignored.
     */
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

        // The DAO is looked up without a key type, so the result is cast to T unchecked; a key
        // with no row yields null.
        return (T) daoSession.getDao(clazz).load(primaryKey);
    }

    /**
     * True when at least one row has this primary key; also false when the database is not ready,
     * because the count is then 0.
     */
    public <T> boolean existsByKey(Object primaryKey, Class<T> clazz) {
        return countByKey(primaryKey, clazz) > 0;
    }

    public <T> boolean exists(Property property, Object value,
                              Class<T> clazz) {
        return countWhere(property, value, clazz) > 0;
    }

    public <T> long countAll(Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        return daoSession.getDao(clazz).count();
    }

    /**
     * Counts through the DAO's primary key property instead of loading the entity.
     */
    public <T> long countByKey(Object primaryKey, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
        Property keyProperty = entityDao.getPkProperty();
        return entityDao.queryBuilder().where(keyProperty.eq(primaryKey), new WhereCondition[0]).count();
    }

    public <T> long countWhere(Property property, Object value, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        return daoSession.getDao(clazz).queryBuilder().where(property.eq(value), new WhereCondition[0]).count();
    }

    /**
     * An empty conditionProperties array counts every row, as countAll would.
     */
    public <T> long countWhereAll(Property[] conditionProperties, Object[] conditionValues, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);
        QueryBuilder<T> queryBuilder;
        queryBuilder = entityDao.queryBuilder();
        for (int i = 0; i < conditionProperties.length; i++) {
            Property key = conditionProperties[i];
            Object value = conditionValues[i];
            queryBuilder.where(key.eq(value), new WhereCondition[0]);
        }

        return queryBuilder.count();
    }

    /**
     * Counts rows whose property matches any value in propertyValue.
     */
    public <T> long countIn(Property property, Object[] propertyValue, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        return daoSession.getDao(clazz).queryBuilder().where(property.in(propertyValue)).count();
    }

    /**
     * Combines the IN condition with index-paired equalities; unlike the matching queryList
     * overload, it loops without a null check, so otherConditionProperties must not be null.
     */
    public <T> long countInWhere(Property property, Object[] propertyValue,
                                 Property[] otherConditionProperties,
                                 Object[] otherConditionValues, Class<T> clazz) {
        if (!isDatabaseReady()) {
            return 0L;
        }

        AbstractDao<T, ?> entityDao = daoSession.getDao(clazz);

        QueryBuilder<T> queryBuilder = entityDao.queryBuilder();
        queryBuilder.where(property.in(propertyValue), new WhereCondition[0]);

        for (int i = 0; i < otherConditionProperties.length; i++) {
            Property conditionProperty = otherConditionProperties[i];
            queryBuilder.where(conditionProperty.eq(otherConditionValues[i]), new WhereCondition[0]);
        }

        return queryBuilder.where(property.in(propertyValue), new WhereCondition[0]).count();
    }
}
