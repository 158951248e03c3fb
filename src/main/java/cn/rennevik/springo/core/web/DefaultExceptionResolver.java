/*
 * Spring MVC exception resolver that answers any handler exception with status 500 and an
 * ApiResult JSON body carrying the exception's message. Returning an empty ModelAndView tells
 * Spring the exception is handled and no view should render.
 */
package cn.rennevik.springo.core.web;

import cn.rennevik.springo.core.base.api.model.ApiResult;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

/**
 * 全局异常处理：以 ApiResult 的 JSON 返回异常信息
 */
public class DefaultExceptionResolver implements HandlerExceptionResolver {

    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultExceptionResolver.class);

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    @Override
    public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // A committed response can no longer change its status or headers, so the exception is
        // only logged at debug level.
        if (response.isCommitted()) {
            LOGGER.debug("请求 {} 的响应已提交，忽略异常: {}", request.getRequestURI(), ex.toString());
            return new ModelAndView();
        }
        LOGGER.error("请求 {} 异常: ", request.getRequestURI(), ex);
        response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        try {
            // The body's code is 500 from ApiResult.failure, and a null exception message becomes
            // a null message field.
            OBJECT_MAPPER.writeValue(response.getOutputStream(), ApiResult.failure(ex.getMessage()));
        } catch (IOException e) {
            // A write failure, e.g. a closed client connection, is logged and still ends in the
            // same empty ModelAndView.
            LOGGER.warn("写出异常信息失败: ", e);
        }
        return new ModelAndView();
    }
}
