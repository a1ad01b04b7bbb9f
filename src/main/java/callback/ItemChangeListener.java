/*
 * Callback reporting that the item at a position changed, with its type and text.
 */
package callback;

public interface ItemChangeListener {

    void onItemChanged(int position, int type, String text);
}
