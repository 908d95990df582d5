/*
 * Carries the fields every incoming message shares: addressee, sender, message type, creation time
 * and message id. Each Req*Message subclass is built from a filled base through the copy
 * constructor and then gets its own type-specific fields set.
 */
package net.qp234.weixin.entities;

public class ReqBaseMessage {
  private String toUserName;
  private String fromUserName;
  private String msgType;
  private long createTime;
  private long msgId;

  public ReqBaseMessage() {
  }

  /**
   * Copies all five shared fields from an already filled base so a subclass starts with them; a
   * null argument throws NullPointerException.
   */
  public ReqBaseMessage(ReqBaseMessage reqBaseMessage) {
    this.toUserName = reqBaseMessage.toUserName;
    this.fromUserName = reqBaseMessage.fromUserName;
    this.msgType = reqBaseMessage.msgType;
    this.createTime = reqBaseMessage.createTime;
    this.msgId = reqBaseMessage.msgId;
  }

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

  public String getMsgType() {
    return msgType;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public long getMsgId() {
    return msgId;
  }

  public void setMsgId(long msgId) {
    this.msgId = msgId;
  }
}
