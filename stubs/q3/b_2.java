// Stand-in for GSYVideoPlayer, which no registry serves and whose players need native code: a plain view, no playback.
package q3;

/** Obfuscated name of the player's no-op callback; C0 is the "playback finished" event, never raised here. */
public class b_2 {
    public void C0(String url, Object... objects) {
    }
}
