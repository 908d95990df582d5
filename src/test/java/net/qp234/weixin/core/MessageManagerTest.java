/*
 * Tests MessageManager end to end through mock servlet objects. post builds an XML body with a
 * fixed recipient, sender and time 7, runs excute and returns the trimmed response text. One
 * MessageService lambda stores the request it gets in received and returns whatever reply holds,
 * so each test registers it, sets reply, then posts. The checks cover field mapping for seven
 * message types, XML output for text, news and music replies, and the empty reply or exception for
 * types without a service.
 */
package net.qp234.weixin.core;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import net.qp234.weixin.entities.*;
import net.qp234.weixin.exception.UnknownMessageTypeException;
import net.qp234.weixin.service.MessageService;

public class MessageManagerTest {
  private MessageManager messageManager = new MessageManager();
  private ReqBaseMessage received;
  private ResBaseMessage reply;
  /**
   * Shared by every registration; because it reads reply at call time, changing reply before a
   * post changes what MessageManager writes back.
   */
  private MessageService service = reqMessage -> {
    received = reqMessage;
    return reply;
  };

  @Test
  public void eachTypeReachesItsServiceWithItsFields() throws Exception {
    // post sends ToUserName a, FromUserName b in CDATA and CreateTime 7, so for Text the getters
    // must yield a b text 7 42 and the content, with the CDATA unwrapped.
    assertReceived("Text", "<Content>你好</Content><MsgId>42</MsgId>", "a b text 7 42 你好", "ToUserName",
        "FromUserName", "MsgType", "CreateTime", "MsgId", "Content");
    assertReceived("Image", "<PicUrl>p</PicUrl><MediaId>m</MediaId>", "p m", "ImageUrl", "MediaId");
    assertReceived("Location", "<Location_X>x</Location_X><Location_Y>y</Location_Y><Scale>s</Scale><Label>l</Label>",
        "x y s l", "LocationX", "LocationY", "Scale", "Label");
    assertReceived("Link", "<Title>t</Title><Description>d</Description><Url>u</Url>", "t d u", "Title",
        "Description", "Url");
    // No MsgId element is posted for Event, yet the expected MsgId is -1 rather than the long
    // default of 0.
    assertReceived("Event", "<Event>e</Event><EventKey>k</EventKey>", "e k -1", "Event", "EventKey", "MsgId");
    assertReceived("Voice", "<MediaId>m</MediaId><Format>f</Format>", "m f", "MediaId", "Format");
    assertReceived("Video", "<MediaId>m</MediaId><ThumbMediaId>t</ThumbMediaId>", "m t", "MediaId", "ThumbMediaId");
  }

  @Test
  public void textNewsAndMusicRepliesAreWrittenAsXml() throws Exception {
    // This service answers every post in this test, so the posted type stays text while the test
    // expects the reply's class to choose the XML form.
    messageManager.addTextMessageService(service);
    ResTextMessage text = new ResTextMessage();
    text.setToUserName("b");
    text.setFromUserName("a");
    text.setCreateTime(8);
    text.setContent("你好");
    reply = text;
    assertEquals("<xml><ToUserName><![CDATA[b]]></ToUserName><FromUserName><![CDATA[a]]></FromUserName><CreateTime>8"
        + "</CreateTime><MsgType><![CDATA[text]]></MsgType><Content><![CDATA[你好]]></Content></xml>", post("text", ""));
    Article article = new Article();
    article.setTitle("t");
    article.setDescription("d");
    article.setPicUrl("p");
    article.setUrl("u");
    String item = "<item><Title><![CDATA[t]]></Title><Description><![CDATA[d]]></Description><PicUrl><![CDATA[p]]>"
        + "</PicUrl><Url><![CDATA[u]]></Url></item>";
    ResNewsMessage news = new ResNewsMessage();
    news.setArticles(Arrays.asList(article, article));
    reply = news;
    // Only the tail is compared, because this reply's header fields were never set.
    assertTrue(post("text", "").endsWith("<MsgType><![CDATA[news]]></MsgType><ArticleCount>2</ArticleCount><Articles>"
        + item + item + "</Articles></xml>"));
    ResMusicMessage music = new ResMusicMessage();
    music.setMusicUrl("m");
    music.setHqMusicUrl("h");
    reply = music;
    assertTrue(post("text", "").contains("<MusicUrl><![CDATA[m]]></MusicUrl><HQMusicUrl><![CDATA[h]]></HQMusicUrl>"));
  }

  @Test
  public void typeWithNoServiceGetsEmptyReplyAndUnknownTypeThrows() throws Exception {
    // JUnit gives each test method a fresh instance, so no image service is registered here and
    // the expected reply is empty; shortvideo is expected to be rejected as an unknown type.
    assertEquals("", post("image", ""));
    try {
      post("shortvideo", "");
      fail();
    } catch(UnknownMessageTypeException expected) {
    }
  }

  private void assertReceived(String type, String fields, String values, String... getters) throws Exception {
    // Builds the registration method name by reflection, e.g. Image gives addImageMessageService;
    // a name with no such method throws NoSuchMethodException.
    MessageManager.class.getMethod("add" + type + "MessageService", MessageService.class).invoke(messageManager, service);
    post(type.toLowerCase(), fields);
    String got = "";
    for(String getter : getters)
      got += " " + received.getClass().getMethod("get" + getter).invoke(received);
    assertEquals(" " + values, got);
  }

  private String post(String msgType, String fields) throws Exception {
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setContent(("<xml><ToUserName>a</ToUserName><FromUserName><![CDATA[b]]></FromUserName><CreateTime>7"
        + "</CreateTime><MsgType>" + msgType + "</MsgType>" + fields + "</xml>").getBytes("UTF-8"));
    MockHttpServletResponse response = new MockHttpServletResponse();
    // UTF-8 is set so the Chinese content comes back intact from getContentAsString.
    response.setCharacterEncoding("UTF-8");
    messageManager.setHttpServletRequest(request);
    messageManager.setHttpServletResponse(response);
    messageManager.excute();
    return response.getContentAsString().trim();
  }
}
