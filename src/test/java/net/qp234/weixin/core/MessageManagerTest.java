package net.qp234.weixin.core;

import static org.junit.Assert.*;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.servlet.*;
import javax.servlet.http.*;

import org.junit.Test;

import net.qp234.weixin.entities.*;
import net.qp234.weixin.exception.UnknownMessageTypeException;
import net.qp234.weixin.service.MessageService;

public class MessageManagerTest {
  private MessageManager messageManager = new MessageManager();
  private ReqBaseMessage received;
  private ResBaseMessage reply;
  private MessageService service = reqMessage -> {
    received = reqMessage;
    return reply;
  };
  private StringWriter written;

  @Test
  public void eachTypeReachesItsServiceWithItsFields() throws Exception {
    messageManager.addTextMessageService(service);
    messageManager.addImageMessageService(service);
    messageManager.addLocationMessageService(service);
    messageManager.addLinkMessageService(service);
    messageManager.addEventMessageService(service);
    messageManager.addVoiceMessageService(service);
    messageManager.addVideoMessageService(service);
    assertReceived("text", "<Content>你好</Content><MsgId>42</MsgId>", "a b text 7 42 你好", "ToUserName",
        "FromUserName", "MsgType", "CreateTime", "MsgId", "Content");
    assertReceived("image", "<PicUrl>p</PicUrl><MediaId>m</MediaId>", "p m", "ImageUrl", "MediaId");
    assertReceived("location", "<Location_X>x</Location_X><Location_Y>y</Location_Y><Scale>s</Scale><Label>l</Label>",
        "x y s l", "LocationX", "LocationY", "Scale", "Label");
    assertReceived("link", "<Title>t</Title><Description>d</Description><Url>u</Url>", "t d u", "Title",
        "Description", "Url");
    assertReceived("event", "<Event>e</Event><EventKey>k</EventKey>", "e k -1", "Event", "EventKey", "MsgId");
    assertReceived("voice", "<MediaId>m</MediaId><Format>f</Format>", "m f", "MediaId", "Format");
    assertReceived("video", "<MediaId>m</MediaId><ThumbMediaId>t</ThumbMediaId>", "m t", "MediaId", "ThumbMediaId");
  }

  @Test
  public void textNewsAndMusicRepliesAreWrittenAsXml() throws Exception {
    messageManager.addTextMessageService(service);
    ResTextMessage text = new ResTextMessage();
    text.setContent("你好");
    assertReply(text, "text]]></MsgType><Content><![CDATA[你好]]></Content>");
    ResNewsMessage news = new ResNewsMessage();
    news.setArticles(Arrays.asList(article("a"), article("b")));
    assertReply(news, "news]]></MsgType><ArticleCount>2</ArticleCount><Articles>" + item("a") + item("b") + "</Articles>");
    ResMusicMessage music = new ResMusicMessage();
    music.setTitle("t");
    music.setDescription("d");
    music.setMusicUrl("m");
    music.setHqMusicUrl("h");
    music.setThumbMediaId("i");
    assertReply(music, "music]]></MsgType><Music><Title><![CDATA[t]]></Title><Description><![CDATA[d]]></Description>"
        + "<MusicUrl><![CDATA[m]]></MusicUrl><HQMusicUrl><![CDATA[h]]></HQMusicUrl><ThumbMediaId><![CDATA[i]]>"
        + "</ThumbMediaId></Music>");
  }

  @Test
  public void typeWithNoServiceGetsEmptyReplyAndUnknownTypeThrows() throws Exception {
    assertEquals("", post("image", ""));
    try {
      post("shortvideo", "");
      fail();
    } catch(UnknownMessageTypeException e) {
      assertEquals("", written.toString());
    }
  }

  @Test(expected = NumberFormatException.class)
  public void missingCreateTimeThrows() throws Exception {
    excute("<xml><MsgType>text</MsgType></xml>");
  }

  private static Article article(String title) {
    Article article = new Article();
    article.setTitle(title);
    article.setDescription(title + "d");
    article.setPicUrl(title + "p");
    article.setUrl(title + "u");
    return article;
  }

  private static String item(String title) {
    return "<item><Title><![CDATA[" + title + "]]></Title><Description><![CDATA[" + title + "d]]></Description><PicUrl>"
        + "<![CDATA[" + title + "p]]></PicUrl><Url><![CDATA[" + title + "u]]></Url></item>";
  }

  /** Posts the message, then reads the named getters off what its service got. */
  private void assertReceived(String msgType, String fields, String values, String... getters) throws Exception {
    post(msgType, fields);
    String got = "";
    for(String getter : getters)
      got += " " + received.getClass().getMethod("get" + getter).invoke(received);
    assertEquals(" " + values, got);
  }

  private void assertReply(ResBaseMessage resBaseMessage, String body) throws Exception {
    resBaseMessage.setToUserName("b");
    resBaseMessage.setFromUserName("a");
    resBaseMessage.setCreateTime(8);
    reply = resBaseMessage;
    String xml = "<xml><ToUserName><![CDATA[b]]></ToUserName><FromUserName><![CDATA[a]]></FromUserName>"
        + "<CreateTime>8</CreateTime><MsgType><![CDATA[" + body + "</xml>";
    assertEquals(xml, post("text", ""));
    assertEquals(xml, written.toString().trim());
  }

  private String post(String msgType, String fields) throws Exception {
    return excute("<xml><ToUserName>a</ToUserName><FromUserName><![CDATA[b]]></FromUserName><CreateTime>7"
        + "</CreateTime><MsgType>" + msgType + "</MsgType>" + fields + "</xml>");
  }

  /** Runs excute as a servlet does: the body is the XML as UTF-8 bytes, and written gets the reply. */
  private String excute(String xml) throws Exception {
    ByteArrayInputStream body = new ByteArrayInputStream(xml.getBytes("UTF-8"));
    ServletInputStream in = new ServletInputStream() {
      public int read() {
        return body.read();
      }

      public boolean isFinished() {
        return body.available() == 0;
      }

      public boolean isReady() {
        return true;
      }

      public void setReadListener(ReadListener readListener) {
      }
    };
    written = new StringWriter();
    messageManager.setHttpServletRequest(proxy(HttpServletRequest.class, "getInputStream", in));
    messageManager.setHttpServletResponse(proxy(HttpServletResponse.class, "getWriter", new PrintWriter(written)));
    return messageManager.excute();
  }

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, String method, Object result) {
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (object, called, args) -> called.getName().equals(method) ? result : null);
  }
}
