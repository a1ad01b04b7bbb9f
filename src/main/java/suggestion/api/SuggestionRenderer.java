/*
 * Contract for producing suggestion lists and their row views. getSuggestions selects Suggestible
 * entries for a token from a map of buckets. getView returns a row view for one suggestion, given
 * a possibly null convertView to reuse.
 */
package suggestion.api;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;

import java.util.List;
import java.util.Map;

public interface SuggestionRenderer {
    @NonNull
    List<Suggestible> getSuggestions(@NonNull Map<String, l2.b_2> buckets, @NonNull String token);

    @NonNull
    View getView(@NonNull Suggestible suggestion, @Nullable View convertView, ViewGroup parent, @NonNull Context ctx, @NonNull LayoutInflater inflater, @NonNull Resources resources);
}
