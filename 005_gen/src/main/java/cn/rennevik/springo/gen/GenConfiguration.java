package cn.rennevik.springo.gen;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan("cn.rennevik.springo.gen")
@Configuration
public class GenConfiguration {


}
