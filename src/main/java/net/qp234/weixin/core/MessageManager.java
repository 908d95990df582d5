/*
 * Reads an incoming XML message from the servlet request into a map, builds a typed request object
 * for its MsgType, hands it to the service registered for that type, and writes the serialized
 * reply to the servlet response. The request and response must be set, through the constructor or
 * the setters, before excute runs. Services are registered one per type beforehand. When no
 * service is registered for a type, or the service returns null or an unsupported reply type, an
 * empty line is written.
 */
package net.qp234.weixin.core;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.qp234.weixin.entities.ReqBaseMessage;
import net.qp234.weixin.entities.ReqEventMessage;
import net.qp234.weixin.entities.ReqImageMessage;
import net.qp234.weixin.entities.ReqLinkMessage;
import net.qp234.weixin.entities.ReqLocationMessage;
import net.qp234.weixin.entities.ReqTextMessage;
import net.qp234.weixin.entities.ReqVideoMessage;
import net.qp234.weixin.entities.ReqVoiceMessage;
import net.qp234.weixin.entities.ResBaseMessage;
import net.qp234.weixin.entities.ResMusicMessage;
import net.qp234.weixin.entities.ResNewsMessage;
import net.qp234.weixin.entities.ResTextMessage;
import net.qp234.weixin.exception.UnknownMessageTypeException;
import net.qp234.weixin.service.MessageService;
import net.qp234.weixin.util.Object2XML;
import net.qp234.weixin.util.XML2Object;

public class MessageManager {
  /**
   * These values are compared exactly and case-sensitively against the MsgType element in excute.
   */
  public static final String MSG_TYPE_TEXT = "text";
  public static final String MSG_TYPE_IMAGE = "image";
  public static final String MSG_TYPE_LOCATION = "location";
  public static final String MSG_TYPE_LINK = "link";
  public static final String MSG_TYPE_VOICE = "voice";
  public static final String MSG_TYPE_EVENT = "event";
  public static final String MSG_TYPE_VIDEO = "video";
  
  /**
   * Read only by excute, which parses the first and writes to the second, so both must be set
   * before it is called.
   */
  private HttpServletRequest httpServletRequest;
  private HttpServletResponse httpServletResponse;
  /**
   * One slot per message type; a null slot means messages of that type get an empty reply.
   */
  private MessageService textMessageService;
  private MessageService imageMessageService;
  private MessageService linkMessageService;
  private MessageService locationMessageService;
  private MessageService voiceMessageService;
  private MessageService eventMessageService;
  private MessageService videoMessageService;
  
  /**
   * Leaves request and response null, so both setters must be called before excute, which calls
   * getWriter on the response.
   */
  public MessageManager() {
    
  }
  
  public MessageManager(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
    this.httpServletRequest = httpServletRequest;
    this.httpServletResponse = httpServletResponse;
  }
  
  /**
   * Each add method replaces any service already in that slot, so only the last one registered for
   * a type is used.
   */
  public void addTextMessageService(MessageService messageService) {
    this.textMessageService = messageService;
  }
  
  public void addImageMessageService(MessageService messageService) {
    this.imageMessageService = messageService;
  }
  
  public void addLinkMessageService(MessageService messageService) {
    this.linkMessageService = messageService;
  }
  
  public void addVoiceMessageService(MessageService messageService) {
    this.voiceMessageService = messageService;
  }
  
  public void addLocationMessageService(MessageService messageService) {
    this.locationMessageService = messageService;
  }

  public void addEventMessageService(MessageService messageService) {
    this.eventMessageService = messageService;
  }
  
  public void addVideoMessageService(MessageService messageService) {
    this.videoMessageService = messageService;
  }
  
