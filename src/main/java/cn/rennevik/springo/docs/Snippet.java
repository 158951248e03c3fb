/*
 * Runtime method annotation that names an ISnippet class, with the HTTP method, URL and media type
 * ScanSnippet copies onto it. The defaults are GET, "/" and form-urlencoded.
 */
package cn.rennevik.springo.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.http.MediaType;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Snippet {
    String httpMethod() default "GET";

    String url() default "/";

    String mediaType() default MediaType.APPLICATION_FORM_URLENCODED_VALUE;

    Class snippetClass();
}
