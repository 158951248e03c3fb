/*
 * Runs one MyBatis-Plus code generation from a CGConfigVO, then hands the same VO to each
 * registered callback, in list order, once generation has finished writing files.
 */
package cn.rennevik.springo.gen;

import cn.rennevik.springo.core.base.core.util.BeanUtils;
import cn.rennevik.springo.gen.vo.CGConfigVO;

import com.baomidou.mybatisplus.generator.AutoGenerator;

public class CodeGenerator {

    public static void generate(CGConfigVO configVO) {
        // 代码生成器
        AutoGenerator mpg = new AutoGenerator();

        // 全局配置
        mpg.setGlobalConfig(configVO.getGc());

        // 自定义模板
        mpg.setTemplate(configVO.getTc());

        // 数据源配置
        mpg.setDataSource(BeanUtils.copyPropertiesJson(com.baomidou.mybatisplus.generator.config.DataSourceConfig.class, configVO.getDsc()));

        // 包配置
        mpg.setPackageInfo(configVO.getPc());

        // 策略配置
        mpg.setStrategy(configVO.getSc());

        // 自定义配置
        mpg.setCfg(configVO.getIc());
        mpg.execute();

        configVO.getCallbacks().forEach(genCallback -> genCallback.callback(configVO));
    }
}
