/*
 * Control surface for media playback: play, pause, stop, release, position, duration and volume.
 */
package listener;

public interface PlaybackListener
{
  void pause();
  
  void play();
  
  void release();
  
  void setDuration(long duration);
  
  void setPosition(long position);
  
  void setVolume(float volume);
  
  void stop();
}
