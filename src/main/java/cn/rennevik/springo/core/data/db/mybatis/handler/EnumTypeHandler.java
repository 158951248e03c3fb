/*
 * MyBatis type handler for enums that implement IEnum: it writes each constant's getValue() and
 * reads a column back by matching its text against the string form of each constant's value. Every
 * read scans the constants in declaration order.
 */
package cn.rennevik.springo.core.data.db.mybatis.handler;

import cn.rennevik.springo.core.base.api.IEnum;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * IEnum 枚举存为 getValue()，读取时按值找回枚举常量
 */
public class EnumTypeHandler<E extends Enum<E> & IEnum<?>> extends BaseTypeHandler<E> {

    /**
     * The enum class whose constants toEnum scans, given through the constructor.
     */
    private final Class<E> type;

    public EnumTypeHandler(Class<E> type) {
        this.type = type;
    }

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, E parameter, JdbcType jdbcType) throws SQLException {
        // setObject lets the driver choose the SQL type from the value, e.g. Integer 2 for a
        // constant whose value is 2.
        ps.setObject(i, parameter.getValue());
    }

    @Override
    public E getNullableResult(ResultSet rs, String columnName) throws SQLException {
        return toEnum(rs.getString(columnName));
    }

    @Override
    public E getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return toEnum(rs.getString(columnIndex));
    }

    @Override
    public E getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return toEnum(cs.getString(columnIndex));
    }

    private E toEnum(String value) {
        if (value == null) {
            return null;
        }
        for (E e : type.getEnumConstants()) {
            // The comparison is on text, so value 2 matches column text 2; when values repeat, the
            // first constant declared wins.
            if (String.valueOf(e.getValue()).equals(value)) {
                return e;
            }
        }
        // Non-null text with no matching constant fails the read rather than returning null.
        throw new IllegalArgumentException("未知的枚举值: " + type.getName() + "." + value);
    }
}
