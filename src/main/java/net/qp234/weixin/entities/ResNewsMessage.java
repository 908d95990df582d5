/*
 * News reply: a list of articles, each written by Object2XML as one item. The list must be set
 * before conversion.
 */
package net.qp234.weixin.entities;

import java.util.List;

public class ResNewsMessage extends ResBaseMessage {
  private List<Article> articles;

  public List<Article> getArticles() {
    return articles;
  }

  public void setArticles(List<Article> articles) {
    this.articles = articles;
  }
}
