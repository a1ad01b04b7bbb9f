/*
 * Mutable holder for one object, null by default; getAt ignores its index and always returns null.
 */
package holder;

public class ValueHolder
{
  private Object value;
  
  public Object getAt(int index)
  {
    return null;
  }
  
  public Object getValue()
  {
    return this.value;
  }
  
  public void setValue(Object value)
  {
    this.value = value;
  }
  
  public ValueHolder()
  {
    this(null);
  }
  
  public ValueHolder(Object value)
  {
    this.value = value;
  }
}
