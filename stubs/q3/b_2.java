// Stand-in for the GSY video player library (not served; it plays through a native media engine): the sample all-events callback (obfuscated name), each event a no-op unless
// overridden; C0 = the video at url is prepared.
package q3;

public class b_2 {
  public void C0(String url, Object... objects) {}
}
