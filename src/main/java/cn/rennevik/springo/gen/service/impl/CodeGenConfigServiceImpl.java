/*
 * Gathers the generator configuration beans from the Spring context and bundles them into a
 * CGConfigVO on request. Only GlobalConfig is required; the other parts stay null when no bean
 * exists.
 */
package cn.rennevik.springo.gen.service.impl;

import cn.rennevik.springo.gen.DataSourceConfig;
import cn.rennevik.springo.gen.service.CodeGenConfigService;
import cn.rennevik.springo.gen.vo.CGConfigVO;

import com.baomidou.mybatisplus.generator.InjectionConfig;
import com.baomidou.mybatisplus.generator.config.GlobalConfig;
import com.baomidou.mybatisplus.generator.config.PackageConfig;
import com.baomidou.mybatisplus.generator.config.StrategyConfig;
import com.baomidou.mybatisplus.generator.config.TemplateConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CodeGenConfigServiceImpl implements CodeGenConfigService {

    private InjectionConfig ic;

    /**
     * Can come from the GenConfiguration fallback bean when no other GlobalConfig is defined.
     */
    private GlobalConfig gc;

    private DataSourceConfig dsc;

    private PackageConfig pc;

    private TemplateConfig tc;

    private StrategyConfig sc;

    @Override
    public CGConfigVO getConfig() {
        // Each call builds a new VO but puts the injected config objects into it by reference, so
        // changes made through the VO reach these shared beans.
        CGConfigVO cgConfigVO = new CGConfigVO();
        cgConfigVO.setGc(gc);
        cgConfigVO.setDsc(dsc);
        cgConfigVO.setPc(pc);
        cgConfigVO.setSc(sc);
        cgConfigVO.setTc(tc);
        // Callbacks are not set, so the returned list is null.
        cgConfigVO.setIc(ic);
        return cgConfigVO;
    }


    @Autowired
    public void setGc(GlobalConfig gc) {
        this.gc = gc;
    }


    @Autowired(required = false)
    public void setDsc(DataSourceConfig dsc) {
        this.dsc = dsc;
    }

    @Autowired(required = false)
    public void setPc(PackageConfig pc) {
        this.pc = pc;
    }

    @Autowired(required = false)
    public void setTc(TemplateConfig tc) {
        this.tc = tc;
    }

    @Autowired(required = false)
    public void setSc(StrategyConfig sc) {
        this.sc = sc;
    }


    @Autowired(required = false)
    public void setIc(InjectionConfig ic) {
        this.ic = ic;
    }

}
