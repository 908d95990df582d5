/*
 * Runs a Jetty server on port 8080 that echoes text messages. Each POST gets a fresh
 * MessageManager, a text service that swaps sender and recipient and copies the content, and one
 * excute call. Any exception from excute is wrapped in ServletException.
 */
package net.qp234.weixin.example;

import javax.servlet.ServletException;
import javax.servlet.http.*;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

import net.qp234.weixin.core.MessageManager;
import net.qp234.weixin.entities.*;

public class EchoServlet extends HttpServlet {
  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException {
    response.setCharacterEncoding("UTF-8");
    MessageManager messageManager = new MessageManager(request, response);
    messageManager.addTextMessageService(reqMessage -> {
      ResTextMessage resTextMessage = new ResTextMessage();
      resTextMessage.setToUserName(reqMessage.getFromUserName());
      resTextMessage.setFromUserName(reqMessage.getToUserName());
      // CreateTime is in seconds, so the milliseconds are divided by 1000.
      resTextMessage.setCreateTime(System.currentTimeMillis() / 1000);
      // The cast relies on the text service receiving only ReqTextMessage instances, as the test
      // expects.
      resTextMessage.setContent(((ReqTextMessage)reqMessage).getContent());
      return resTextMessage;
    });
    try {
      messageManager.excute();
    } catch(Exception e) {
      throw new ServletException(e);
    }
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(8080);
    new ServletContextHandler(server, "/").addServlet(EchoServlet.class, "/");
    server.start();
    // join blocks the main thread until the server stops.
    server.join();
  }
}
