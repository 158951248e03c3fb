/*
 * Holds the settings bound under the springo.web prefix; its single nested pageConfig supplies the
 * page, rows and list names that WebAutoConfiguration copies into the core paging settings.
 */
package cn.rennevik.springo.web.boot.autoconfigure;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.NestedConfigurationProperty;

@ConfigurationProperties(prefix = "springo.web")
public class WebProperties {
    @NestedConfigurationProperty
    private PageConfig pageConfig;

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public void setPageConfig(PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }
}
