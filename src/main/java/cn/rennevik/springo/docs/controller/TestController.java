/*
 * Exposes GET /test/get, which logs the call and returns "success" without reading the request.
 * Its annotations drive the documentation. ScanSnippet stores a MonitorControllerSnippet.Get with
 * URL /test/get under the key "get", and @ApiImplicitParams lists the expected parameters for
 * Swagger.
 */
package cn.rennevik.springo.docs.controller;

import cn.rennevik.springo.docs.MonitorControllerSnippet;
import cn.rennevik.springo.docs.Snippet;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TestController {

    private static Logger logger = LoggerFactory.getLogger(TestController.class);

    /**
     * The value "get" becomes the SNIPPET_MAP key, so it must not repeat across scanned methods.
     */
    @ApiOperation(value = "get", httpMethod = "GET", response = String.class, notes = "调用test get", produces = MediaType.APPLICATION_JSON_VALUE)
    @Snippet(url = "/test/get", snippetClass = MonitorControllerSnippet.Get.class)
    @ApiImplicitParams({
            // These names match the keys MonitorControllerSnippet.Get supplies, except tags, which
            // the snippet does not send.
            @ApiImplicitParam(name = "Service", value = "服务", required = true, defaultValue = "monitor"),
            @ApiImplicitParam(name = "Region", value = "机房", required = true),
            @ApiImplicitParam(name = "Version", value = "版本", required = true),
            @ApiImplicitParam(name = "name", value = "名称", required = true, example = "kaddefault"),
            @ApiImplicitParam(name = "producttype", value = "产品类型", required = true, dataType = "int", example = "12"),
            @ApiImplicitParam(name = "tags", example = "{\"port\":8080}")
    })
    @RequestMapping(path = "/test/get", method = RequestMethod.GET)
    public String get(HttpServletRequest request) {
        logger.info("进入get");

        return "success";
    }

}
