/*
 * Spring configuration that registers the components found under the core web package.
 */
package cn.rennevik.springo.core.web;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan("cn.rennevik.springo.core.web")
@Configuration
public class WebConfiguration {

}
