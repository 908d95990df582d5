/*
 * Incoming location message: the shared request fields copied from a base, plus coordinates, scale
 * and label. All four are kept as raw strings, so no number parsing happens here. The test expects
 * locationX and locationY to be filled from the Location_X and Location_Y elements.
 */
package net.qp234.weixin.entities;

public class ReqLocationMessage extends ReqBaseMessage {
  private String locationX;
  private String locationY;
  private String scale;
  private String label;

  public ReqLocationMessage(ReqBaseMessage reqBaseMessage) {
    super(reqBaseMessage);
  }

  public String getLocationX() {
    return locationX;
  }

  public void setLocationX(String locationX) {
    this.locationX = locationX;
  }

  public String getLocationY() {
    return locationY;
  }

  public void setLocationY(String locationY) {
    this.locationY = locationY;
  }

  public String getScale() {
    return scale;
  }

  public void setScale(String scale) {
    this.scale = scale;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
