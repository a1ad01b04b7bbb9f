/*
 * Builds a client-info-update request, fills its map with an identifier string and a space id, and
 * passes it to ao for sending as a Notification. Every step reads the shared
 * MiPushClient.sContext.
 */
package com.xiaomi.mipush.sdk;

import android.text.TextUtils;

import com.xiaomi.push.az;
import com.xiaomi.push.bo;
import com.xiaomi.push.ho;
import com.xiaomi.push.hy;
import com.xiaomi.push.in_2;

import java.util.HashMap;

final class MiPushClient$3
  implements Runnable
{
  @Override
  public void run()
  {
    // Nothing to report without a device identifier
    if ((com.xiaomi.push.m_2.d()) || ((com.xiaomi.push.j_2.f(MiPushClient.sContext) == null) && (!az.a(MiPushClient.sContext).a()))) {
      return;
    }
    in_2 request = new in_2();
    request.b(b_2.a_6(MiPushClient.sContext).a_7());
    request.c(hy.ClientInfoUpdate.a_6);
    request.a(com.xiaomi.push.service.aw.a());
    request.a(new HashMap());
    String imeiMd5 = "";
    String deviceId = com.xiaomi.push.j_2.f(MiPushClient.sContext);
    String hashedIds = imeiMd5;
    if (!TextUtils.isEmpty(deviceId)) {
      // The id from j_2.f goes through bo.a first; an empty id leaves hashedIds empty.
      hashedIds = "" + bo.a(deviceId);
    }
    deviceId = com.xiaomi.push.j_2.h(MiPushClient.sContext);
    // The second id is added only after a non-empty first, so "a" and "b" give "a,b", while an
    // empty first drops the second entirely.
    if ((!TextUtils.isEmpty(hashedIds)) && (!TextUtils.isEmpty(deviceId))) {
      imeiMd5 = hashedIds + "," + deviceId;
    } else {
      imeiMd5 = hashedIds;
    }
    // Nothing is put under imei_md5 when no id was found.
    if (!TextUtils.isEmpty(imeiMd5)) {
      request.a_7().put("imei_md5", imeiMd5);
    }
    az.a(MiPushClient.sContext).a(request.a_7());
    com.xiaomi.push.j_2.a(MiPushClient.sContext, request.a_11);
    int spaceId = com.xiaomi.push.j_2.a();
    // A negative space id counts as absent and is left out.
    if (spaceId >= 0) {
      request.a_7().put("space_id", Integer.toString(spaceId));
    }
    ao sender = ao.a(MiPushClient.sContext);
    sender.a(request, ho.Notification, false, null);
  }
}
