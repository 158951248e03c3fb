/*
 * Finds compiled classes under the given packages across the whole classpath and hands each
 * class's metadata to a callback, reading class files without loading the classes.
 */
package cn.rennevik.springo.docs;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.util.ClassUtils;
import org.springframework.util.StringUtils;

public class ScanUtils {

    private static final ResourcePatternResolver RESOLVER = new PathMatchingResourcePatternResolver();

    /**
     * This caching factory reads through the same resolver and reuses metadata readers across
     * calls.
     */
    private static final MetadataReaderFactory READER_FACTORY = new CachingMetadataReaderFactory(RESOLVER);

    /**
     * 扫描 basePackages（逗号分隔）下的全部类，交给 handle 处理
     */
    public static void scanner(String basePackages, ScannerHandle handle) throws Exception {
        // A comma-separated list such as a.b, c.d; each name is trimmed and its dots become
        // slashes.
        for (String basePackage : StringUtils.commaDelimitedListToStringArray(basePackages)) {
            String pattern = ResourcePatternResolver.CLASSPATH_ALL_URL_PREFIX
                    + ClassUtils.convertClassNameToResourcePath(basePackage.trim()) + "/**/*.class";
            for (Resource resource : RESOLVER.getResources(pattern)) {
                // An exception from reading or from handle stops the scan and propagates to the
                // caller.
                handle.handle(READER_FACTORY.getMetadataReader(resource).getClassMetadata());
            }
        }
    }
}
