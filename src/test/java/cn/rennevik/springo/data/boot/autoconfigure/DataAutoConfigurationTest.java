/*
 * Integration tests for the data layer against an item table: paging through RowBounds, storing
 * Boolean and IEnum values, injecting a framework mapper statement that a property can turn off,
 * and version-checked updates. Each test starts with an empty item table.
 */
package cn.rennevik.springo.data.boot.autoconfigure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.rennevik.springo.core.base.api.IEnum;
import cn.rennevik.springo.docs.DocConfig;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.Version;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(classes = DocConfig.class)
@MapperScan(basePackageClasses = DataAutoConfigurationTest.class)
class DataAutoConfigurationTest {

    @Autowired
    private ItemMapper itemMapper;

    @Autowired
    private SqlSessionTemplate sqlSession;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeEach
    void clean() {
        // Rows left from earlier tests would shift the paged results and break the single-row
        // concat query.
        jdbcTemplate.update("delete from item");
    }

    @Test
    void rowBoundsArePagedInTheDatabase() {
        for (int i = 1; i <= 5; i++) {
            itemMapper.insert(item("item" + i));
        }
        // Turns on H2 per-statement statistics, so the SQL actually sent can be read back below.
        jdbcTemplate.execute("SET QUERY_STATISTICS TRUE");
        // Offset 2 and limit 2 over item1 to item5 in insert order should give item3 and item4;
        // the call goes through SqlSessionTemplate so the RowBounds reach the Executor.
        List<Item> items = sqlSession.selectList(ItemMapper.class.getName() + ".selectList", null, new RowBounds(2, 2));
        assertEquals(Arrays.asList("item3", "item4"), items.stream().map(Item::getName).collect(Collectors.toList()));
        List<String> sqls = jdbcTemplate.queryForList("SELECT SQL_STATEMENT FROM INFORMATION_SCHEMA.QUERY_STATISTICS", String.class);
        // The limit clause must reach the database, which shows the paging was not done in memory.
        assertTrue(sqls.stream().anyMatch(sql -> sql.endsWith("limit 2, 2")), sqls::toString);
    }

    @Test
    void booleanAndEnumAreStoredByValue() {
        Item item = item("a");
        item.setEnabled(false);
        item.setLevel(Level.HIGH);
        itemMapper.insert(item);
        // false is stored as 0 and HIGH as its value 2, which concat joins as 0,2.
        assertEquals("0,2", jdbcTemplate.queryForObject("select concat(enabled, ',', level) from item", String.class));
        Item read = itemMapper.selectById(item.getId());
        assertEquals(false, read.getEnabled());
        assertEquals(Level.HIGH, read.getLevel());

        // Text true also reads as true, and a NULL level reads as null without failing.
        jdbcTemplate.update("update item set enabled = 'true', level = null");
        read = itemMapper.selectById(item.getId());
        assertEquals(true, read.getEnabled());
        assertNull(read.getLevel());

        // Level has no constant with value 9, so reading the row must fail; a null enabled would
        // only read as null.
        jdbcTemplate.update("update item set enabled = null, level = 9");
        assertThrows(RuntimeException.class, () -> itemMapper.selectById(item.getId()));
    }

    @Test
    void frameworkMapperIsInjectedUnlessDisabled() {
        // By default the configuration must contain the statement framework.test.count.
        assertTrue(sqlSession.getConfiguration().hasStatement("framework.test.count"));
        // A second context on a random port with inject-nest-mapper=false must lack that
        // statement; try-with-resources closes the context.
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(DocConfig.class)
                .run("--server.port=0", "--springo.data.inject-nest-mapper=false")) {
            assertFalse(context.getBean(SqlSessionFactory.class).getConfiguration().hasStatement("framework.test.count"));
        }
    }

    @Test
    void versionGuardsUpdates() {
        Item item = item("v");
        item.setVersion(1);
        itemMapper.insert(item);
        // Both copies are read while the version is still 1.
        Item stale = itemMapper.selectById(item.getId());
        Item fresh = itemMapper.selectById(item.getId());
        // The first update matches version 1 and raises the version to 2.
        assertEquals(1, itemMapper.updateById(fresh));
        assertEquals(2, itemMapper.selectById(item.getId()).getVersion());
        // The stale copy still holds version 1, so its update matches no row and returns 0.
        assertEquals(0, itemMapper.updateById(stale));
    }

    private static Item item(String name) {
        Item item = new Item();
        item.setName(name);
        return item;
    }

    /**
     * MyBatis-Plus supplies the CRUD statements, including the selectList used by the paging test.
     */
    interface ItemMapper extends BaseMapper<Item> {
    }

    /**
     * Stored by value: LOW as 1 and HIGH as 2.
     */
    enum Level implements IEnum<Integer> {
        LOW(1), HIGH(2);

        private final Integer value;

        Level(Integer value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }

    @Data
    public static class Item {

        /**
         * The database assigns the id, and insert writes it back into the entity.
         */
        @TableId(type = IdType.AUTO)
        private Long id;

        private String name;

        private Boolean enabled;

        private Level level;

        /**
         * Optimistic-lock column that updateById checks and increments.
         */
        @Version
        private Integer version;
    }
}
