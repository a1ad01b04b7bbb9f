/*
 * Static guard helpers that return normally, or return the checked value, when a condition holds,
 * and otherwise throw with a message. The argument and state checks prefix the given expression
 * text with "state should be: ". For example, checkArgument("x > 0", false) throws
 * IllegalArgumentException("state should be: x > 0"), and checkState throws IllegalStateException
 * instead.
 */
package precondition;

public final class Preconditions
{
  public static <T> T checkArgumentAndReturn(String expression, T value, boolean condition)
  {
    if (condition) {
      return value;
    }
    StringBuilder message = new StringBuilder();
    message.append("state should be: ");
    message.append(expression);
    throw new IllegalArgumentException(message.toString());
  }
  
  public static void checkState(String expression, boolean condition)
  {
    if (condition) {
      return;
    }
    StringBuilder message = new StringBuilder();
    message.append("state should be: ");
    message.append(expression);
    throw new IllegalStateException(message.toString());
  }
  
  @SuppressWarnings("unchecked")
  public static <T> T checkInstanceOf(Class<T> type, Object object, String errorMessage)
  {
    // A null object throws NullPointerException from getClass before the test. Subclasses pass, so
    // checkInstanceOf(Number.class, 5, msg) returns 5.
    if (type.isAssignableFrom(object.getClass())) {
      return (T) object;
    }
    throw new IllegalArgumentException(errorMessage);
  }
  
  private Preconditions() {}
  
  public static void checkArgument(String expression, boolean condition)
  {
    if (condition) {
      return;
    }
    StringBuilder message = new StringBuilder();
    message.append("state should be: ");
    message.append(expression);
    throw new IllegalArgumentException(message.toString());
  }
  
  /**
   * A null value fails with IllegalArgumentException rather than NullPointerException, with a
   * message like "user can not be null".
   */
  public static <T> T checkNotNull(String name, T value)
  {
    if (value != null) {
      return value;
    }
    StringBuilder message = new StringBuilder();
    message.append(name);
    message.append(" can not be null");
    throw new IllegalArgumentException(message.toString());
  }
}
