package aero.panasonic.inflight.services.extv;

import java.util.List;

/** Describes channel with list of programs. */
public class ChannelPrograms {

  /**
   * Both fields stay null until their setters run, and equals, hashCode and toString read them
   * without null checks.
   */
  private Channel channel;
  private List<Program> programs;

  /** Constructor. */
  ChannelPrograms() {
  }

  /** @return channel reference. */
  public Channel getChannel() {
    return this.channel;
  }

  /** @param channel Channel reference. */
  protected void setChannel(Channel channel) {
    this.channel = channel;
  }

  /** @return List of programs that are aired on specific channel. */
  public List<Program> getPrograms() {
    return this.programs;
  }

  /** @param programs List of programs that airing on specific channel. */
  protected void setPrograms(List<Program> programs) {
    this.programs = programs;
  }

  @Override
  public boolean equals(Object object) {

    if (!(object instanceof ChannelPrograms)) {
      return false;
    }

    if (object == this) {
      return true;
    }

    ChannelPrograms channelPrograms = (ChannelPrograms) object;
    // Programs match as lists, so the order of programs counts.
    return this.channel.equals(channelPrograms.channel)
        && this.programs.equals(channelPrograms.programs);
  }

  @Override
  public int hashCode() {
    // Gives 37 * channel hash + programs hash. A channel hash of 1 and a programs hash of 2 give
    // 39.
    int hashCode = 0;
    hashCode = hashCode + this.channel.hashCode();
    hashCode = 37 * hashCode + this.programs.hashCode();
    return hashCode;
  }

  @Override
  public String toString() {
    StringBuilder resultString = new StringBuilder();
    resultString.append("Channel: ").append(this.channel);
    resultString.append("Programs: ").append(this.programs);
    return resultString.toString();
  }
}
