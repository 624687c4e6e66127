package com.hn.union.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's server, which is not part of this project: a small HTTP server on loopback
 * that answers each call plainly from what it was sent. The SDK finds it through the manifest
 * meta-data HN_SERVER_URL.
 * - POST /keyControl {"keys": [...], ...}: the values it holds for the asked keys.
 * - POST /userDataEvent, /eventReport: kept in {@link #received}; {"code": 0}.
 * - GET /customEvents: {"events": [...]}, each event it holds with its switch and its value.
 */
public class SdkServer {
    /** Values for key control, by key. */
    public final Map<String, Object> keyValues = new ConcurrentHashMap<>();
    /** Custom events: their values, by event id. */
    public final Map<String, String> events = new ConcurrentHashMap<>();
    /** Custom events: their switches, by event id; an event with none is off. */
    public final Map<String, Boolean> eventSwitches = new ConcurrentHashMap<>();
    /** Bodies received, as "path body". */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port (0) or the given one. */
    public static SdkServer start(int port) throws IOException {
        return new SdkServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        received.add(path + " " + body);
        String reply;
        int status = 200;
        try {
            switch (path) {
                case "/keyControl": {
                    JSONArray keys = new JSONObject(body).getJSONArray("keys");
                    JSONObject values = new JSONObject();
                    for (int i = 0; i < keys.length(); i++) {
                        Object value = keyValues.get(keys.getString(i));
                        if (value != null)
                            values.put(keys.getString(i), value);
                    }
                    reply = values.toString();
                    break;
                }
                case "/userDataEvent":
                case "/eventReport":
                    new JSONObject(body);
                    reply = "{\"code\":0}";
                    break;
                case "/customEvents": {
                    JSONArray list = new JSONArray();
                    for (Map.Entry<String, String> event : events.entrySet())
                        list.put(new JSONObject().put("eventId", event.getKey()).put("eventSwitch", eventSwitches.getOrDefault(event.getKey(), false)).put("eventValue", event.getValue()));
                    reply = new JSONObject().put("events", list).toString();
                    break;
                }
                default:
                    status = 404;
                    reply = "{\"code\":404}";
            }
        } catch (Exception e) {
            status = 400;
            reply = "{\"code\":400,\"msg\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
