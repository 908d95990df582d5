/*
 * Incoming text message: the shared request fields copied from a base, plus the text content that
 * was sent.
 */
package net.qp234.weixin.entities;

public class ReqTextMessage extends ReqBaseMessage {
  private String content;

  public ReqTextMessage(ReqBaseMessage reqBaseMessage) {
    super(reqBaseMessage);
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
