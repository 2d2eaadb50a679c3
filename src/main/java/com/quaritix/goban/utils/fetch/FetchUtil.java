/*
 * Gathers video titles, cover images, durations and play links from two sources, either storing
 * them as Resources or writing them to Excel files. The author-list flow (HaoKanSql, HaoKanVideo,
 * getDetail) pages through a list with the static ctime/has_more cursor, fetches each video's
 * page, inserts a Resource and builds a summary row. getVideoById instead passes fixed video ids
 * to getDetailByAddress, which parses each page's preloaded-state JSON into a row, and writes the
 * rows to Excel. getData reads one page of search results with Gson and writes those rows to a
 * fixed Excel path. show only prints the first sheet of a local workbook.
 */
package com.quaritix.goban.utils.fetch;

import cn.hutool.core.text.UnicodeUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.quaritix.goban.dto.Resource;
import com.quaritix.goban.utils.HaoKanUtil;
import com.quaritix.goban.utils.fetch.excel.ShowVideoInfo;
import com.quaritix.goban.utils.fetch.excel.WriteExcel;
import com.quaritix.goban.utils.fetch.haokan.HaoKanContent;
import com.quaritix.goban.utils.fetch.haokan.HaoKanCurVideoMeta;
import com.quaritix.goban.utils.fetch.haokan.HaoKanDeatial;
import com.quaritix.goban.utils.fetch.haokan.HaoKanJson;
import com.quaritix.goban.utils.fetch.haokan.HaoKanResutl;
import com.quaritix.goban.utils.fetch.html.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * 好看视频采集视频标题、图片路径及视频路径
 * <p>
 * 作者视频列表（瀑布流）：
 * url: "https://haokan.baidu.com/web/author/listall?app_id=" + id + "&ctime=" + ctime + "&rn=" + 20 + "&_api=" + 1
 * <p>
 * 视频详情页中 “__PRELOADED_STATE__ ={XXXXXXXXXXXXXXXX}” 的内容里取标题、图片路径及实际的视频地址
 */

public class FetchUtil {
    /**
     * These defaults are stamped only onto rows built by getDetailByAddress, since HaoKanVideo and
     * getData set their own literal values.
     */
    private static String appId = "excel_sr";
    private static String categoryId = "836";
    public static String ctime = "";
    public static String has_more = "1";
    /**
     * The sort number for getDetailByAddress starts at 100 and goes up by one per parsed page. It
     * is never reset, so numbers keep rising across calls.
     */
    private static long sortValue = 100L;


    /**
     * Prints every cell of the first sheet row by row, and the finally block closes the workbook
     * even after a read error.
     */
    private static void show() {
        Workbook workbook = null;
        try {
            workbook = Workbook.getWorkbook(new File("C:\\Users\\demo\\Desktop\\code\\_专业学生信息采集表.xlsx"));
            Sheet sheet = workbook.getSheet(0);
            //循环输出全部
            for (int i = 0; i < sheet.getRows(); i++) {
                for (int j = 0; j < sheet.getColumns(); j++) {
                    // jxl's getCell takes the column first and then the row.
                    Cell cell = sheet.getCell(j, i);
                    System.out.print(cell.getContents() + " ");
                }
                System.out.println();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) workbook.close();
        }
    }


    /**
     * @param tableName 本地保存的文件名字
     */
    public static void getVideoById(String tableName) {
        // The ids are fixed here, and the method writes one row per id whose page produced a link.
        List<String> vids = new ArrayList<>();
        vids.add("9605275741816638838");
        List<ShowVideoInfo> showVideoInfos = new ArrayList<>();
        for (String info : vids) {
            ShowVideoInfo detail = getDetailByAddress("https://haokan.baidu.com/v?vid=" + info);
            // a page that could not be read gives no link, and no row
            if (!StringUtils.isEmpty(detail.getLink())) showVideoInfos.add(detail);
        }
        //获取到的是详情列表,将他放入excel表格中
        WriteExcel.writeExcel(showVideoInfos, tableName);
    }

    /**
     * Collects the fixed author's videos until at least 255 rows exist (about 13 full pages of 20)
     * or paging ends, and prints the count.
     */
    public static void getVideo(String tableName) {
        String authorId = "1647454745153800";  //作者id
        List<ShowVideoInfo> list = HaoKanSql(authorId, 255);
        System.out.println("获取数据条数===+" + (list != null ? list.size() : 0));
    }


