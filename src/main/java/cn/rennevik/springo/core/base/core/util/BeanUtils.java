/*
 * Copies properties by converting an object into another class through one shared Jackson
 * ObjectMapper.
 */
package cn.rennevik.springo.core.base.core.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public class BeanUtils {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * 经 JSON 把 source 的属性复制到一个新的 clazz 对象
     */
    public static <T> T copyPropertiesJson(Class<T> clazz, Object source) {
        // Jackson reports a failed conversion as an IllegalArgumentException.
        return OBJECT_MAPPER.convertValue(source, clazz);
    }
}
