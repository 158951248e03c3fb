/*
 * Response envelope holding a numeric code, a message and an optional payload; success sets code
 * 0, failure sets code 500, and data attaches the payload.
 */
package cn.rennevik.springo.core.base.api.model;

import lombok.Data;

@Data
public class ApiResult {

    private int code;

    private String message;

    private Object data;

    public static ApiResult success() {
        return of(0, "success");
    }

    public static ApiResult failure(String message) {
        return of(500, message);
    }

    private static ApiResult of(int code, String message) {
        ApiResult result = new ApiResult();
        result.setCode(code);
        result.setMessage(message);
        return result;
    }

    /**
     * Sets the payload on this same instance and returns it, so it chains after success() or
     * failure().
     */
    public ApiResult data(Object data) {
        this.data = data;
        return this;
    }
}
