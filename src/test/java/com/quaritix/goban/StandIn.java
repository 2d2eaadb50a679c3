package com.quaritix.goban;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import standin.HostRouting;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: starts the stand-in server once, points the app's server setting and the scraped hosts at
 * it, and waits for answers that arrive on the main looper.
 */
public final class StandIn {
    private static StandInServer server;
    private static HttpServer answering;

    public static synchronized StandInServer server() {
        // The method is synchronized and null-checked, so all test classes share one server on one
        // port.
        if (server == null) {
            server = StandInServer.start();
            // This must be set before the App starts, since the app reads goban.api.base from it.
            System.setProperty("goban.api.base", server.baseUrl() + StandInServer.API);
            HostRouting.install(server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        // The limit uses wall-clock time because the looper's clock is simulated and cannot time
        // the wait.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idleFor advances the simulated clock so that posted answers run. The sleep below
            // gives OkHttp's threads real time for the network part.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points the app's server setting and the routed hosts back at the shared stand-in. */
    public static void restore() {
        System.setProperty("goban.api.base", server().baseUrl() + StandInServer.API);
        HostRouting.install(server().baseUrl());
    }

    /**
     * The address (http://127.0.0.1:PORT) of a server that answers every request with body; with a
     * null body, of one that has stopped, so that requests to it fail.
     */
    public static String answer(String body) {
        if (answering != null) {
            // Only one answering server exists at a time, so the previous one is stopped first.
            answering.stop(0);
        }
        try {
            answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        answering.createContext("/", ex -> {
            // The body is read only when a request arrives. With a null body the server is stopped
            // before any request, so this never runs with null.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For HttpServer, -1 means no body, while 0 would mean a chunked body of unknown
            // length.
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        answering.start();
        String base = "http://127.0.0.1:" + answering.getAddress().getPort();
        // The server was started so the port is real, and stopping it makes connections to that
        // address fail.
        if (body == null) {
            answering.stop(0);
            answering = null;
        }
        return base;
    }

    /** Records the address of every request the app sends from now on, until the routing is installed again. */
    public static List<HttpUrl> record() {
        List<HttpUrl> sent = new CopyOnWriteArrayList<>();
        // This replaces the shared OkHttp client. The recorder comes first, so it sees each URL
        // before HostRouting changes the host.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        }).addInterceptor(new HostRouting()).build());
        return sent;
    }

    /** Waits until no request is out, then runs what their answers left on the main looper. */
    public static void settle() {
        // runningCallsCount counts calls still on the network. Their callbacks then wait on the
        // main looper, and idle() runs them.
        await(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
