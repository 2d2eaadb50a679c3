/*
 * Scrapes video entries from a listing feed and pushes them to the app's backend as Resource
 * records. getData fetches the listing JSON and, for each result, fills a Resource with title,
 * cover, duration and play count, tagged with the caller's key as type id; getItemData then loads
 * that video's detail page and pulls its play URL out of embedded state JSON, and insert posts the
 * finished Resource. Each listing item thus triggers two more asynchronous requests, so inserts
 * arrive in no fixed order, and a failure at a later step drops that item.
 */
package com.quaritix.goban.utils;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.quaritix.goban.dto.Resource;
import com.quaritix.goban.dto.VideoInfo;
import com.quaritix.goban.dto.VideoItemInfo;
import com.quaritix.goban.http.request.RequestHtml;
import com.quaritix.goban.http.request.RequsetSQL;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HaoKanUtil {
    private static final String TAG = "HaoKanUtil";
    public static List<Resource> list = new ArrayList<>();

    /**
     * key becomes the typeId of every Resource built from this listing; nothing is returned, and
     * results only reach the backend.
     */
    public static void getData(String url, final String key) {
        RequestHtml.getData(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", "" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!StringUtils.isEmpty(response)) {
                    try {
                        Gson gson = new Gson();
                        VideoInfo videoInfo = gson.fromJson(response, VideoInfo.class);
                        if (videoInfo == null) return;
                        VideoInfo.DataBean data = videoInfo.getData();
                        Log.e(TAG, "onResponse: >>>>>>>>>>>" + data.getCtime());
                        // The response must contain data with results; a missing data or content
                        // object throws inside the try, which stops processing the rest of the
                        // list.
                        for (VideoInfo.DataBean.ResultsBean dataBean : data.getResults()) {
                            VideoInfo.DataBean.ResultsBean.ContentBean contentBean = dataBean.getContent();

                            String vid = contentBean.getVid();
                            System.out.println("vid=" + vid);
                            String time = contentBean.getPublish_time();
                            System.out.println("time=" + time);
                            String title = contentBean.getTitle();
                            System.out.println("title" + title);
                            String cover = contentBean.getCover_src();
                            System.out.println("cover=" + cover);
                            String duration = contentBean.getDuration();
                            System.out.println("duration=" + duration);
                            String playcntText = contentBean.getPlaycntText();
                            System.out.println("playcntText=" + playcntText);

                            Resource resource = new Resource();
                            resource.setDuration(time);
                            resource.setTitle(title);
                            resource.setAvatar(cover);
                            resource.setDuration(duration);
                            resource.setShareNum(playcntText);
                            // The same play-count text fills both the share and the click count.
                            resource.setClickNum(playcntText);
                            // Every scraped record carries the fixed app id "gobang", type "2" and
                            // an enabled status.
                            resource.setAppId("gobang");
                            resource.setTypeId(key);
                            resource.setType("2");
                            resource.setStatus(true);


                            // The resource is not inserted here; it is handed on and inserted only
                            // once its detail page yields a play URL.
                            getItemData(vid, resource);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception: " + e);
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Completes one Resource: fetches the detail page for vid and, only when a play URL is found,
     * sets it as the resource and posts it; any parse failure is swallowed, leaving the item
     * uninserted.
     */
    public static void getItemData(String vid, final Resource resource) {
        RequestHtml.getData("https://haokan.baidu.com/v?vid=" + vid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("cy detail error", "" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!StringUtils.isEmpty(response)) {
                    Document document = Jsoup.parse(response);
                    // The detail page carries its state in the element with id _page_data; a page
                    // without it yields nothing.
                    Element urlData = document.getElementById("_page_data");
                    if (urlData == null) return;
                    String pageData = urlData.data();
                    if (!StringUtils.isEmpty(pageData)) {
                        try {
                            // Extract the JSON object assigned to the preloaded state variable
                            String start = "window.__PRELOADED_STATE__ ";
                            String end = "};";
                            int startIndex = pageData.indexOf(start);
                            int endIndex = pageData.indexOf(end);
                            // Skips the two characters after the marker (expected to be "= ") so
                            // the text starts at "{", and ends just after the "}" of the first
                            // "};" in the script. Example: window.__PRELOADED_STATE__ = {"a":1};
                            // yields {"a":1}.
                            String substring = pageData.substring(startIndex + start.length() + 2, endIndex + end.length() - 1);
                            Gson gson = new Gson();
                            VideoItemInfo videoItemInfo = gson.fromJson(substring, VideoItemInfo.class);
                            if (videoItemInfo != null) {
                                String playUrl = videoItemInfo.getCurVideoMeta().getPlayurl();
                                // Query parameters after ?auth_key= or ?playlist= are cut off,
                                // e.g. .../v.mp4?auth_key=x becomes .../v.mp4.
                                if (playUrl.indexOf("?auth_key=") != -1) {
                                    playUrl = playUrl.substring(0, playUrl.indexOf("?auth_key="));
                                }
                                if (playUrl.indexOf("?playlist=") != -1) {
                                    playUrl = playUrl.substring(0, playUrl.indexOf("?playlist="));
                                }
                                System.out.println("playUrl=" + playUrl);
                                resource.setResource(playUrl);
                                insert(resource);

                                System.out.println(resource);
                            }
                            Log.e(TAG, "onResponse: " + String.valueOf(resource));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the resource to the backend; the reply is only printed and a failure only logged, with
     * no retry.
     */
    public static void insert(Resource resource) {
        RequsetSQL.addData(resource, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: 插入失败");
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println(response);
            }
        });

    }
}
