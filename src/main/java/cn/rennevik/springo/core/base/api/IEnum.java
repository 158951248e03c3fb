/*
 * Contract for enums that expose a stored value of type T through getValue.
 */
package cn.rennevik.springo.core.base.api;

public interface IEnum<T> {

    T getValue();
}
