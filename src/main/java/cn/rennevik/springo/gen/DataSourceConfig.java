/*
 * Database connection settings (url, driver, user, password) with Lombok-generated accessors.
 */
package cn.rennevik.springo.gen;

import lombok.Data;

@Data
public class DataSourceConfig {

    String url;

    String driverName;

    String username;

    String password;
}
