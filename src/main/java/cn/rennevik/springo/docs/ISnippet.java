/*
 * Describes a sample request: HTTP method, media type, URL, body content, query parameters,
 * headers and cookies, for callers to read when building example calls.
 */
package cn.rennevik.springo.docs;

import javax.servlet.http.Cookie;

import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.MultiValueMap;

public interface ISnippet {

    void setHttpMethod(String httpMethod);

    String getHttpMethod();

    void setMediaType(String type);

    MediaType getMediaType();

    void setURL(String url);

    String getURL();

    String getContent();

    MultiValueMap<String, String> getParams();

    HttpHeaders getHeaders();


    Cookie[] getCookie();
}
