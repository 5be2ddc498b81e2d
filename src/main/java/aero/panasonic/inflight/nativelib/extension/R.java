package aero.panasonic.inflight.nativelib.extension;

public final class R {
  private R() {}
}
