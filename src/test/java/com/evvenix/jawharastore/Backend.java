/*
 * Answers every POST on a local MockWebServer by parsing its form body, recording the fields and
 * replying from the JSON loaded from stubs/store.json before the server starts. before() loads the
 * store, installs the dispatcher, starts the server and points ApiClient at it, and after() tears
 * down Glide and the server. Tests read forms and set failing while the server's threads answer
 * requests.
 */
package com.evvenix.jawharastore;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.rules.ExternalResource;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A rule: a MockWebServer that answers like stubs/global.php from stubs/store.json, with
 * ApiClient's base URL pointed at it. It keeps the form fields of every request, and answers the
 * page named by {@link #failing} with a body the app can't read.
 */
class Backend extends ExternalResource {

    private final MockWebServer server = new MockWebServer();
    /**
     * This list is thread-safe and failing is volatile because the dispatcher reads and writes
     * them off the test's thread.
     */
    final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    volatile String failing;
    private JsonObject store;

    @Override
    protected void before() throws IOException {
        try (FileReader reader = new FileReader("stubs/store.json")) {
            store = new Gson().fromJson(reader, JsonObject.class);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request.getBody().readUtf8());
            }
        });
        server.start();
        // ApiClient compares this URL with the one in its cached Retrofit and rebuilds when they
        // differ, so each rule's fresh port is picked up.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
    }

    @Override
    protected void after() {
        Glide.tearDown();
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    private MockResponse answer(String body) {
        Map<String, String> form = new HashMap<>();
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            form.put(decode(pair[0]), decode(pair[1]));
        }
        forms.add(form);
        String page = form.get("page");
        // A page equal to failing gets an empty JSON object instead of an array. With failing
        // null, equals is false and nothing fails.
        if (page.equals(failing)) {
            return new MockResponse().setBody("{}");
        }
        JsonArray answer = new JsonArray();
        if (page.equals("getAllSections")) {
            answer = store.getAsJsonArray("sections");
        }
        for (JsonElement product : store.getAsJsonArray("products")) {
            JsonObject p = product.getAsJsonObject();
            // && binds tighter than ||. The pager page takes every product, a section page takes
            // those whose sectionId string equals the form's, and a search takes those whose name
            // contains the value ignoring case, so "GAME" matches "Game Console" and "Gamepad".
            if (page.equals("getPagerMain")
                    || page.equals("getProductsBySectionId") && p.get("sectionId").getAsString().equals(form.get("sectionId"))
                    || page.equals("getProductsBySearch") && p.get("name").getAsString().toLowerCase().contains(form.get("value").toLowerCase())) {
                answer.add(p);
            }
        }
        return new MockResponse().setBody(answer.toString());
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
