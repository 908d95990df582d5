/*
 * Incoming image message: the shared request fields copied from a base, plus an image URL and a
 * media id. The test expects imageUrl to be filled from the PicUrl element.
 */
package net.qp234.weixin.entities;

public class ReqImageMessage extends ReqBaseMessage {
  private String imageUrl;
  private String mediaId;

  public ReqImageMessage(ReqBaseMessage reqBaseMessage) {
    super(reqBaseMessage);
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getMediaId() {
    return mediaId;
  }

  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }
}
