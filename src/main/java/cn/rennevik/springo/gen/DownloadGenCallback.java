/*
 * Zips the generated output after a run and keeps the resulting path for the caller to read
 * through getFilePath.
 */
package cn.rennevik.springo.gen;

import cn.rennevik.springo.core.base.core.util.ZipUtil;
import cn.rennevik.springo.gen.vo.CGConfigVO;

import com.baomidou.mybatisplus.core.toolkit.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadGenCallback implements GenCallback {

    private static final Logger LOGGER = LoggerFactory.getLogger(DownloadGenCallback.class);

    /**
     * Stays null when the output directory is empty; otherwise it holds what ZipUtil.zip returned.
     */
    private String filePath;

    @Override
    public void callback(CGConfigVO cgConfigVO) {
        String outputDir = cgConfigVO.getGc().getOutputDir();
        if (StringUtils.isNotEmpty(outputDir)) {

            // Strips the source suffix, e.g. /tmp/springo-gen/main/java becomes /tmp/springo-gen,
            // so the whole output tree is zipped.
            filePath = outputDir.replaceFirst("/?main/java", "");
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("文件路径,{}", filePath);
            }
            filePath = ZipUtil.zip(filePath);
        }

    }

    public String getFilePath() {
        return filePath;
    }
}
