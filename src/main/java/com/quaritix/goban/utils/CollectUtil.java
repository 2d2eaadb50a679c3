/*
 * Reports a usage event to the server: builds a Collect record from the device manufacturer, this
 * install's device UUID and the caller's place label, then posts it asynchronously. The reply is
 * only logged, so the caller gets no result and a failed post is not retried.
 */
package com.quaritix.goban.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.quaritix.goban.dto.Collect;
import com.quaritix.goban.http.request.RequsetCollect;
import com.quaritix.goban.system.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CollectUtil {

    private static final String TAG = "CollectUtil";
    public static void collect(Context context, String place){
        Collect collect = new Collect();
        collect.setDevName(android.os.Build.MANUFACTURER);
        collect.setDevNumber(String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid()));
        collect.setPlace(place);
        RequsetCollect.addData(collect, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG,"onError: "+e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "success");
            }
        });
    }

}
