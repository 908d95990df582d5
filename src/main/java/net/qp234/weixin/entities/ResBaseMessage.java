/*
 * Holds the fields every reply shares, which Object2XML.header writes first: addressee, sender and
 * creation time. The message type is not stored here; each converter passes its own fixed type
 * string.
 */
package net.qp234.weixin.entities;

public class ResBaseMessage {
  private String toUserName;
  private String fromUserName;
  private long createTime;

  public String getToUserName() {
    return toUserName;
  }

  public void setToUserName(String toUserName) {
    this.toUserName = toUserName;
  }

  public String getFromUserName() {
    return fromUserName;
  }

  public void setFromUserName(String fromUserName) {
    this.fromUserName = fromUserName;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }
}
