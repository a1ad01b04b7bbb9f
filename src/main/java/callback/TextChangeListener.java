/*
 * Callback reporting a text edit at a position, with the old and new text.
 */
package callback;

public interface TextChangeListener {

    void onTextChanged(int position, String oldText, String newText);
}
