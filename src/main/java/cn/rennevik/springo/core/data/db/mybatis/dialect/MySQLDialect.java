/*
 * Appends MySQL's limit form: offset 20, limit 10 gives limit 20, 10.
 */
package cn.rennevik.springo.core.data.db.mybatis.dialect;

public class MySQLDialect implements Dialect {

    @Override
    public String getLimitString(String sql, int offset, int limit) {
        return sql + " limit " + offset + ", " + limit;
    }
}
