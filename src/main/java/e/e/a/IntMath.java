/*
 * Integer helpers for division, remainder, wrap-around indexing and row-major offsets.
 */
package e.e.a;

public final class IntMath {
  public static int divide(int dividend, int divisor) {
    return dividend / divisor;
  }

  public static int remainder(int i, int j) {
    return i % j;
  }

  /**
   * Steps back one index with wrap-around: index 0 with count 5 gives 4.
   */
  public static int previousIndex(int index, int count) {
    return (index + count - 1) % count;
  }

  public static int multiplyAdd(int row, int column, int width) {
    return row * width + column;
  }
}
