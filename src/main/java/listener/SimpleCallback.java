/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package listener;

public interface SimpleCallback
{
  void callback();
}
