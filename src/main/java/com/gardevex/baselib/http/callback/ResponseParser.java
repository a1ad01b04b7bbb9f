package com.gardevex.baselib.http.callback;

/**
 * The handler given to callbacks whose response body is parsed into their type; delivery is
 * the same as {@link CallbackHandler}'s.
 */
public class ResponseParser extends CallbackHandler {
}
