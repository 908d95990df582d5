/*
 * A checked exception type that adds no fields or constructors of its own.
 */
package net.qp234.weixin.exception;

public class BaseException extends Exception {

  private static final long serialVersionUID = 1L;

}
