/*
 * MyBatis type handler that stores Boolean in an integer column as 1 or 0, and reads the column as
 * text, treating 1 or true in any letter case as true.
 */
package cn.rennevik.springo.core.data.db.mybatis.handler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * Boolean 存为 1 / 0，读取时 1 或 true 为真
 */
public class BooleanTypeHandler extends BaseTypeHandler<Boolean> {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, Boolean parameter, JdbcType jdbcType) throws SQLException {
        // BaseTypeHandler handles null parameters itself, so parameter is never null here.
        ps.setInt(i, parameter ? 1 : 0);
    }

    @Override
    public Boolean getNullableResult(ResultSet rs, String columnName) throws SQLException {
        return toBoolean(rs.getString(columnName));
    }

    @Override
    public Boolean getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return toBoolean(rs.getString(columnIndex));
    }

    @Override
    public Boolean getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return toBoolean(cs.getString(columnIndex));
    }

    private static Boolean toBoolean(String value) {
        // SQL NULL stays null, and any other text, such as 0, yes or 2, reads as false.
        return value == null ? null : "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
