/*
 * Bindable paging parameter names with defaults page, rows and list.
 */
package cn.rennevik.springo.web.boot.autoconfigure;

import lombok.Data;

@Data
public class PageConfig {

    private String page = "page";

    private String rows = "rows";

    private String list = "list";
}
