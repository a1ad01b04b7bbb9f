// Stand-in for the Tencent location search SDK's SuggestionResultObject (not served): the places
// suggested for a typed keyword.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.List;

public class SuggestionResultObject extends BaseObject {
  public List<SuggestionData> data;

  public static class SuggestionData {
    public String title;
    public String address;
    public LatLng latLng;
  }
}
