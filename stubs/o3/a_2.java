// Stand-in for the indicator library's colour gradient (obfuscated name, not served): a(step) blends from the first
// colour (step 0) to the second (step = steps), channel by channel, ARGB.
package o3;

public class a_2 {
  private final int fromColor;
  private final int toColor;
  private final int steps;

  public a_2(int fromColor, int toColor, int steps) {
    this.fromColor = fromColor;
    this.toColor = toColor;
    this.steps = steps;
  }

  public int a(int step) {
    int color = 0;
    for (int shift = 0; shift < 32; shift += 8) {
      int from = (fromColor >>> shift) & 0xFF;
      int to = (toColor >>> shift) & 0xFF;
      color |= (from + (to - from) * step / steps) << shift;
    }
    return color;
  }
}
