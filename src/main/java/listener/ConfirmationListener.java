/*
 * Two-way callback for a confirm or cancel decision.
 */
package listener;

public interface ConfirmationListener
{
  void cancel();
  
  void confirm();
}
