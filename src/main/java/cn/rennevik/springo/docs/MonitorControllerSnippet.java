/*
 * Supplies fixed request data for a monitor API. A base class shares common query parameters and a
 * cookie, and Get adds parameters for one operation. ScanSnippet creates Get by reflection, so Get
 * must keep a public no-argument constructor.
 */
package cn.rennevik.springo.docs;

import java.util.Collections;

import javax.servlet.http.Cookie;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class MonitorControllerSnippet {
    abstract static class BaseMonitorControllerSnippet extends ASnippet {

        /**
         * Builds a new insertion-ordered map on each call, so subclasses can add to the result
         * without changing the parameters returned by other calls.
         */
        public MultiValueMap<String, String> getParams() {
            MultiValueMap<String, String> parameters = new LinkedMultiValueMap<>();
            parameters.put("Version", Collections.singletonList("2016-07-26"));
            parameters.put("Region", Collections.singletonList("cn-shanghai-3"));
            parameters.put("Service", Collections.singletonList("monitor"));
            return parameters;
        }

        @Override
        public Cookie[] getCookie() {
            Cookie cookie = new Cookie("username", "YOUR_SESSION_TOKEN");
            return new Cookie[]{cookie};
        }
    }

    public static class Get extends BaseMonitorControllerSnippet {
        @Override
        public MultiValueMap<String, String> getParams() {
            // The three base entries plus three added here give six parameters in insertion order.
            // Using put with an existing key replaces its value instead of adding one.
            MultiValueMap<String, String> parameters = super.getParams();
            parameters.put("name", Collections.singletonList("kaddefault"));
            parameters.put("instance", Collections.singletonList("0faae51b-e91f-4583-b83e-6b696d03d6b1"));
            parameters.put("producttype", Collections.singletonList("12"));
            return parameters;
        }
    }
}