    /**
     * 收集好看视频上面的视频id
     * 获取详情
     * 返回
     */
    public static List<ShowVideoInfo> HaoKanSql(String authorId, int number) {
        //过滤参数    视频不为以下，则不进行记录
        Set<String> keyWords = new HashSet<>();

        // Capped at 20 requests of 20 items, so at most 400 rows. The size check runs after each
        // whole page, so the result can go past number.
        List<ShowVideoInfo> showVideoInfos = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            if ("1".equals(has_more)) {
                // 好看视频
                String url = "https://haokan.baidu.com/web/author/listall?app_id=" + authorId + "&ctime=" + ctime + "&rn=" + 20 + "&_api=" + 1;
                // keyWords is empty here, so every listed video passes the title filter.
                List<ShowVideoInfo> excelList = HaoKanVideo(url, keyWords);
                if (excelList != null && excelList.size() > 0) {
                    showVideoInfos.addAll(excelList);
                }

                if (showVideoInfos.size() >= number) {
                    break;
                }

            } else {
                break;
            }
        }
        return showVideoInfos;
    }


    /**
     * 瀑布流接口  含义：选中需要的 拿到参数
     */
    private static List<ShowVideoInfo> HaoKanVideo(String url, Set<String> keyWords) {
        List<ShowVideoInfo> showVideoInfos = new ArrayList<>();
        Map<String, Object> header = new HashMap<>();
        // The header map is empty, so this request goes out without the browser user-agent and
        // cookie that the detail fetches send.
        String string = HttpUtil.get(url, header);
        if (!StringUtils.isEmpty(string)) {
            System.out.println(string);
            HaoKanJson haoKanJson = JSONUtil.toBean(string, HaoKanJson.class);
            if (!"0".equals(haoKanJson.getErrno())) {
                System.err.println("异常");
                return showVideoInfos;
            }
            // The cursor is stored before the items are read, so the next call asks for the
            // following page.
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
                    datum.setClickNum((int) (Math.random() * 8000) + "次观看");
                    // App and type ids are literals here, not the appId and categoryId fields.
                    datum.setAppId("army");
                    datum.setTypeId("chess_video");  //分类
                    datum.setType("2");
                    datum.setStatus(true);
                    // Stored one video at a time as it is read.
                    HaoKanUtil.insert(datum);

                    ShowVideoInfo showVideoInfo = new ShowVideoInfo();
                    showVideoInfo.setTitle(title);
                    showVideoInfo.setCoverImage(cover_src);
                    showVideoInfo.setDuration(content.getDuration());
                    // playcnt must be a plain decimal integer string here, otherwise Long.valueOf
                    // throws.
                    showVideoInfo.setUpVote(Long.valueOf(playcnt));
                    showVideoInfo.setVideoType(0);
                    showVideoInfo.setAdFlag(0);
                    showVideoInfo.setLink(detail);
                    showVideoInfos.add(showVideoInfo);
                }


            }
            System.out.println("");
        }
        return showVideoInfos;
    }


    //获取视频的播放地址
    public static String getDetail(String address) {
        // Returns the play URL with any "?auth_key=" or "?playlist=" tail removed, or "" when the
        // page is empty or parsing throws.
        String videoUrl = "";
        try {
            Map<String, Object> header = new HashMap<>();
            header.put("user-agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36");
            header.put("cookie", "YOUR_COOKIE");
            String string = HttpUtil.get(address, header);
            System.out.println(string);
            if (!StringUtils.isEmpty(string)) {
                String target = "window.__PRELOADED_STATE__ ";
                // Slice from two characters past the marker (skipping "= ") through the first "};"
                // in the page, keeping the closing brace, which gives the JSON object.
                String substring = string.substring(string.indexOf(target) + target.length() + 2, string.indexOf("};") + 1);
                System.out.println(substring);
                HaoKanDeatial haoKanDeatial = JSONUtil.toBean(substring, HaoKanDeatial.class);
                System.out.println(haoKanDeatial);
                HaoKanCurVideoMeta curVideoMeta = haoKanDeatial.getCurVideoMeta();
                String playurl = curVideoMeta.getPlayurl();
                videoUrl = playurl;
                System.out.println(playurl);
                // ".../a.mp4?auth_key=x" becomes ".../a.mp4", and a "?playlist=" tail is cut the
                // same way.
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
            e.printStackTrace();
        }
        return videoUrl;
    }

    /**
     * 判断Title是否包含任一关键字，没有关键字时不过滤
     */
    public static boolean checkKeyWords(String title, Set<String> keyWords) {
        //不加过滤条件
        if (keyWords == null || keyWords.size() <= 0) {
            // A null or empty keyword set turns filtering off.
            return true;
        }
        //加过滤条件
        for (String key : keyWords) {
            if (title.contains(key)) {
                return true;
            }
        }
        return false;
    }

    //根据视频地址，去获取视频信息
    public static ShowVideoInfo getDetailByAddress(String videoAddress) {
        // The row is returned even on failure, with unread fields left unset, so getVideoById
        // keeps only rows whose link is non-empty.
        ShowVideoInfo info = new ShowVideoInfo();
        try {
            Map<String, Object> header = new HashMap<>();
            header.put("user-agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36");
            header.put("cookie", "YOUR_COOKIE");
            String string = HttpUtil.get(videoAddress, header);
            System.out.println(string);
            if (!StringUtils.isEmpty(string)) {
                String target = "window.__PRELOADED_STATE__ ";
                String substring = string.substring(string.indexOf(target) + target.length() + 2, string.indexOf("};") + 1);
                System.out.println(substring);
                HaoKanDeatial haoKanDeatial = JSONUtil.toBean(substring, HaoKanDeatial.class);
                System.out.println(haoKanDeatial);
                HaoKanCurVideoMeta curVideoMeta = haoKanDeatial.getCurVideoMeta();
                info.setTitle(curVideoMeta.getTitle());
                info.setCoverImage(curVideoMeta.getPoster());
                info.setDuration(curVideoMeta.getTime_length());
                String playurl = curVideoMeta.getPlayurl();
                // Keeps everything up to and including ".mp4"; without ".mp4" the whole URL.
                info.setLink(playurl.indexOf(".mp4") == -1 ? playurl : playurl.substring(0, playurl.indexOf(".mp4") + 4));
                info.setStatus(0);
                info.setVideoType(0);
                info.setAppId(appId);
                info.setCategoryId(categoryId);
                // The sort number is taken before the counter moves, so the first call gets 100
                // and the next gets 101.
                info.setSort(sortValue);
                // The vote count is random, from 0 to 7999.
                info.setUpVote((long) (Math.random() * 8000));
                sortValue++;
                String strippedUrl = curVideoMeta.getPlayurl();
                System.out.println(strippedUrl);
                if (strippedUrl.indexOf("?auth_key=") != -1) {
                    strippedUrl = strippedUrl.substring(0, strippedUrl.indexOf("?auth_key="));
                }
                if (strippedUrl.indexOf("?playlist=") != -1) {
                    strippedUrl = strippedUrl.substring(0, strippedUrl.indexOf("?playlist="));
                }
                System.out.println(strippedUrl);
            }
        } catch (Exception e) {
            // The failure is printed, and whatever fields were already set stay on the returned
            // row.
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 采集视频搜索结果并生成excel表格
     */
    public static void getData() {
        // One fixed page of search results, with the keyword already URL-encoded in the query.
        String url = "https://www.cifnews.com/search/ajax/video/?page=2&tempIndex=2&keyword=%E6%B2%83%E5%B0%94%E7%8E%9B%E8%A7%86%E9%A2%91";
        String string = HttpUtil.get(url, new HashMap<>());
        System.out.println(string);

        Gson gson = new Gson();
        // Gson maps the JSON body onto VideoInfo, whose data list holds one bean per result.
        VideoInfo videoInfo = gson.fromJson(string, VideoInfo.class);
        List<VideoInfo.DataBean> data = videoInfo.getData();
        List<ShowVideoInfo> showVideoInfos = new ArrayList<>();
        // Sort numbers start at 1000 and go up by one per row in result order.
        long sort = 1000; //排序
        for (VideoInfo.DataBean bean : data) {
            ShowVideoInfo info = new ShowVideoInfo();
            // The search response wraps matched words in <em> tags, and those are removed from the
            // title and description.
            info.setTitle(bean.getTitle().replaceAll("<em>", "").replaceAll("</em>", ""));
            System.out.println("标题>>>>>>>>" + bean.getTitle().replaceAll("<em>", "").replaceAll("</em>", ""));


            info.setCoverImage(bean.getCoverImage());
            System.out.println("图片路径>>>>>>>>" + bean.getCoverImage());

            // The vote count is random, from 1000 to 7999.
            info.setUpVote((long) (Math.random() * 7000) + 1000);
            info.setStatus(0);
            info.setVideoType(0);
            info.setSort(sort);
            info.setAppId("walmart");

            info.setLink(bean.getUrl());
            System.out.println("视频路径>>>>>>>>" + bean.getUrl());

            // The result's creation time is kept in the keywords column.
            info.setKeywords(bean.getCreateTime());
            System.out.println("创建时间>>>>>>>>" + bean.getCreateTime());

            info.setDescription(bean.getDescription().replaceAll("<em>", "").replaceAll("</em>", ""));
            System.out.println("描述>>>>>>>>" + bean.getDescription());

            // Duration comes from the already formatted value in extra.
            info.setDuration(bean.getExtra().getDurationFormat());
            System.out.println("时长>>>>>>>>" + bean.getExtra().getDurationFormat());

            showVideoInfos.add(info);
            sort++;
        }


        // Rows are always written to this fixed path.
        String tableName = "D:/test/第二页.xls";
        //生成excel
        WriteExcel.writeExcel(showVideoInfos, tableName);
    }


    /**
     * Empty entry point, so launching the class does nothing.
     */
    public static void main(String[] args) {
    }


}
