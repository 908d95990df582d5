/*
 * Signals a MsgType matching none of the seven handled types.
 */
package net.qp234.weixin.exception;

public class UnknownMessageTypeException extends BaseException {

  private static final long serialVersionUID = 1L;

}
