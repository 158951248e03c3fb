/*
 * Spring Boot auto-configuration for the web layer that runs after the standard MVC setup, imports
 * WebConfiguration and binds the springo.web properties. At construction it copies the configured
 * paging names into the core PageConfig, and it registers a resolver that puts
 * DefaultExceptionResolver first.
 */
package cn.rennevik.springo.web.boot.autoconfigure;

import cn.rennevik.springo.core.web.DefaultExceptionResolver;
import cn.rennevik.springo.core.web.WebConfiguration;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@Import(WebConfiguration.class)
@AutoConfigureAfter(WebMvcAutoConfiguration.class)
@EnableConfigurationProperties({WebProperties.class})
public class WebAutoConfiguration {
    private final Logger LOGGER = LoggerFactory.getLogger(getClass());
    private final ApplicationContext applicationContext;
    private WebProperties webProperties;

    public WebAutoConfiguration(WebProperties webProperties, ApplicationContext applicationContext) {
        this.webProperties = webProperties;
        this.applicationContext = applicationContext;
        // Paging names are overwritten only when a pageConfig block is bound; otherwise the core
        // PageConfig keeps its existing values. The fields are static, so every reader in the
        // class loader sees them.
        if (webProperties != null && webProperties.getPageConfig() != null) {
            // Copy the configured paging parameter names into the global static settings
            cn.rennevik.springo.core.web.PageConfig.page = webProperties.getPageConfig().getPage();
            cn.rennevik.springo.core.web.PageConfig.rows = webProperties.getPageConfig().getRows();
            cn.rennevik.springo.core.web.PageConfig.list = webProperties.getPageConfig().getList();
        }
    }

    @Bean
    public WebMvcConfigurer handlerInterceptor() {
        return new WebMvcConfigurer() {
            @Override
            public void extendHandlerExceptionResolvers(List<HandlerExceptionResolver> resolvers) {
                LOGGER.debug("自动配置异全局常处理器");
                // Index 0 places this resolver ahead of all others in the list, so it gets the
                // first chance to handle an exception; later resolvers run only if it returns
                // null.
                resolvers.add(0, new DefaultExceptionResolver());
            }
        };
    }
}
