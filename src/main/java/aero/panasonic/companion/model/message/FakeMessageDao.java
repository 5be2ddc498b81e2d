/*
 * Keeps messages in an in-memory list and returns them ordered by time code. getMessages sorts the
 * list again on every call, so the order it returns holds no matter when or in what order
 * addMessage put messages in.
 */
package aero.panasonic.companion.model.message;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FakeMessageDao implements MessageDao {

  private List<Message> messages = new ArrayList<>();

  public FakeMessageDao(Context context) {
  }

  @Override
  public List<Message> getMessages() {
    sort();

    return messages;
  }

  @Override
  public void addMessage(final Message message) {
    sort();
    messages.add(message);
  }

  private void sort() {
    // Sort messages by time code in descending order (newest first, oldest last)
    Collections.sort(messages, new Comparator<Message>() {
      @Override
      public int compare(final Message o1, final Message o2) {
        // Comparing o2 against o1 reverses the natural order: with time codes 5 and 9, the message
        // at 9 ends up first.
        return Long.valueOf(o2.getTimecode()).compareTo(o1.getTimecode());
      }
    });
  }
}
