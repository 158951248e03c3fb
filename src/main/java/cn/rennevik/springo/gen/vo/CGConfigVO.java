/*
 * Carries every generator setting plus post-generation callbacks; it is both the POST request body
 * and the GET response, and Lombok @Data supplies its accessors.
 */
package cn.rennevik.springo.gen.vo;

import cn.rennevik.springo.gen.DataSourceConfig;
import cn.rennevik.springo.gen.GenCallback;

import com.baomidou.mybatisplus.generator.InjectionConfig;
import com.baomidou.mybatisplus.generator.config.GlobalConfig;
import com.baomidou.mybatisplus.generator.config.PackageConfig;
import com.baomidou.mybatisplus.generator.config.StrategyConfig;
import com.baomidou.mybatisplus.generator.config.TemplateConfig;

import java.util.List;

import lombok.Data;

@Data
public class CGConfigVO {

    GlobalConfig gc;

    DataSourceConfig dsc;

    PackageConfig pc;

    TemplateConfig tc;

    StrategyConfig sc;

    InjectionConfig ic;

    /**
     * Run by CodeGenerator in list order after generation finishes.
     */
    List<GenCallback> callbacks;
}
