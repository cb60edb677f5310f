package com.renvotor.lazybearmerchants;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import lazybear.server.LazyBearServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server stand-in from stubs/, started in-process on the port the app's settings name, from
 * the seed file (changed first where a test needs other data, in a folder of its own), with its
 * console kept so a test can read the SMS codes it sends.
 */
class AppServer {

    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final LazyBearServer server;

    AppServer(Consumer<JsonObject> seedChange) throws Exception {
        Path seed = Paths.get(LazyBearServer.DEFAULT_SEED);
        if (seedChange != null) {
            JsonObject state = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            seedChange.accept(state);
            // the changed seed, with the seed's pictures beside it
            Path folder = Files.createTempDirectory("seed");
            try (DirectoryStream<Path> pictures = Files.newDirectoryStream(seed.getParent(), "*.jpg")) {
                for (Path picture : pictures) {
                    Files.copy(picture, folder.resolve(picture.getFileName()));
                }
            }
            seed = folder.resolve("seed.json");
            Files.write(seed, state.toString().getBytes(StandardCharsets.UTF_8));
        }
        server = new LazyBearServer(LazyBearServer.DEFAULT_PORT, seed, new PrintStream(console, true, "UTF-8"));
        server.start();
    }

    private boolean running = true;

    void stop() {
        if (running) {
            server.stop();
            running = false;
        }
    }

    private final Map<String, AtomicInteger> failures = new ConcurrentHashMap<>();

    /** From now on the call answers with a server error and no body, until it is healed. */
    void breakCall(String call) throws Exception {
        AtomicInteger count = new AtomicInteger();
        failures.put(call, count);
        http().createContext("/" + call, exchange -> {
            count.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
    }

    /** From now on the call is answered only after the given time, as over a slow network. */
    void slowCall(String call, long millis) throws Exception {
        Method handle = LazyBearServer.class.getDeclaredMethod("handle", HttpExchange.class);
        handle.setAccessible(true);
        http().createContext("/" + call, exchange -> {
            try {
                Thread.sleep(millis);
                handle.invoke(server, exchange);
            } catch (Exception e) {
                throw new IOException(e);
            }
        });
    }

    void healCall(String call) throws Exception {
        http().removeContext("/" + call);
    }

    /** How often the broken call was asked. */
    int failures(String call) {
        return failures.get(call).get();
    }

    private HttpServer http() throws Exception {
        Field http = LazyBearServer.class.getDeclaredField("http");
        http.setAccessible(true);
        return (HttpServer) http.get(server);
    }

    /** The last code the server sent to this phone. */
    String smsCode(String phone) {
        Matcher matcher = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(new String(console.toByteArray(), StandardCharsets.UTF_8));
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }
}
