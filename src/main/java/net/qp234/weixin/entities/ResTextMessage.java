/*
 * Text reply: the shared reply fields plus the content written into a Content element.
 */
package net.qp234.weixin.entities;

public class ResTextMessage extends ResBaseMessage {
  private String content;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
