/*
 * Registers the generator package for component scanning and supplies a default GlobalConfig
 * unless the context already defines one.
 */
package cn.rennevik.springo.gen;

import com.baomidou.mybatisplus.generator.config.GlobalConfig;

import java.nio.file.Paths;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan("cn.rennevik.springo.gen")
@Configuration
public class GenConfiguration {

    @Bean
    @ConditionalOnMissingBean
    public GlobalConfig globalConfig() {
        GlobalConfig gc = new GlobalConfig();
        // Default output is tmpdir/springo-gen/main/java; the controller derives its allowed root
        // by stripping main/java from this value.
        gc.setOutputDir(Paths.get(System.getProperty("java.io.tmpdir"), "springo-gen", "main", "java").toString());
        gc.setOpen(false);
        return gc;
    }
}
