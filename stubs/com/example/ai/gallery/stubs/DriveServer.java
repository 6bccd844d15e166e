// Stand-in for the Google Drive server, which can't be had here: a small HTTP server on 127.0.0.1 that takes the Drive v3 calls the app makes (files.create with a resumable media upload, fields=id), keeps each file with its name and type in a folder and answers with its id.
package com.example.ai.gallery.stubs;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * What it answers, as Drive v3 does:
 * <ul>
 * <li>POST /upload/drive/v3/files?uploadType=resumable[&amp;fields=..]: the file's metadata (JSON,
 * "name", optional "mimeType"; the media type also from X-Upload-Content-Type) opens an upload
 * session: 200 with its URL in Location.</li>
 * <li>PUT to that URL: the bytes, whole or in chunks (Content-Range "bytes a-b/total"); a partial
 * chunk gets 308 with Range, the last one stores the file under FOLDER/&lt;id&gt;/&lt;name&gt; and
 * gets 200 with the file's JSON ({"id": ..} alone when fields=id).</li>
 * </ul>
 * Every request must carry "Authorization: Bearer " + the accepted token (by default the one the
 * GoogleAccountCredential stand-in sends): without it the answer is 401 and nothing is stored.
 * Anything else gets 404. It listens on the loopback address only and connects nowhere.
 *
 * The Drive client's root URL is the setting "driveRootUrl" of the app's preferences "AiGallery"
 * (DriveActivity reads it; by default the library's own): {@link #pointAppAt(Context)} sets it to
 * this server.
 */
public final class DriveServer {
    /** The app's setting that DriveActivity takes the Drive root URL from. */
    public static final String PREFS = "AiGallery";
    public static final String ROOT_URL_KEY = "driveRootUrl";

    private static final String UPLOAD_PATH = "/upload/drive/v3/files";
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)");

    /** One file the server keeps. */
    public static final class StoredFile {
        public final String id;
        public final String name;
        public final String mimeType;
        public final File file;

        StoredFile(String id, String name, String mimeType, File file) {
            this.id = id;
            this.name = name;
            this.mimeType = mimeType;
            this.file = file;
        }
    }

    private static final class Session {
        final String name;
        final String mimeType;
        final String fields;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Session(String name, String mimeType, String fields) {
            this.name = name;
            this.mimeType = mimeType;
            this.fields = fields;
        }
    }

    private final HttpServer server;
    private final File folder;
    private final List<StoredFile> files = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private volatile String acceptedToken =
            com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.TOKEN;

    private DriveServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, error(500, String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
    }

    /** Starts a server on a free port of 127.0.0.1 that keeps the uploaded files in folder. */
    public static DriveServer start(File folder) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("can't create " + folder);
        }
        DriveServer driveServer = new DriveServer(folder);
        driveServer.server.start();
        return driveServer;
    }

    /** The root URL to give the Drive client, e.g. "http://127.0.0.1:41234/". */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's Drive setting (see the class comment) at this server. */
    public void pointAppAt(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(ROOT_URL_KEY, rootUrl()).commit();
    }

    /** The token a request must carry from now on; any other (or none) is refused with 401. */
    public void setAcceptedToken(String token) {
        this.acceptedToken = token;
    }

    /** The files stored so far, in upload order. */
    public List<StoredFile> files() {
        synchronized (files) {
            return new ArrayList<>(files);
        }
    }

    public File folder() {
        return folder;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.equals("Bearer " + acceptedToken)) {
            send(exchange, 401, error(401, "Request is missing required authentication credential."));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        if (!UPLOAD_PATH.equals(path) && !(UPLOAD_PATH + "/").equals(path)) {
            send(exchange, 404, error(404, "Not Found"));
            return;
        }
        if ("POST".equals(method) && "resumable".equals(query.get("uploadType"))) {
            startSession(exchange, body, query);
        } else if ("PUT".equals(method) && query.containsKey("upload_id")) {
            putBytes(exchange, body, query.get("upload_id"));
        } else {
            send(exchange, 400, error(400, "Only resumable uploads are taken here."));
        }
    }

    private void startSession(HttpExchange exchange, byte[] body, Map<String, String> query) throws IOException {
        String name = "Untitled";
        String mimeType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
        if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                JsonObject metadata = json.getAsJsonObject();
                if (metadata.has("name")) {
                    name = metadata.get("name").getAsString();
                }
                if (metadata.has("mimeType")) {
                    mimeType = metadata.get("mimeType").getAsString();
                }
            }
        }
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        String uploadId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(uploadId, new Session(name, mimeType, query.get("fields")));
        exchange.getResponseHeaders().set("Location",
                rootUrl() + UPLOAD_PATH.substring(1) + "?uploadType=resumable&upload_id=" + uploadId);
        send(exchange, 200, "");
    }

    private void putBytes(HttpExchange exchange, byte[] body, String uploadId) throws IOException {
        Session session = sessions.get(uploadId);
        if (session == null) {
            send(exchange, 404, error(404, "No such upload session."));
            return;
        }
        session.bytes.write(body);
        long received = session.bytes.size();
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        if (range != null) {
            Matcher m = CONTENT_RANGE.matcher(range.trim());
            if (m.matches() && !"*".equals(m.group(3)) && received < Long.parseLong(m.group(3))) {
                if (received > 0) {
                    exchange.getResponseHeaders().set("Range", "bytes=0-" + (received - 1));
                }
                send(exchange, 308, "");
                return;
            }
        }
        sessions.remove(uploadId);
        String id = UUID.randomUUID().toString().replace("-", "");
        File dir = new File(folder, id);
        File file = new File(dir, session.name.replace('/', '_').replace('\\', '_'));
        if (!dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            session.bytes.writeTo(out);
        }
        files.add(new StoredFile(id, session.name, session.mimeType, file));
        JsonObject answer = new JsonObject();
        if (!"id".equals(session.fields)) {
            answer.addProperty("kind", "drive#file");
        }
        answer.addProperty("id", id);
        if (!"id".equals(session.fields)) {
            answer.addProperty("name", session.name);
            answer.addProperty("mimeType", session.mimeType);
        }
        send(exchange, 200, answer.toString());
    }

    private static String error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject outer = new JsonObject();
        outer.add("error", inner);
        return outer.toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }
}
