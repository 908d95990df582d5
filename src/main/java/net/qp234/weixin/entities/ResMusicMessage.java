/*
 * Music reply: a title, a description, normal and high-quality music URLs and a thumbnail media
 * id, which Object2XML.musicMessageToXml writes inside one Music element. Any field left unset
 * stays null and is written as the text null inside its CDATA.
 */
package net.qp234.weixin.entities;

public class ResMusicMessage extends ResBaseMessage {
  private String title;
  private String description;
  private String musicUrl;
  private String hqMusicUrl;
  private String thumbMediaId;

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

  public String getMusicUrl() {
    return musicUrl;
  }

  public void setMusicUrl(String musicUrl) {
    this.musicUrl = musicUrl;
  }

  public String getHqMusicUrl() {
    return hqMusicUrl;
  }

  public void setHqMusicUrl(String hqMusicUrl) {
    this.hqMusicUrl = hqMusicUrl;
  }

  public String getThumbMediaId() {
    return thumbMediaId;
  }

  public void setThumbMediaId(String thumbMediaId) {
    this.thumbMediaId = thumbMediaId;
  }
}
