/*
 * Callback receiving the chosen suggestion string together with its bucket.
 */
package suggestion.api;

import androidx.annotation.NonNull;

public interface SuggestionSelectListener {
    void onSuggestionSelected(@NonNull l2.b_2 bucket, @NonNull String suggestion);
}
