/*
 * Incoming event notice: the shared request fields copied from a base message, plus an event name
 * and an event key, both plain strings.
 */
package net.qp234.weixin.entities;

public class ReqEventMessage extends ReqBaseMessage {
  private String event;
  private String eventKey;

  public ReqEventMessage(ReqBaseMessage reqBaseMessage) {
    super(reqBaseMessage);
  }

  public String getEvent() {
    return event;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public String getEventKey() {
    return eventKey;
  }

  public void setEventKey(String eventKey) {
    this.eventKey = eventKey;
  }
}
