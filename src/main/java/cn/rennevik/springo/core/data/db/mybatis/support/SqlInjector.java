/*
 * MyBatis-Plus SQL injector that keeps the default injected methods unchanged.
 */
package cn.rennevik.springo.core.data.db.mybatis.support;

import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector;

public class SqlInjector extends DefaultSqlInjector {

}
