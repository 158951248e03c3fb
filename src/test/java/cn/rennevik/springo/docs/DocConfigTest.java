/*
 * Web test that calls the test endpoint, checks that the snippet registered under key get
 * describes that endpoint, and checks the parameter names in the Swagger 2 document.
 */
package cn.rennevik.springo.docs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.MediaType;

@SpringBootTest(classes = DocConfig.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DocConfigTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void snippetIsScannedAndApiIsDocumented() {
        assertEquals("success", restTemplate.getForObject("/test/get", String.class));

        ISnippet snippet = ScanSnippet.SNIPPET_MAP.get("get");
        assertTrue(snippet instanceof MonitorControllerSnippet.Get);
        assertEquals("/test/get", snippet.getURL());
        assertEquals("GET", snippet.getHttpMethod());
        // The snippet must declare a form-encoded media type.
        assertEquals(MediaType.APPLICATION_FORM_URLENCODED, snippet.getMediaType());

        List<String> names = new ArrayList<>();
        // In a JSON Pointer, ~1 stands for a slash, so this reads paths, then /test/get, then
        // get.parameters.
        restTemplate.getForObject("/v2/api-docs", JsonNode.class).at("/paths/~1test~1get/get/parameters")
                .forEach(parameter -> names.add(parameter.get("name").asText()));
        // Order matters: the names are compared in the order the document lists the parameters.
        assertEquals(Arrays.asList("Region", "Service", "Version", "name", "producttype", "tags"), names);
    }
}
