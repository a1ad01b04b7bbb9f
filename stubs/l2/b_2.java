// Stand-in for the mentions library's suggestions result (obfuscated name, not served): a = the query token, b = its suggestions.
package l2;

import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import java.util.List;

public class b_2 {
  private final QueryToken queryToken;
  private final List<? extends Suggestible> suggestions;

  public b_2(QueryToken queryToken, List<? extends Suggestible> suggestions) {
    this.queryToken = queryToken;
    this.suggestions = suggestions;
  }

  public QueryToken a() {
    return queryToken;
  }

  public List<? extends Suggestible> b() {
    return suggestions;
  }
}
