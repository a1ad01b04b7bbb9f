// Stand-in for the Tencent location search SDK's BaseObject (not served): base of its answers.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
  public int status;
  public String message;
}
