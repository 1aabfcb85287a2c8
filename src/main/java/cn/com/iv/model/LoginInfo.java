/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package cn.com.iv.model;

public class LoginInfo {
}
