package cn.rennevik.springo.docs.boot.autoconfigure;

import cn.rennevik.springo.docs.DocConfig;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@EnableAutoConfiguration
@Configuration
@Import({DocConfig.class})
public class DocAutoConfiguration {

}
