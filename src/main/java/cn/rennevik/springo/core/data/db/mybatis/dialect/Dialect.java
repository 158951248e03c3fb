/*
 * Strategy that rewrites SQL so the database returns only one page.
 */
package cn.rennevik.springo.core.data.db.mybatis.dialect;

public interface Dialect {

    String getLimitString(String sql, int offset, int limit);
}
