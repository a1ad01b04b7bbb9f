// Stand-in for the FFmpeg command runner of the ijk player (not served; no native FFmpeg here): no command can
// run, so every command ends at once with exit code 1 (callers then keep their input unchanged).
package tv.danmaku.ijk.media.player.ffmpeg;

public class FFmpegCmd {
  public static void exec(String[] cmds, OnCmdExecListener listener) {
    if (listener != null) listener.onExecuted(1);
  }

  public interface OnCmdExecListener {
    void onExecuted(int ret);
  }
}
