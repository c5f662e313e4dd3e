package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for cn.jpush.android.service.JCommonService (the JPush client, which is not served here and
 * needs native code): the service an app subclasses so the push connection can run in its process. With no
 * push service to connect to, it holds nothing.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
