/*
 * MyBatis plugin that moves paging into the database: for a query with row bounds it rewrites the
 * bound SQL with a dialect's limit clause, then runs the query again without row bounds.
 * setProperties must run first, since the dialect comes from the dbType property and intercept
 * uses it.
 */
package cn.rennevik.springo.core.data.db.mybatis;

import cn.rennevik.springo.core.data.db.mybatis.dialect.Dialect;

import java.util.Properties;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

/**
 * 物理分页拦截器：带 RowBounds 的查询改写为方言的分页 SQL
 */
@Intercepts({@Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class})})
public class PageInterceptor implements Interceptor {

    private Dialect dialect;

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        Object[] args = invocation.getArgs();
        RowBounds rowBounds = (RowBounds) args[2];
        // Identity check against the shared default instance, so queries without paging pass
        // through unchanged.
        if (rowBounds == RowBounds.DEFAULT) {
            return invocation.proceed();
        }
        MappedStatement ms = (MappedStatement) args[0];
        BoundSql boundSql = ms.getBoundSql(args[1]);
        // BoundSql has no setter for its SQL, so the sql field is written reflectively; offset 2
        // and limit 2 with MySQLDialect append limit 2, 2.
        SystemMetaObject.forObject(boundSql).setValue("sql", dialect.getLimitString(boundSql.getSql(), rowBounds.getOffset(), rowBounds.getLimit()));
        Executor executor = (Executor) invocation.getTarget();
        // The cache key is built from the original row bounds, so cached results for different
        // pages stay apart.
        CacheKey cacheKey = executor.createCacheKey(ms, args[1], rowBounds, boundSql);
        // RowBounds.DEFAULT keeps MyBatis from skipping rows in memory again after the database
        // has already paged them.
        return executor.query(ms, args[1], RowBounds.DEFAULT, (ResultHandler<?>) args[3], cacheKey, boundSql);
    }

    @Override
    public void setProperties(Properties properties) {
        // dbType=mysql, for example, selects the class named by the property Dialect.mysql.
        String dialectClass = properties.getProperty("Dialect." + properties.getProperty("dbType"));
        try {
            // Needs an accessible no-argument constructor; any reflective failure becomes an
            // IllegalArgumentException naming the class.
            dialect = (Dialect) Class.forName(dialectClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("无法加载分页方言: " + dialectClass, e);
        }
    }
}
