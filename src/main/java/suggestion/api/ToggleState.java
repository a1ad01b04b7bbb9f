/*
 * Readable and writable enabled flag.
 */
package suggestion.api;

public interface ToggleState {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
