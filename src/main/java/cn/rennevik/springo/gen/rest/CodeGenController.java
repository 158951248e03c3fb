/*
 * Exposes the generator over HTTP: GET returns the server-side configuration, and POST validates a
 * client configuration, generates code and streams it back as a zip. Generation writes to disk, so
 * POST first confines every requested output path to the configured root.
 */
package cn.rennevik.springo.gen.rest;

import cn.rennevik.springo.core.base.api.model.ApiResult;
import cn.rennevik.springo.core.web.BaseController;
import cn.rennevik.springo.core.web.util.HttpUtil;
import cn.rennevik.springo.gen.CodeGenerator;
import cn.rennevik.springo.gen.DownloadGenCallback;
import cn.rennevik.springo.gen.service.CodeGenConfigService;
import cn.rennevik.springo.gen.vo.CGConfigVO;

import com.baomidou.mybatisplus.generator.config.PackageConfig;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/code/gen")
public class CodeGenController extends BaseController {

    private CodeGenConfigService codeGenConfigService;

    @GetMapping
    public ApiResult genView() {
        return ApiResult.success().data(codeGenConfigService.getConfig());
    }

    @PostMapping
    public ApiResult gen(@RequestBody CGConfigVO configVO, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Allowed root, e.g. /tmp/springo-gen for the default output dir
        // /tmp/springo-gen/main/java.
        Path folder = Paths.get(codeGenConfigService.getConfig().getGc().getOutputDir().replaceFirst("/?main/java", "")).normalize();
        // Collects the package path overrides, if any, plus the requested output dir; each of them
        // must lie under the root.
        List<String> dirs = new ArrayList<>(Optional.ofNullable(configVO.getPc()).map(PackageConfig::getPathInfo).map(Map::values).orElse(Collections.emptyList()));
        dirs.add(configVO.getGc().getOutputDir());
        // Paths are normalized before the prefix test, so /tmp/springo-gen/../etc becomes /tmp/etc
        // and is rejected.
        if (!dirs.stream().allMatch(dir -> Paths.get(dir).normalize().startsWith(folder))) {
            throw new IllegalArgumentException("输出目录须在 " + folder + " 内");
        }
        // The download callback is appended after any caller-supplied callbacks, so it runs last.
        configVO.setCallbacks(Optional.ofNullable(configVO.getCallbacks()).orElse(new ArrayList<>(1)));
        DownloadGenCallback callback = new DownloadGenCallback();
        configVO.getCallbacks().add(callback);
        CodeGenerator.generate(configVO);
        // The zip path is known only after generate has run the callback.
        HttpUtil.downLoadFile(request, response, callback.getFilePath(), "code.zip");
        return ApiResult.success();
    }

    @Autowired
    public void setCodeGenConfigService(CodeGenConfigService codeGenConfigService) {
        this.codeGenConfigService = codeGenConfigService;
    }
}
