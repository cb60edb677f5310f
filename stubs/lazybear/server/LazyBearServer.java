package lazybear.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: one HTTP server on 127.0.0.1 answering
 * every call of the app's APIService (see {@link Calls}), serving the uploaded pictures and the
 * seed's under /slakoth_img/ and the update under /download/. Its state starts from the seed file
 * and lives in memory. Start: {@code mvn -q compile exec:java
 * -Dexec.mainClass=lazybear.server.LazyBearServer [-Dexec.args="PORT [SEED]"]}; the port defaults
 * to 8082, where the app's server.properties points.
 */
public class LazyBearServer {

    public static final int DEFAULT_PORT = 8082;
    public static final String DEFAULT_SEED = "stubs/lazybear/server/seed.json";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Calls calls;
    private final Path uploads;
    private final Path seedFolder;

    public LazyBearServer(int port, Path seed, PrintStream console) throws IOException {
        uploads = Files.createTempDirectory("lazybear-uploads");
        seedFolder = seed.toAbsolutePath().getParent();
        String base = "http://127.0.0.1:" + port + "/";
        JsonObject state = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        calls = new Calls(state, uploads, base, console);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("slakoth_img/") || path.startsWith("download/")) {
                serveFile(exchange, path);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            List<Upload> files = new ArrayList<>();
            JsonElement json = null;
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), files);
            } else if (contentType != null && contentType.startsWith("application/json")) {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            JsonObject answer;
            synchronized (calls) {
                answer = calls.call(path, new Calls.Request(params, files, json));
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("download/")) {
            send(exchange, 200, "application/vnd.android.package-archive", calls.updatePackage());
            return;
        }
        String name = path.substring("slakoth_img/".length());
        Path file = uploads.resolve(name).normalize();
        if (!Files.isRegularFile(file)) {
            // the pictures the seed names lie beside it
            file = seedFolder.resolve(name).normalize();
        }
        if (!(file.startsWith(uploads) || file.startsWith(seedFolder)) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, file.toString().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** One uploaded part: the name of the file on the client and its bytes. */
    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private static void parseMultipart(byte[] body, String boundary, List<Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int filenameAt = headers.indexOf("filename=\"");
            if (filenameAt >= 0) {
                String filename = headers.substring(filenameAt + 10, headers.indexOf('"', filenameAt + 10));
                byte[] bytes = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, bytes, 0, bytes.length);
                files.add(new Upload(filename, bytes));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        LazyBearServer server = new LazyBearServer(port, seed, System.out);
        server.start();
        System.out.println("Server listening on http://127.0.0.1:" + port + "/");
    }
}
