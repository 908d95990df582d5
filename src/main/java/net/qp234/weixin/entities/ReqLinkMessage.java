/*
 * Incoming link message: the shared request fields copied from a filled base, plus a title,
 * description and URL. No defaults are set, so any field left unset stays null.
 */
package net.qp234.weixin.entities;

public class ReqLinkMessage extends ReqBaseMessage {
  private String title;
  private String description;
  private String url;

  public ReqLinkMessage(ReqBaseMessage reqBaseMessage) {
    super(reqBaseMessage);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
