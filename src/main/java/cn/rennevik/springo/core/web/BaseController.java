/*
 * Empty abstract base type for controllers; it adds no behaviour.
 */
package cn.rennevik.springo.core.web;

public abstract class BaseController {

}
