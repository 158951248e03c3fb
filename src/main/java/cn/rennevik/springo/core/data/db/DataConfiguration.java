/*
 * Spring configuration that registers the components found under the core data package.
 */
package cn.rennevik.springo.core.data.db;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan("cn.rennevik.springo.core.data")
@Configuration
public class DataConfiguration {

}
