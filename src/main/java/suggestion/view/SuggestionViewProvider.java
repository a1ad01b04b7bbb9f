/*
 * Default SuggestionRenderer. getSuggestions scans every bucket and keeps all items from those
 * whose token string equals the query, ignoring case. getView reuses convertView when one is
 * given, or else inflates the platform one-line list item, and shows the suggestion as black text
 * on white.
 */
package suggestion.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import suggestion.api.SuggestionRenderer;

public class SuggestionViewProvider implements SuggestionRenderer {
    @NonNull
    @Override
    public List<Suggestible> getSuggestions(@NonNull Map<String, l2.b_2> buckets, @NonNull String token) {
        List<Suggestible> matches = new ArrayList<>();

        for (Map.Entry<String, l2.b_2> entry : buckets.entrySet()) {
            l2.b_2 bucket = entry.getValue();
            // The match ignores case, so the token "abc" matches a token string "ABC". Items are
            // added in map iteration order, and when no bucket matches the result is an empty
            // list.
            if (token.equalsIgnoreCase(bucket.a().getTokenString())) {
                for (Suggestible suggestion : bucket.b()) {
                    matches.add(suggestion);
                }
            }
        }

        return matches;
    }

    @NonNull
    @Override
    public View getView(@NonNull Suggestible suggestion, @Nullable View convertView, ViewGroup parent, @NonNull Context ctx, @NonNull LayoutInflater inflater, @NonNull Resources resources) {
        View view = convertView;
        // attachToRoot is false, so the view is returned without being added to parent here.
        if (view == null)
            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

        // A reused convertView that is not a TextView is returned unchanged, with no text or
        // colors set.
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setText(suggestion.r());
            tv.setTextColor(Color.BLACK);
            tv.setBackgroundColor(Color.WHITE);
        }

        return view;
    }
}
