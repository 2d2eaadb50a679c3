/*
 * Shows a scrolling news list scraped from HTML pages. initData fetches the first page and wires
 * up the RecyclerView. getData parses that page with Jsoup into MsgBean rows, and update fetches
 * and appends the next page when the user scrolls to the last row. The page index, last-time
 * marker and page value parsed from each response are stored in fields and fed into the next
 * page's query, so each update depends on the previous response. A placeholder row titled "ad" is
 * inserted after every fifth parsed item.
 */
package com.quaritix.goban.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.quaritix.goban.R;
import com.quaritix.goban.bean.MsgBean;
import com.quaritix.goban.http.request.RequestHtml;
import com.quaritix.goban.ui.activity.NewsDetailActivity;
import com.quaritix.goban.ui.adapter.FindItemDataAdapter;
import com.quaritix.goban.utils.EmptyUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FindItemFragment extends Fragment {
    private List<MsgBean> datas = new ArrayList<>();
    /**
     * Next page index as text. It starts at "1" and is overwritten by the pageindex attribute of
     * each parsed newspath element.
     */
    private String page = "1";
    /**
     * Address of the first page, read from the "path" argument. When it is empty, initData falls
     * back to a default address.
     */
    private String url;
    private FindItemDataAdapter itemDataAdapter;
    private RecyclerView findListView;
    /**
     * Channel key from the "suffix" argument. "all" selects index-style paging in update and shows
     * the loading dialog in getData; a "channel_" key supplies the node id that follows its last
     * underscore.
     */
    private String suffix;
    private PromptDialog promptDialog;
    /**
     * lastTime and pageValue are query values copied from the latest response's newspath
     * attributes. pageValue is read only for the "all" channel.
     */
    private String lastTime = "";
    private String pageValue = "";
    /**
     * True while a next-page request is out, so the scroll listener sends no second one.
     */
    private boolean updating = false;

    /**
     * Stores url and suffix under the "path" and "suffix" keys that onCreate reads back, so they
     * are restored with the fragment's arguments.
     */
    public static FindItemFragment getInstance(String url, String suffix) {
        FindItemFragment sf = new FindItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", url);
        bundle.putString("suffix", suffix);
        sf.setArguments(bundle);
        return sf;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("path");
            suffix = getArguments().getString("suffix");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_simple_card, null);
        findListView = view.findViewById(R.id.find_list_view);
        // The dialog must exist before initData runs, because getData and update call showLoading
        // and dismiss on it.
        promptDialog = new PromptDialog(getActivity());
        initData();
        return view;
    }

    private void initData() {
        if (StringUtils.isEmpty(url)) {
            getData("https://m.thepaper.cn/");
        } else {
            getData(url);
        }
        // A one-column grid, so rows stack like a plain vertical list.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        itemDataAdapter = new FindItemDataAdapter(getActivity(), datas);
        findListView.setLayoutManager(gridLayoutManager);
        findListView.setAdapter(itemDataAdapter);
        findListView.setFocusable(false);
        findListView.setNestedScrollingEnabled(false);

        // Opens the detail screen with the tapped row's title and url. Any exception, such as a
        // position outside datas, is printed and the click is dropped.
        itemDataAdapter.setOnItemClickListener(position -> {
            try {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("title", datas.get(position).getTitle());
                intent.putExtra("path", datas.get(position).getUrl());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        findListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires on every scroll state change. When the last row is visible and no update is
                // out, it sends the next one.
                int lastVisibleItemPosition =
                        gridLayoutManager.findLastVisibleItemPosition();
                // The end check counts ad placeholder rows too. For example, 10 items plus 2 ads
                // make 12 rows, so a last visible index of 11 gives 11 + 1 == 12 and triggers a
                // load.
                if (lastVisibleItemPosition + 1 == datas.size() && !updating) {
                    // Each channel key listed here pages through its own node, and "all" uses
                    // index paging. A suffix that matches no case loads no further pages.
                    switch (suffix) {
                        case "channel_25600":
                            update(suffix, "");
                            break;
                        case "channel_25951":
                            update(suffix, "");
                            break;
                        case "channel_26506":
                            update(suffix, "");
                            break;
                        case "channel_26490":
                            update(suffix, "");
                            break;
                        case "channel_27234":
                            update(suffix, "");
                            break;
                        case "all":
                            update(suffix, "index");
                            break;
                        case "channel_25599":
                            update(suffix, "");
                            break;
                        case "channel_90069":
                            update(suffix, "");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Loads the first page and replaces the list with its rows. Any exception thrown while
     * starting the request is only logged.
     */
    private void getData(String path) {

        try {
            if (suffix.equals("all")) {
                promptDialog.showLoading("");
            }
            RequestHtml.getData(path, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("error", e + "");
                    // dismiss is called even when no loading dialog was shown, which happens for
                    // suffixes other than "all".
                    promptDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    if (EmptyUtils.isNotEmpty(response)) {
                        List<MsgBean> msgBeans = new ArrayList<>();
                        Document document = Jsoup.parse(response);
                        Elements elements = document.getElementsByClass("list_panel");
                        // i counts items across all panels, so the ad interval runs over the whole
                        // page rather than restarting in each panel.
                        int i = 0;
                        for (Element panel : elements) {
                            Elements newsPaths = panel.getElementsByClass("newspath");
                            for (Element newsPath : newsPaths) {
                                // When a panel holds several newspath elements, the last one's
                                // attributes win and set up the next update.
                                lastTime = newsPath.attr("lasttime");
                                page = newsPath.attr("pageindex");
                                if (suffix.equals("all")) {
                                    pageValue = newsPath.attr("pagevalue");
                                }
                            }
                            Elements  itemLi = panel.getElementsByClass("list_item");
                            for (Element t : itemLi) {
                                MsgBean msgB = new MsgBean();
                                // A list item without a thumb link, image, title link, or a second
                                // span is skipped.
                                String url, coverImg, msg, newsType, time;
                                try {
                                    url = t.getElementsByClass("list_item_thumb").get(0).attr("href");
                                    coverImg = t.select("img").get(0).attr("src");
                                    msg = t.getElementsByClass("list_item_title").get(0).select("a").get(0).text();
                                    newsType = t.getElementsByClass("list_item_extra").get(0).select("a").get(0).text();
                                    time = t.getElementsByClass("list_item_extra").get(0).select("span").get(1).text();
                                } catch (IndexOutOfBoundsException ex) {
                                    continue;
                                }
                                msgB.setTitle(msg);
                                msgB.setImg(coverImg);
                                msgB.setTime(time);
                                msgB.setTxt(newsType);
                                // The scraped href is relative, so the site root is prepended to
                                // build the address the detail screen opens.
                                msgB.setUrl("https://www.thepaper.cn/" + url);
                                msgBeans.add(msgB);
                                i++;
                                // an ad placeholder follows every fifth item
                                if (i % 5 == 0) {
                                    MsgBean msgBean = new MsgBean();
                                    msgBean.setTitle("ad");
                                    msgBeans.add(msgBean);
                                }
                            }
                        }
                        // The adapter receives the new list and datas is pointed at the same rows,
                        // so click lookups and the end-of-list check use what is displayed.
                        itemDataAdapter.updateData(msgBeans);
                        datas = msgBeans;
                    }
                    promptDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("FindItemFragment", "getData: " + e);
        }
    }


    /**
     * path is the suffix key and type is either "index" or empty. updating is set before the
     * request and cleared in both callbacks, so exactly one page request is out at a time.
     */
    private void update(final String path, final String type) {
        Log.e("FindItemFragment", "update: >>>>>>>>>>>>" + page);
        promptDialog.showLoading("");
        updating = true;
        String targetPath="";
        if("index".equals(type)){
            targetPath="https://m.thepaper.cn/list_page.jsp?" + pageValue + "&nodeid=25949&isList=1&pageidx=" + page + "&lastTime=" + lastTime + "&mrd=0.03702201169542185&filterIds=14288046%2C14287415%2C13902026%2C14286919%2C14286955%2C14279010%2C14287620%2C14287531%2C14287657%2C14287340%2C ";
        }else {
            // Takes the text after the last underscore, e.g. "channel_25600" gives node id
            // "25600".
            String nodeId = path.substring(path.lastIndexOf("_") + 1);
            targetPath="https://m.thepaper.cn/list_page.jsp?nodeid="+nodeId+"&isList=1&pageidx=" + page + "&lastTime=" + lastTime + "&mrd=0.5394127760757512&filterIds=";
        }
        Log.e("lastTime>>>>", "update: "+lastTime);
        Log.e("path>>>>>>>>>>>>>>>>", "update: "+targetPath);

        RequestHtml.getData(targetPath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e + "");
                promptDialog.dismiss();
                updating = false;
            }

            @Override
            public void onResponse(String response, int id) {
                // updating is cleared first, so any response, even an empty one, lets the next
                // scroll to the end try again.
                updating = false;
                if (!StringUtils.isEmpty(response)) {
                    List<MsgBean> msgBeans = new ArrayList<>();
                    Document document = Jsoup.parse(response);
                    Elements newsPaths = document.getElementsByClass("newspath");
                    for (Element newsPath : newsPaths) {
                        String lasttime = newsPath.attr("lasttime");
                        Log.e("tlasttime>>>", "onResponse: "+lasttime);
                        lastTime = lasttime;
                        page = newsPath.attr("pageindex");
                        if (type.equals("index")) {
                            pageValue = newsPath.attr("pagevalue");
                        }
                    }
                    int i=0;
                    // Unlike getData, items are read from the whole document, and i restarts at
                    // zero for each page, so ad placement restarts on every loaded page.
                    Elements elements = document.getElementsByClass("list_item");
                    for (Element t : elements) {
                        MsgBean msgB = new MsgBean();
                        String url, coverImg, msg, newsType, time;
                        try {
                            url = t.getElementsByClass("list_item_thumb").get(0).attr("href");
                            coverImg = t.select("img").get(0).attr("src");
                            msg = t.getElementsByClass("list_item_title").get(0).select("a").get(0).text();
                            newsType = t.getElementsByClass("list_item_extra").get(0).select("a").get(0).text();
                            time = t.getElementsByClass("list_item_extra").get(0).select("span").get(1).text();
                        } catch (IndexOutOfBoundsException ex) {
                            // an item without one of these parts is left out
                            continue;
                        }
                        msgB.setImg(coverImg);
                        msgB.setTime(time);
                        msgB.setTitle(msg);
                        msgB.setTxt(newsType);
                        msgB.setUrl("https://www.thepaper.cn/" + url);
                        Log.e("MsgBean", "onResponse: "+msgB);
                        msgBeans.add(msgB);
                        i++;
                        // an ad placeholder follows every fifth item
                        if (i % 5 == 0) {
                            MsgBean msgBean = new MsgBean();
                            msgBean.setTitle("ad");
                            msgBeans.add(msgBean);
                        }
                    }
                    // The rows are appended both to the adapter and to datas, which keeps
                    // datas.size() equal to the row count used by the end-of-list check.
                    itemDataAdapter.addData(msgBeans);
                    datas.addAll(msgBeans);
                    // A page that yields no usable items shows a "no more data" message instead of
                    // just closing the dialog.
                    if (msgBeans.size() == 0) {
                        promptDialog.showSuccess("没有更多数据");
                    } else {
                        promptDialog.dismiss();
                    }
                } else {
                    promptDialog.dismiss();
                }
            }
        });
    }

}
