// Stand-in for the mentions library's QueryToken (not served): the text typed after a mention trigger.
package com.linkedin.android.spyglass.tokenization;

public class QueryToken {
  private final String tokenString;

  public QueryToken(String tokenString) {
    this.tokenString = tokenString;
  }

  public String getTokenString() {
    return tokenString;
  }
}
