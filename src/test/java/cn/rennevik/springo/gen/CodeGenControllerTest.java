/*
 * End-to-end test of the code generator endpoint: it creates a table in an in-memory H2 database,
 * fetches the default configuration, points it at that database and posts it back, expecting a zip
 * of the generated sources.
 */
package cn.rennevik.springo.gen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import cn.rennevik.springo.docs.DocConfig;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.util.FileSystemUtils;

@SpringBootTest(classes = DocConfig.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CodeGenControllerTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @TempDir
    Path tempDir;

    @Test
    void postAnswersZipOfGeneratedSources() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after this connection closes,
        // so the generator still sees the table.
        String url = "jdbc:h2:mem:gen;DB_CLOSE_DELAY=-1";
        try (Connection connection = DriverManager.getConnection(url, "sa", "")) {
            connection.createStatement().execute("create table shop_order (id bigint primary key, title varchar(50))");
        }
        // The endpoint wraps its default configuration in the data field of an ApiResult.
        ObjectNode config = (ObjectNode) restTemplate.getForObject("/code/gen", ObjectNode.class).get("data");
        String outputDir = config.get("gc").get("outputDir").asText();
        config.putObject("dsc").put("url", url).put("driverName", "org.h2.Driver").put("username", "sa").put("password", "");
        // H2 turns unquoted names into upper case, so the table is included as SHOP_ORDER.
        config.putObject("sc").putArray("include").add("SHOP_ORDER");

        ((ObjectNode) config.get("gc")).put("outputDir", tempDir.resolve("code/main/java").toString());
        // The server must refuse this output directory with status 500 and leave no code folder
        // behind.
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, restTemplate.postForEntity("/code/gen", config, String.class).getStatusCode());
        assertFalse(Files.exists(tempDir.resolve("code")));

        // Builds the folder by replacing main/java in the default outputDir with the temp dir's
        // name, e.g. /x/main/java becomes /x/junit123, then generates into that folder's
        // main/java.
        Path folder = Paths.get(outputDir.replace("main/java", tempDir.getFileName().toString()));
        ((ObjectNode) config.get("gc")).put("outputDir", folder.resolve("main/java").toString());
        // The response body is the zip's bytes; the generated folder on the server side and its
        // sibling zip are removed after.
        byte[] zip = restTemplate.postForObject("/code/gen", config, byte[].class);
        FileSystemUtils.deleteRecursively(folder);
        // ZipUtil writes the archive next to the folder as folder.zip.
        Files.delete(Paths.get(folder + ".zip"));
        Set<String> entries = new TreeSet<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.add(entry.getName());
            }
        }
        // Entry names are relative to the folder, so each starts with main/java followed by the
        // generator's default package.
        String base = "main/java/com/baomidou/";
        assertEquals(new TreeSet<>(Arrays.asList(base + "entity/SHOP_ORDER.java", base + "mapper/SHOP_ORDERMapper.java",
                base + "mapper/xml/SHOP_ORDERMapper.xml", base + "service/ISHOP_ORDERService.java",
                base + "service/impl/SHOP_ORDERServiceImpl.java", base + "controller/SHOP_ORDERController.java")), entries);
    }
}
