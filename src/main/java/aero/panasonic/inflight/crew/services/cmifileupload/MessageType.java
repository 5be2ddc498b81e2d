package aero.panasonic.inflight.crew.services.cmifileupload;

/**
 * Enumeration for the Message Type.
 */
enum MessageType {
  /**
   * Request Header
   */
  REQUEST_HEADER,
  /**
   * Upload Response
   */
  UPLOAD_RESPONSE_MESSAGE,
  /**
   * Packet Header
   */
  PACKET_HEADER,
  /**
   * End Of File
   */
  EOF_PACKET_HEADER,
  /**
   * Status Message
   */
  STATUS_MESSAGE;

  /**
   * Obtain MessageType for the id.
   *
   * @param id
   *          ordinal in enumeration
   * @return MessageType Message Type
   */
  public static MessageType getMessageTypeById(int id) {
    // The id is the ordinal. Out-of-range ids throw ArrayIndexOutOfBoundsException.
    return MessageType.values()[id];
  }

  /**
   * Getter method for id.
   *
   * @return id
   */
  public final int getMessageId() {
    // Reordering or inserting constants changes the id of every constant after that point.
    return this.ordinal();
  }
}
