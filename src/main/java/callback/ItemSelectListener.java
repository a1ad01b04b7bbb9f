/*
 * Callback reporting an item selection by position, type and text.
 */
package callback;

public interface ItemSelectListener {

    void onItemSelected(int position, int type, String text);
}
