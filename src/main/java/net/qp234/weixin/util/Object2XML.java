/*
 * Turns reply objects into the XML strings sent back, using plain string concatenation and no XML
 * library. Each public converter starts with header, which opens the xml root and writes the
 * shared reply fields and a fixed message type. The converter then appends its own elements and
 * closes the root. No character escaping is done.
 */
package net.qp234.weixin.util;

import net.qp234.weixin.entities.Article;
import net.qp234.weixin.entities.ResBaseMessage;
import net.qp234.weixin.entities.ResMusicMessage;
import net.qp234.weixin.entities.ResNewsMessage;
import net.qp234.weixin.entities.ResTextMessage;

public class Object2XML {
  public static String textMessageToXml(ResTextMessage resTextMessage) {
    return header(resTextMessage, "text") + cdata("Content", resTextMessage.getContent()) + "</xml>";
  }

  public static String newsMessageToXml(ResNewsMessage resNewsMessage) {
    // ArticleCount comes from the list size, so it matches the number of items written below; two
    // articles give <ArticleCount>2</ArticleCount> and two item elements. A null list throws
    // NullPointerException here.
    String xml = header(resNewsMessage, "news") + "<ArticleCount>" + resNewsMessage.getArticles().size()
        + "</ArticleCount><Articles>";
    for(Article article : resNewsMessage.getArticles())
      xml += "<item>" + cdata("Title", article.getTitle()) + cdata("Description", article.getDescription())
          + cdata("PicUrl", article.getPicUrl()) + cdata("Url", article.getUrl()) + "</item>";
    return xml + "</Articles></xml>";
  }

  public static String musicMessageToXml(ResMusicMessage resMusicMessage) {
    return header(resMusicMessage, "music") + "<Music>" + cdata("Title", resMusicMessage.getTitle())
        + cdata("Description", resMusicMessage.getDescription()) + cdata("MusicUrl", resMusicMessage.getMusicUrl())
        + cdata("HQMusicUrl", resMusicMessage.getHqMusicUrl())
        + cdata("ThumbMediaId", resMusicMessage.getThumbMediaId()) + "</Music></xml>";
  }

  private static String header(ResBaseMessage resBaseMessage, String msgType) {
    // CreateTime is written as a bare number outside CDATA; every other text field goes through
    // cdata.
    return "<xml>" + cdata("ToUserName", resBaseMessage.getToUserName())
        + cdata("FromUserName", resBaseMessage.getFromUserName()) + "<CreateTime>"
        + resBaseMessage.getCreateTime() + "</CreateTime>" + cdata("MsgType", msgType);
  }

  private static String cdata(String name, String value) {
    // Wraps the value in CDATA without checking it, e.g. ("Title", "t") gives
    // <Title><![CDATA[t]]></Title>; a null value is written as the text null.
    return "<" + name + "><![CDATA[" + value + "]]></" + name + ">";
  }
}
