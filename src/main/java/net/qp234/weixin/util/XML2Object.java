/*
 * Reads the posted XML body into a flat map from the name of each direct child element of the root
 * to that element's text content.
 */
package net.qp234.weixin.util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XML2Object {
  public static Map<String, String> parseXml(HttpServletRequest httpServletRequest) throws Exception {
    Map<String, String> message = new HashMap<String, String>();
    NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(httpServletRequest.getInputStream()).getDocumentElement().getChildNodes();
    for(int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      // Only element children are kept, which skips the whitespace text between tags. A repeated
      // name keeps its last value, nested elements collapse into their joined text, and CDATA
      // content comes back unwrapped.
      if(node.getNodeType() == Node.ELEMENT_NODE)
        message.put(node.getNodeName(), node.getTextContent());
    }
    return message;
  }
}
