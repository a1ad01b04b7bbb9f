package com.gardevex.baselib.http.callback;

/** The default {@link ResponseParser}. */
public class DefaultResponseParser extends ResponseParser {
}
