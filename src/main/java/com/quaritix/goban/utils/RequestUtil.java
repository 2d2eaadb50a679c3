/*
 * Wraps the app's fire-and-forget server calls: switch and config values, resource lists,
 * feedback, usage events and device registration. Each method builds its request, hands it to a
 * request class with a StringCallback and returns at once. Outcomes show up only as logs, except
 * in setConfig, which writes the returned config into SPUtils for later reads. Device identity
 * comes from the manufacturer name and DeviceUuidFactory's UUID.
 */
package com.quaritix.goban.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quaritix.goban.R;
import com.quaritix.goban.dto.Collect;
import com.quaritix.goban.dto.ReqAddDevice;
import com.quaritix.goban.dto.ReqFeedBack;
import com.quaritix.goban.dto.ResultConfig;
import com.quaritix.goban.http.request.RequestGetAdList;
import com.quaritix.goban.http.request.RequestSwitch;
import com.quaritix.goban.http.request.RequsetCollect;
import com.quaritix.goban.http.request.RequsetDevice;
import com.quaritix.goban.http.request.RequsetFeedBack;
import com.quaritix.goban.system.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RequestUtil {

    private static final String TAG = "RequestUtil";

    /**
     * 获取引流或广告开关
     */
    public static void getSwitch(final String orderType, String from) {
        // The response is parsed and logged only; nothing is stored, so callers see no effect
        // beyond the log.
        RequestSwitch.getData(orderType, from, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: getSwitch" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Empty bodies are ignored, and a JSON syntax error ends the callback after a log.
                if (!StringUtils.isEmpty(response)) {
                    Log.e(TAG, "onResponse: getSwitch" + response);
                    Gson gson = new Gson();
                    ResultConfig config;
                    try {
                        config = gson.fromJson(response, ResultConfig.class);
                    } catch (JsonSyntaxException e) {
                        Log.e(TAG, "onResponse: getSwitch" + e);
                        return;
                    }
                    if (config != null && config.getData() != null) {
                        Log.e(TAG, "onResponse: " + config.getData().getData());
                        Log.e(TAG, "onResponse: " + SPUtils.getInstance().getString("app_channel_no"));

                    }
                }
            }
        });
    }

    /**
     * Only key, recrod_no and config are sent; order_type serves solely as the SPUtils key under
     * which the returned data is saved.
     */
    public static void setConfig(final String key, final String order_type, String recrod_no, String config) {
        RequestSwitch.getConfig(key, recrod_no, config, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: getSwitch" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!StringUtils.isEmpty(response)) {
                    Log.e(TAG, "onResponse: getSwitch" + response);
                    Gson gson = new Gson();
                    final ResultConfig config;
                    try {
                        config = gson.fromJson(response, ResultConfig.class);
                    } catch (JsonSyntaxException e) {
                        Log.e(TAG, "onResponse: getSwitch" + e);
                        return;
                    }
                    // Only code 2000 with a data object counts as success; any other code, an
                    // empty body or malformed JSON leaves previously saved values untouched.
                    if (config != null && config.getCode() == 2000) {
                        if (config.getData() != null) {
                            // The version is kept only for the key app.mapk.url, and is saved as
                            // curr_version next to the data.
                            if (!StringUtils.isEmpty(config.getData().getVersion()) && key.equals("app.mapk.url")) {
                                SPUtils.getInstance().put("curr_version", config.getData().getVersion());
                            }

                            // Example: order_type "x" and data "1" store "1" under "x", replacing
                            // any previous value.
                            SPUtils.getInstance().put(order_type, config.getData().getData());
                        }
                    }
                }
            }
        });
    }


    /**
     * Always asks for the "hot" list filtered by type and typeId, and only logs the response.
     */
    public static void getResource(final String appId, final String type, final String typeId) {
        RequestGetAdList.getData("hot", type, typeId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: getResource" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!StringUtils.isEmpty(response)) {
                    Log.e(TAG, "onResponse: " + response);
                }
            }
        });
    }

    /**
     * Posts user feedback; the server reply is logged and no result reaches the caller.
     */
    public static void saveSuggestion(ReqFeedBack back){
        RequsetFeedBack.addData(back, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG,"onError: "+e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG,"onResponse: "+response);
            }
        });
    }

    /**
     * Builds and posts the same Collect record as CollectUtil.collect: manufacturer, device UUID
     * and place.
     */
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

    /**
     * 设备上报给服务端
     */
    public static void addDevice(Context context) {
        // The try covers building the request, such as the channel and app-name lookups; network
        // failures arrive later through onError instead.
        try {
            ReqAddDevice device = new ReqAddDevice();

            String deviceName = Build.MANUFACTURER;//设备名称
            String deviceNumber = String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid());

            device.setChannel(UmUtils.getChannelName(context));
            device.setAppName(context.getResources().getString(R.string.app_name));
            device.setDevNumber(deviceNumber);
            device.setDeviceName(deviceName);

            Log.e("addDevice", "开始设备上报..." + new Gson().toJson(device));
            RequsetDevice.addData(device, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "error :" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e(TAG, "resp:" + response);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "设备上报异常err =" + e.getMessage());
        }
    }
}
