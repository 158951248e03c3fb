/*
 * Scans the application's auto-configuration packages after startup for public methods that carry
 * both @ApiOperation and @Snippet. For each one it creates the named snippet class, copies the
 * annotation's HTTP method, media type and URL onto it, and stores it in the static SNIPPET_MAP
 * under the operation's value. The @Autowired setter runs before the @PostConstruct hook, so
 * beanFactory is set when the scan starts.
 */
package cn.rennevik.springo.docs;

import io.swagger.annotations.ApiOperation;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurationPackages;
import org.springframework.stereotype.Component;

@Component
public class ScanSnippet {
    private static Logger logger = LoggerFactory.getLogger(ScanSnippet.class);

    private BeanFactory beanFactory;

    /**
     * basePackages is a comma-joined package list passed to ScanUtils.scanner. Its callback loads
     * each reported class by name.
     */
    private void doScan(String basePackages) throws Exception {
        ScanUtils.scanner(basePackages, classMetadata -> {
            Class beanClass = getClass().getClassLoader().loadClass(classMetadata.getClassName());
            // getMethods returns only public methods, including inherited ones, so non-public
            // annotated methods are never found.
            for (Method method : beanClass.getMethods()) {
                ApiOperation apiOperation = method.getAnnotation(ApiOperation.class);
                Snippet snippet = method.getAnnotation(Snippet.class);
                if (apiOperation != null && snippet != null) {
                    String apiName = apiOperation.value();
                    Class snippetClass = snippet.snippetClass();
                    // A snippetClass that does not implement ISnippet is skipped without any log
                    // entry.
                    if (ISnippet.class.isAssignableFrom(snippetClass)) {
                        try {
                            // newInstance needs an accessible no-argument constructor. If creation
                            // fails, the stack trace is printed and that method is skipped.
                            ISnippet _snippet = (ISnippet) snippetClass.newInstance();
                            _snippet.setHttpMethod(snippet.httpMethod());
                            _snippet.setMediaType(snippet.mediaType());
                            _snippet.setURL(snippet.url());
                            logger.info("扫描到了：apiName={},_snippet={}", apiName, _snippet);
                            // The key is the @ApiOperation value, so a second method with the same
                            // value replaces the earlier snippet.
                            SNIPPET_MAP.put(apiName, _snippet);
                        } catch (InstantiationException | IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

        });
    }

    @PostConstruct
    public void scanSnippetMethod() throws Exception {
        doScan(String.join(",", AutoConfigurationPackages.get(beanFactory)));
    }

    @Autowired
    public void setBeanFactory(BeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    public static final Map<String, ISnippet> SNIPPET_MAP = new HashMap<>();
}
