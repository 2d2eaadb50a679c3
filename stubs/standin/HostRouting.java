// Routing for tests and the start only: sends the requests the app (OkHttp, through OkHttpUtils) and
// the fetch tools (hutool's HttpUtil) make to the hosts this machine lacks - the news site, the video
// site, the cifnews search and the app's API address - to the stand-in server, keeping path and query.
// The app's URLs stay as they are.
package standin;

import cn.hutool.http.GlobalInterceptor;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HostRouting implements Interceptor {

    /** The hosts sent to the stand-in. */
    public static final Set<String> HOSTS = new HashSet<>(Arrays.asList(
            "m.thepaper.cn", "www.thepaper.cn", "haokan.baidu.com", "www.cifnews.com", "203.0.113.1"));

    private static volatile URL target;
    private static boolean hutoolSet;

    /**
     * Sends the hosts to the stand-in at standInBaseUrl (http://127.0.0.1:PORT): a new OkHttpUtils
     * client with this interceptor, and a hutool request interceptor (set once; a later install
     * only moves its target).
     */
    public static synchronized void install(String standInBaseUrl) {
        try {
            target = new URL(standInBaseUrl);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(standInBaseUrl, e);
        }
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(new HostRouting()).build());
        if (!hutoolSet) {
            GlobalInterceptor.INSTANCE.addRequestInterceptor(request -> request.setUrl(rewrite(request.getUrl())));
            hutoolSet = true;
        }
    }

    /** The stand-in's address for url when its host is one of HOSTS, else url itself. */
    public static String rewrite(String url) {
        try {
            URL u = new URL(url);
            if (target == null || !HOSTS.contains(u.getHost())) return url;
            return "http://" + target.getHost() + ":" + target.getPort() + u.getFile();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        URL to = target;
        if (to == null || !HOSTS.contains(url.host())) return chain.proceed(chain.request());
        HttpUrl routed = url.newBuilder().scheme("http").host(to.getHost()).port(to.getPort()).build();
        return chain.proceed(chain.request().newBuilder().url(routed).build());
    }
}
