/*
 * Mutable static holder for paging parameter names, with defaults page, rows and list.
 */
package cn.rennevik.springo.core.web;

/**
 * 分页参数名
 */
public class PageConfig {

    public static String page = "page";

    public static String rows = "rows";

    public static String list = "list";
}
