package cn.rennevik.springo.docs;

import org.springframework.core.type.ClassMetadata;

/**
 * 扫描处理接口
 *
 */
public interface ScannerHandle {
    /**
     * 处理扫描的资源
     *
     * @param classMetadata
     * @throws Exception
     */
    void handle(ClassMetadata classMetadata) throws Exception;
}
