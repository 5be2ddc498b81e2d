package aero.panasonic.companion.model.message;

import java.util.List;

/**
 * Provides access to messaging data.
 */
public interface MessageDao {
  /**
   * FakeMessageDao returns these newest first, by timecode.
   */
  List<Message> getMessages();
  void addMessage(Message message);
}
