/*
 * Incoming voice message: the shared request fields copied from a base, plus a media id and a
 * format name, both kept as plain strings.
 */
package net.qp234.weixin.entities;

public class ReqVoiceMessage extends ReqBaseMessage {
  private String mediaId;
  private String format;

  public ReqVoiceMessage(ReqBaseMessage reqBaseMessage) {
    super(reqBaseMessage);
  }

  public String getMediaId() {
    return mediaId;
  }

  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }
}
