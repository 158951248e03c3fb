/*
 * Spring Boot auto-configuration that sets up MyBatis-Plus support. It runs after DataSource
 * auto-configuration and before MyBatis-Plus auto-configuration, and it registers a SQL injector,
 * type handlers, a pagination interceptor and an optimistic-lock interceptor. It is also an
 * aspect. Before MyBatis-Plus builds its SqlSessionFactory, the aspect adds the framework's own
 * mapper XML path to the mapper locations. The injected DataProperties are the only shared state:
 * the aspect reads them to decide whether to inject the path, and the pagination bean reads them
 * for the database type.
 */
package cn.rennevik.springo.data.boot.autoconfigure;

import cn.rennevik.springo.core.base.api.IEnum;
import cn.rennevik.springo.core.base.core.util.string.StringUtil;
import cn.rennevik.springo.core.data.db.DataConfiguration;
import cn.rennevik.springo.core.data.db.mybatis.PageInterceptor;
import cn.rennevik.springo.core.data.db.mybatis.dialect.MySQLDialect;
import cn.rennevik.springo.core.data.db.mybatis.handler.BooleanTypeHandler;
import cn.rennevik.springo.core.data.db.mybatis.handler.EnumTypeHandler;
import cn.rennevik.springo.core.data.db.mybatis.handler.EnumTypeRegister;
import cn.rennevik.springo.core.data.db.mybatis.support.SqlInjector;

import com.baomidou.mybatisplus.autoconfigure.ConfigurationCustomizer;
import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;
import com.baomidou.mybatisplus.autoconfigure.MybatisPlusProperties;
import com.baomidou.mybatisplus.extension.plugins.OptimisticLockerInterceptor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.commons.collections.CollectionUtils;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.type.TypeHandlerRegistry;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.util.ReflectionUtils;

@Configuration
@Import({DataConfiguration.class})
@ConditionalOnClass({SqlSessionFactory.class, SqlSessionFactoryBean.class})
@EnableConfigurationProperties(DataProperties.class)
@AutoConfigureBefore(MybatisPlusAutoConfiguration.class)
@AutoConfigureAfter({DataSourceAutoConfiguration.class})
@Aspect
public class DataAutoConfiguration {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataAutoConfiguration.class);

    private final DataProperties dataProperties;

    public DataAutoConfiguration(ApplicationContext applicationContext, DataProperties dataProperties) {
        this.dataProperties = dataProperties;
    }

    // Because of @ConditionalOnMissingBean, a SqlInjector bean defined by the application takes
    // the place of this default one.
    @Bean
    @ConditionalOnMissingBean
    public SqlInjector sqlInjector() {
        return new SqlInjector();
    }

    // Matches every execution of MyBatis-Plus's sqlSessionFactory method, whatever its arguments,
    // so the advice below runs just before that factory is built.
    @Pointcut(value = "execution(* com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration.sqlSessionFactory(..))")
    public void mybatisPlusConfigPointcut() {
    }

    /**
     * 在 MyBatis-Plus 创建 SqlSessionFactory 之前，通过反射把框架自带的 mapper 路径加入 mapperLocations
     */
    @Before(value = "mybatisPlusConfigPointcut()")
    public void injectMapperLocation(JoinPoint joinPoint) {
        // The instanceof check keeps the later reflective read and cast limited to the
        // MyBatis-Plus configuration object.
        Object target = joinPoint.getTarget();
        if (target instanceof MybatisPlusAutoConfiguration) {
            if (dataProperties.isInjectNestMapper()) {
                // The properties object is reached through reflection; makeAccessible lets the
                // field be read whatever its declared visibility.
                Field field = ReflectionUtils.findField(MybatisPlusAutoConfiguration.class, "properties");
                if (field != null) {
                    ReflectionUtils.makeAccessible(field);
                    Object properties = ReflectionUtils.getField(field, target);
                    if (properties != null) {
                        MybatisPlusProperties mybatisPlusProperties = (MybatisPlusProperties) properties;
                        String[] mapperLocations = mybatisPlusProperties.getMapperLocations();
                        List<String> mapperLocationList = new ArrayList<>();
                        mapperLocationList.add("classpath*:framework/mapper/*.mapper.xml");
                        if (mapperLocations != null) {
                            mapperLocationList.addAll(Arrays.asList(mapperLocations));
                        }
                        // This runs as @Before advice, so the updated array is in place before
                        // sqlSessionFactory reads the mapper locations.
                        mybatisPlusProperties.setMapperLocations(mapperLocationList.toArray(new String[0]));
                    } else {
                        LOGGER.warn("未读取到MybatisPlusAutoConfiguration 属性 properties的值");
                    }
                } else {
                    LOGGER.warn("未读取到MybatisPlusAutoConfiguration 的属性 properties");
                }

            } else {
                // Reached when springo.data's injectNestMapper flag is false; mapper locations are
                // then left as configured.
                LOGGER.info("忽略注入框架mapper");
            }
        }
    }

    @Bean
    public ConfigurationCustomizer customizer(List<EnumTypeRegister> enumTypeRegisters) {
        // The lambda runs later, when MyBatis-Plus customizes its Configuration. Boolean and IEnum
        // handlers are registered first, then each EnumTypeRegister in list order.
        return configuration -> {
            TypeHandlerRegistry typeHandlerRegistry = configuration.getTypeHandlerRegistry();
            try {
                // Registering by class name needs class lookup, which can throw
                // ClassNotFoundException. One try covers every registration, so a failure here
                // skips all registrations that follow and only logs a warning.
                typeHandlerRegistry.register(Boolean.class.getName(), BooleanTypeHandler.class.getCanonicalName());
                typeHandlerRegistry.register(IEnum.class.getName(), EnumTypeHandler.class.getCanonicalName());
                // A null or empty register list skips the custom enum handlers and keeps the two
                // built-in registrations.
                if (CollectionUtils.isNotEmpty(enumTypeRegisters)) {
                    enumTypeRegisters.forEach(r -> {
                        typeHandlerRegistry.register(r.getJavaType(), r.getResultTypeHandler());
                    });
                }
            } catch (ClassNotFoundException e) {
                LOGGER.warn("注册类型转换器失败: ", e);
            }
        };
    }

    @Bean
    public PageInterceptor paginationInterceptor() {
        PageInterceptor pageInterceptor = new PageInterceptor();
        // The interceptor gets a Properties map that ties the "mysql" dialect key to MySQLDialect
        // and names the active dbType.
        Properties properties = new Properties();
        properties.put("Dialect.mysql", MySQLDialect.class.getName());
        // When springo.data.dbType passes isNotZeroEmpty it is used as given; otherwise dbType
        // defaults to "mysql", so an unset value gives "mysql".
        if (StringUtil.isNotZeroEmpty(dataProperties.getDbType())) {
            properties.put("dbType", dataProperties.getDbType());
        } else {
            properties.put("dbType", "mysql");
        }

        pageInterceptor.setProperties(properties);
        return pageInterceptor;
    }

    /**
     * 乐观锁拦截器
     */
    @Bean
    public OptimisticLockerInterceptor optimisticLockerInterceptor() {
        return new OptimisticLockerInterceptor();
    }

}
