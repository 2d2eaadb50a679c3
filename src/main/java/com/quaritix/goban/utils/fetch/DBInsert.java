/*
 * Walks one author's video list page by page, loads each listed video's page to get its play
 * address, stores each kept video as a Resource through HaoKanUtil.insert, and returns matching
 * summary rows. HaoKanSql drives the paging, HaoKanVideo fetches and handles one list page, and
 * getDetail pulls the play address out of the page's embedded preloaded-state JSON. The paging
 * cursor lives in the static ctime and has_more fields, which HaoKanVideo overwrites from each
 * response and HaoKanSql reads before each request. They are never reset, so a later call in the
 * same JVM resumes from the stored cursor, or returns an empty list once has_more is no longer
 * "1".
 */
package com.quaritix.goban.utils.fetch;

import cn.hutool.core.text.UnicodeUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.StringUtils;
import com.quaritix.goban.dto.Resource;
import com.quaritix.goban.utils.HaoKanUtil;
import com.quaritix.goban.utils.fetch.excel.ShowVideoInfo;
import com.quaritix.goban.utils.fetch.haokan.HaoKanContent;
import com.quaritix.goban.utils.fetch.haokan.HaoKanCurVideoMeta;
import com.quaritix.goban.utils.fetch.haokan.HaoKanDeatial;
import com.quaritix.goban.utils.fetch.haokan.HaoKanJson;
import com.quaritix.goban.utils.fetch.haokan.HaoKanResutl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DBInsert {

    /**
     * Copied onto every stored Resource as its app id and type id.
     */
    public static String appId = "chess";
    public static String categoryId = "1447004520632930305";
    /**
     * 瀑布流  时间
     */
    public static String ctime = "";
    /**
     * Paging cursor: ctime (empty before the first request) is sent as the next request's ctime,
     * and only the value "1" here lets HaoKanSql send another request.
     */
    public static String has_more = "1";

    /**
     * Collects videos for one fixed author until at least 30 rows are gathered or the list runs
     * out, and prints how many came back.
     */
    public static void getVideo() {
        String authorId = "1591200538120350";  //作者id
        List<ShowVideoInfo> list = HaoKanSql(authorId, 30);
        System.out.println("获取数据条数===+" + (list != null ? list.size() : 0));
    }

    /**
     * Sends at most 20 requests of 20 items each, so no more than 400 rows. The size check runs
     * only after a whole page is added, so the result can pass nums: with nums = 30 and two pages
     * of 20 kept videos it returns 40.
     */
    public static List<ShowVideoInfo> HaoKanSql(String authorId, int nums) {
        //过滤参数    视频不为以下，则不进行记录
        Set<String> keyWords = new HashSet<>();
        List<ShowVideoInfo> showVideoInfos = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            if ("1".equals(has_more)) {
                // The author id is sent as the app_id parameter, and rn=20 sets the page size.
                String url = "https://haokan.baidu.com/web/author/listall?app_id=" + authorId + "&ctime=" + ctime + "&rn=" + 20 + "&_api=" + 1;

                // keyWords stays empty, so checkKeyWords keeps every title.
                List<ShowVideoInfo> excelList = HaoKanVideo(url, keyWords);
                if (excelList != null && excelList.size() > 0) {
                    showVideoInfos.addAll(excelList);
                }

                if (showVideoInfos.size() >= nums) {
                    break;
                }

            } else {
                break;
            }
        }
        return showVideoInfos;
    }


    /**
     * 瀑布流接口
     */
    private static List<ShowVideoInfo> HaoKanVideo(String url, Set<String> keyWords) {
        // Returns an empty list when the body is empty or errno is not "0", and the cursor is then
        // left unchanged.
        List<ShowVideoInfo> showVideoInfos = new ArrayList<>();
        String string = HttpUtil.get(url);
        if (!StringUtils.isEmpty(string)) {
            System.out.println(string);
            HaoKanJson haoKanJson = JSONUtil.toBean(string, HaoKanJson.class);
            if (!"0".equals(haoKanJson.getErrno())) {
                System.err.println("异常");
                return showVideoInfos;
            }
            // The cursor is updated before the items are read, so the next request moves on even
            // if this page yields no rows.
            ctime = haoKanJson.getData().getCtime();
            has_more = haoKanJson.getData().getHas_more();
            List<HaoKanResutl> results = haoKanJson.getData().getResults();
            for (HaoKanResutl haoKanResutl : results) {
                HaoKanContent content = haoKanResutl.getContent();
                String vid = content.getVid();
                String title = UnicodeUtil.toString(content.getTitle());
                String cover_src = content.getCover_src();
                String playcnt = content.getPlaycnt();
                System.out.println(title);
                //过滤视频
                if (checkKeyWords(title, keyWords)) {
                    Resource datum = new Resource();
                    datum.setDuration(content.getDuration());  //时间
                    datum.setTitle(title);
                    datum.setAvatar(cover_src);    //图片路径

                    String detailUrl = "https://haokan.baidu.com/v?vid=" + vid;
                    String detail = getDetail(detailUrl);     //视频路径
                    // a video whose page gives no address is left out
                    if (StringUtils.isEmpty(detail)) continue;
                    datum.setResource(detail);
                    datum.setShareNum(playcnt);
                    // The click count is random (0 to 7999 plus a suffix), while the response's
                    // play count goes into shareNum.
                    datum.setClickNum((int) (Math.random() * 8000) + "次观看");
                    datum.setAppId(appId);
                    datum.setTypeId(categoryId);  //分类
                    datum.setType("2");
                    datum.setStatus(true);
                    // Each video is stored as it is read, one insert per kept video.
                    HaoKanUtil.insert(datum);

                    ShowVideoInfo showVideoInfo = new ShowVideoInfo();
                    showVideoInfo.setTitle(title);
                    showVideoInfo.setCoverImage(cover_src);
                    showVideoInfo.setDuration(content.getDuration());
                    showVideoInfo.setLink(detail);
                    showVideoInfos.add(showVideoInfo);
                }
            }
            System.out.println("");
        }
        return showVideoInfos;
    }

    /**
     * 判断Title是否包含任一关键字，没有关键字时不过滤
     */
    public static boolean checkKeyWords(String title, Set<String> keyWords) {
        //不加过滤条件
        if (keyWords == null || keyWords.size() <= 0) {
            return true;
        }
        //加过滤条件
        for (String key : keyWords) {
            // Plain case-sensitive substring test, and the first matching keyword returns true.
            if (title.contains(key)) {
                return true;
            }
        }
        return false;
    }


    //获取视频的播放地址
    public static String getDetail(String address) {
        // Returns "" when the body is empty or any step throws, and HaoKanVideo then skips the
        // video.
        String videoUrl = "";
        try {
            Map<String, Object> header = new HashMap<>();
            header.put("user-agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36");
            header.put("cookie", "YOUR_COOKIE");
            String string = HttpUtil.get(address, header);
            System.out.println(string);
            if (!StringUtils.isEmpty(string)) {
                String target = "window.__PRELOADED_STATE__ ";
                // Starts two characters past the marker, skipping "= ", and ends at the first "};"
                // in the page, keeping the brace: "__PRELOADED_STATE__ = {"a":1};" gives {"a":1}.
                String substring = string.substring(string.indexOf(target) + target.length() + 2, string.indexOf("};") + 1);
                System.out.println(substring);
                HaoKanDeatial haoKanDeatial = JSONUtil.toBean(substring, HaoKanDeatial.class);
                System.out.println(haoKanDeatial);
                HaoKanCurVideoMeta curVideoMeta = haoKanDeatial.getCurVideoMeta();
                String playurl = curVideoMeta.getPlayurl();
                videoUrl = playurl;
                System.out.println(playurl);
                // Cuts the query string off at "?auth_key=" and then at "?playlist=":
                // ".../a.mp4?auth_key=x" becomes ".../a.mp4".
                if (playurl.indexOf("?auth_key=") != -1) {
                    playurl = playurl.substring(0, playurl.indexOf("?auth_key="));
                }
                if (playurl.indexOf("?playlist=") != -1) {
                    playurl = playurl.substring(0, playurl.indexOf("?playlist="));
                }
                videoUrl = playurl;
                System.out.println(playurl);
            }
        } catch (Exception e) {
            // The failure is only printed, and the return value stays "" unless the play URL was
            // already read.
            e.printStackTrace();
        }
        return videoUrl;
    }

    /**
     * Empty entry point, so launching the class does nothing.
     */
    public static void main(String[] args) {
    }
}
