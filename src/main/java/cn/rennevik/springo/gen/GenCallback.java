/*
 * Hook invoked with the finished configuration after each generation run.
 */
package cn.rennevik.springo.gen;

import cn.rennevik.springo.gen.vo.CGConfigVO;

@FunctionalInterface
public interface GenCallback {
    void callback(CGConfigVO cgConfigVO);

}
