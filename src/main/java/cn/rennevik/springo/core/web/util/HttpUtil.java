/*
 * Streams a file from disk into the HTTP response as a download.
 */
package cn.rennevik.springo.core.web.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

public class HttpUtil {

    /**
     * 以附件 fileName 下载文件，写完即关闭响应流
     */
    public static void downLoadFile(HttpServletRequest request, HttpServletResponse response, String filePath, String fileName) throws IOException {
        Path file = Paths.get(filePath);
        response.setContentType(MediaType.APPLICATION_OCTET_STREAM_VALUE);
        // An attachment header makes browsers save the body under fileName instead of showing it.
        response.setHeader(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment().filename(fileName).build().toString());
        // A missing file makes Files.size throw before any byte of the body is written.
        response.setContentLengthLong(Files.size(file));
        // Closing the stream ends the response, so nothing can be written after this method
        // returns.
        try (OutputStream out = response.getOutputStream()) {
            Files.copy(file, out);
        }
    }
}
