/*
 * Implemented per message type; returning null makes the manager send an empty reply.
 */
package net.qp234.weixin.service;

import net.qp234.weixin.entities.ReqBaseMessage;
import net.qp234.weixin.entities.ResBaseMessage;

public interface MessageService {
  public ResBaseMessage processRequest(ReqBaseMessage reqMessage);
}