  /**
   * Builds the shared header fields first, then the type-specific object, so each service receives
   * a subclass carrying both. Returns the same string it writes, which is empty when no reply was
   * produced.
   */
  public String excute() throws Exception {
    Map<String, String> message = XML2Object.parseXml(httpServletRequest);
    String msgType = message.get("MsgType");
    ResBaseMessage resBaseMessage = null;
    ReqBaseMessage reqBaseMessage = new ReqBaseMessage();
    String responseStr = "";

    reqBaseMessage.setToUserName(message.get("ToUserName"));
    // CreateTime is required: Long.parseLong throws NumberFormatException when the element is
    // absent or not numeric.
    reqBaseMessage.setCreateTime(Long.parseLong(message.get("CreateTime")));
    reqBaseMessage.setFromUserName(message.get("FromUserName"));
    // A missing MsgId becomes -1 rather than reaching parseLong as null and throwing.
    reqBaseMessage.setMsgId(Long.parseLong(message.get("MsgId") == null ? "-1" : message.get("MsgId")));
    reqBaseMessage.setMsgType(message.get("MsgType"));
    
    // A null msgType matches no branch, because equals is called on the constant, and ends in the
    // exception below.
    if(MSG_TYPE_TEXT.equals(msgType)) { /* 文本消息 */
      ReqTextMessage reqTextMessage = new ReqTextMessage(reqBaseMessage);
      reqTextMessage.setContent(message.get("Content"));
      // Without a registered service, resBaseMessage stays null and the serialization step below
      // produces nothing.
      if(textMessageService != null)
        resBaseMessage = textMessageService.processRequest(reqTextMessage);
    } else if(MSG_TYPE_IMAGE.equals(msgType)) { /* 图片消息 */
      ReqImageMessage reqImageMessage = new ReqImageMessage(reqBaseMessage);
      reqImageMessage.setImageUrl(message.get("PicUrl"));
      reqImageMessage.setMediaId(message.get("MediaId"));
      if(imageMessageService != null)
        resBaseMessage = imageMessageService.processRequest(reqImageMessage);
    } else if(MSG_TYPE_LOCATION.equals(msgType)) { /* 地理位置消息 */
      ReqLocationMessage reqLocationMessage = new ReqLocationMessage(reqBaseMessage);
      reqLocationMessage.setLocationX(message.get("Location_X"));
      reqLocationMessage.setLocationY(message.get("Location_Y"));
      reqLocationMessage.setScale(message.get("Scale"));
      reqLocationMessage.setLabel(message.get("Label"));
      if(locationMessageService != null)
        resBaseMessage = locationMessageService.processRequest(reqLocationMessage);
    } else if(MSG_TYPE_LINK.equals(msgType)) { /* 链接消息 */
      ReqLinkMessage reqLinkMessage = new ReqLinkMessage(reqBaseMessage);
      reqLinkMessage.setTitle(message.get("Title"));
      reqLinkMessage.setDescription(message.get("Description"));
      reqLinkMessage.setUrl(message.get("Url"));
      if(linkMessageService != null)
        resBaseMessage = linkMessageService.processRequest(reqLinkMessage);
    } else if(MSG_TYPE_EVENT.equals(msgType)) { /* 事件推送 */
      ReqEventMessage reqEventMessage = new ReqEventMessage(reqBaseMessage);
      reqEventMessage.setEvent(message.get("Event"));
      reqEventMessage.setEventKey(message.get("EventKey"));
      if(eventMessageService != null)
        resBaseMessage = eventMessageService.processRequest(reqEventMessage);
    } else if(MSG_TYPE_VOICE.equals(msgType)) { /* 语音消息 */
      ReqVoiceMessage reqVoiceMessage = new ReqVoiceMessage(reqBaseMessage);
      reqVoiceMessage.setMediaId(message.get("MediaId"));
      reqVoiceMessage.setFormat(message.get("Format"));
      if(voiceMessageService != null)
        resBaseMessage = voiceMessageService.processRequest(reqVoiceMessage);
    } else if(MSG_TYPE_VIDEO.equals(msgType)) { /* 视频消息 */
      ReqVideoMessage reqVideoMessage = new ReqVideoMessage(reqBaseMessage);
      reqVideoMessage.setMediaId(message.get("MediaId"));
      reqVideoMessage.setThumbMediaId(message.get("ThumbMediaId"));
      if(videoMessageService != null)
        resBaseMessage = videoMessageService.processRequest(reqVideoMessage);
    } else {
      // Thrown before anything is written, so the response body is left untouched.
      throw new UnknownMessageTypeException();
    }
    
    // Only text, news and music replies are serialized; null or any other subclass leaves
    // responseStr as "", e.g. an image service's return would yield an empty body.
    if(resBaseMessage instanceof ResTextMessage)
      responseStr = Object2XML.textMessageToXml((ResTextMessage)resBaseMessage);
    else if(resBaseMessage instanceof ResNewsMessage)
      responseStr = Object2XML.newsMessageToXml((ResNewsMessage)resBaseMessage);
    else if(resBaseMessage instanceof ResMusicMessage)
      responseStr = Object2XML.musicMessageToXml((ResMusicMessage)resBaseMessage);
    
    // println adds a line separator after the reply, and closing the writer ends the response
    // body.
    PrintWriter pw = httpServletResponse.getWriter();
    pw.println(responseStr);
    pw.close();
    return responseStr;
  }

  public HttpServletRequest getHttpServletRequest() {
    return httpServletRequest;
  }

  public void setHttpServletRequest(HttpServletRequest httpServletRequest) {
    this.httpServletRequest = httpServletRequest;
  }

  public HttpServletResponse getHttpServletResponse() {
    return httpServletResponse;
  }

  public void setHttpServletResponse(HttpServletResponse httpServletResponse) {
    this.httpServletResponse = httpServletResponse;
  }
  
}
