/*
 * Supplies the generator configuration offered to clients before generation.
 */
package cn.rennevik.springo.gen.service;

import cn.rennevik.springo.gen.vo.CGConfigVO;

public interface CodeGenConfigService {

    CGConfigVO getConfig();


}
