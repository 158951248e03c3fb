/*
 * Spring configuration that turns on Swagger 2 documentation and registers the components under
 * the docs package.
 */
package cn.rennevik.springo.docs;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

@ComponentScan("cn.rennevik.springo.docs")
@Configuration
@EnableSwagger2
public class DocConfig {

}
