/*
 * Callback receiving a key code together with its associated text.
 */
package callback;

public interface KeyEventListener {

    void onKeyEvent(int keyCode, String text);
}
