/*
 * Web tests for the auto-configuration: an exception while handling a request must give a 500
 * response with an ApiResult JSON body, and the bound page-config property must override the
 * static paging names.
 */
package cn.rennevik.springo.web.boot.autoconfigure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.rennevik.springo.docs.DocConfig;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.RequestEntity;
import org.springframework.http.ResponseEntity;

@SpringBootTest(classes = DocConfig.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "springo.web.page-config.page=pageNo")
class WebAutoConfigurationTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @Test
    void exceptionAnswersApiResultJson() {
        // A body that is not JSON makes request parsing fail before the controller runs.
        ResponseEntity<JsonNode> response = restTemplate.exchange(RequestEntity.post(URI.create("/code/gen"))
                .contentType(MediaType.APPLICATION_JSON).body("not json"), JsonNode.class);
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, response.getStatusCode());
        assertEquals(500, response.getBody().get("code").asInt());
        // The message field carries the parse exception's own text.
        assertTrue(response.getBody().get("message").asText().startsWith("JSON parse error"));
    }

    @Test
    void pageConfigIsCopiedOverDefaults() {
        // The test property sets page to pageNo, while rows keeps its default.
        assertEquals("pageNo", cn.rennevik.springo.core.web.PageConfig.page);
        assertEquals("rows", cn.rennevik.springo.core.web.PageConfig.rows);
    }
}
