/*
 * Binds settings under the "springo.data" prefix: the database type used by the pagination
 * interceptor and whether the framework's mapper path is injected.
 */
package cn.rennevik.springo.data.boot.autoconfigure;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = DataProperties.SPRINGO_DATA_PREFIX)
public class DataProperties {

    static final String SPRINGO_DATA_PREFIX = "springo.data";

    private String dbType;

    /**
     * Defaults to true, so the framework mapper path is added unless this is set to false.
     */
    private boolean injectNestMapper = true;

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public boolean isInjectNestMapper() {
        return injectNestMapper;
    }

    public void setInjectNestMapper(boolean injectNestMapper) {
        this.injectNestMapper = injectNestMapper;
    }
}
