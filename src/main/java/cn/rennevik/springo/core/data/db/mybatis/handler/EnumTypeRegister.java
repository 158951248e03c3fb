/*
 * Pairs a Java type with the handler class used to read it.
 */
package cn.rennevik.springo.core.data.db.mybatis.handler;

public interface EnumTypeRegister {

    Class<?> getJavaType();

    Class<?> getResultTypeHandler();
}
