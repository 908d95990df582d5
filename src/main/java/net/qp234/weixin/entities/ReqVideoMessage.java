/*
 * Incoming video message: the shared request fields copied from a filled base, plus the media id
 * of the video and the media id of its thumbnail.
 */
package net.qp234.weixin.entities;

public class ReqVideoMessage extends ReqBaseMessage {
  private String mediaId;
  private String thumbMediaId;

  public ReqVideoMessage(ReqBaseMessage reqBaseMessage) {
    super(reqBaseMessage);
  }

  public String getMediaId() {
    return mediaId;
  }

  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }

  public String getThumbMediaId() {
    return thumbMediaId;
  }

  public void setThumbMediaId(String thumbMediaId) {
    this.thumbMediaId = thumbMediaId;
  }
}
