/*
 * Base snippet that holds the HTTP method, media type and URL which ScanSnippet copies from a
 * @Snippet annotation. Headers, cookies and content default to empty or null, and subclasses
 * override them.
 */
package cn.rennevik.springo.docs;

import javax.servlet.http.Cookie;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

public abstract class ASnippet implements ISnippet {
    private String httpMethod;
    private MediaType mediaType;
    private String url;

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setMediaType(String mediaType) {
        // MediaType.valueOf parses the annotation string and throws on a malformed type, so a bad
        // mediaType fails during the scan.
        this.mediaType = MediaType.valueOf(mediaType);
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    @Override
    public void setURL(String url) {
        this.url = url;
    }

    @Override
    public String getURL() {
        return this.url;
    }

    @Override
    public HttpHeaders getHeaders() {
        return new HttpHeaders();
    }

    public String getContent() {
        return null;
    }

    @Override
    public Cookie[] getCookie() {
        return new Cookie[0];
    }
}
