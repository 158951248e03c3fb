/*
 * Pulls DocConfig into any Spring context that loads this configuration, adding no beans itself.
 */
package cn.rennevik.springo.docs.boot.autoconfigure;

import cn.rennevik.springo.docs.DocConfig;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({DocConfig.class})
public class DocAutoConfiguration {

}
