/*
 * Stand-in for the app's backend (the real one can't be had): a small HTTP server that answers the
 * requests of HttpUtils from its data file (start-up data and info lists by tag) and from the
 * users registered with it, which it keeps in memory. It also serves the placeholder pictures
 * that the lists name: /img/RRGGBB.png is a picture of that one colour.
 * Alone: java -cp <classes and gson> backend.BackendServer [port] [data file]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class BackendServer {
    public static final int DEFAULT_PORT = 8090;
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    private final HttpServer server;
    private final JsonObject data;
    private final Gson gson = new Gson();
    /** Registered users by phone: userId, userName, pwd. */
    private final Map<String, Map<String, String>> usersByPhone = new HashMap<>();
    private final Map<String, Map<String, String>> usersById = new HashMap<>();
    private int lastUserId = 1000;

    private BackendServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer backend = new BackendServer(port, dataFile);
        backend.server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("backend on http://localhost:" + backend.getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", picture(path.substring(5, path.length() - 4)));
            return;
        }
        JsonElement answer;
        synchronized (this) {
            answer = answer(path, params, "http://" + exchange.getRequestHeaders().getFirst("Host"));
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String path, Map<String, String> params, String address) {
        switch (path) {
            case "/app/initialize":
                return data.get("initialize");
            case "/info/list":
                return infoList(params.get("tagId"), address);
            case "/user/register": {
                if (usersByPhone.containsKey(params.get("phone"))) {
                    return result(201, "该手机号已注册", null);
                }
                Map<String, String> user = new HashMap<>();
                user.put("userId", String.valueOf(++lastUserId));
                user.put("userName", params.get("userName"));
                user.put("pwd", params.get("pwd"));
                usersByPhone.put(params.get("phone"), user);
                usersById.put(user.get("userId"), user);
                return result(200, "注册成功", user);
            }
            case "/user/login": {
                Map<String, String> user = usersByPhone.get(params.get("phone"));
                if (user == null || !user.get("pwd").equals(params.get("pwd"))) {
                    return result(202, "手机号或密码错误", null);
                }
                return result(200, "登录成功", user);
            }
            case "/user/alterName": {
                Map<String, String> user = usersById.get(params.get("userId"));
                if (user == null) {
                    return result(203, "用户不存在", null);
                }
                user.put("userName", params.get("userName"));
                return result(200, "修改成功", user);
            }
            case "/user/alterPwd": {
                Map<String, String> user = usersById.get(params.get("userId"));
                if (user == null) {
                    return result(203, "用户不存在", null);
                }
                if (!user.get("pwd").equals(params.get("oldPwd"))) {
                    return result(204, "原密码错误", null);
                }
                user.put("pwd", params.get("newPwd"));
                return result(200, "修改成功", user);
            }
            default:
                return null;
        }
    }

    /** The items of the tag, each with the address of its picture on this server. */
    private JsonArray infoList(String tagId, String address) {
        JsonArray list = new JsonArray();
        JsonElement items = tagId == null ? null : data.getAsJsonObject("tags").get(tagId);
        if (items != null) {
            for (JsonElement element : items.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("title", item.get("title").getAsString());
                info.addProperty("desc", item.get("desc").getAsString());
                info.addProperty("icon", address + "/img/" + item.get("color").getAsString() + ".png");
                list.add(info);
            }
        }
        return list;
    }

    private JsonObject result(int code, String msg, Map<String, String> user) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (user != null) {
            JsonObject content = new JsonObject();
            content.addProperty("userId", user.get("userId"));
            content.addProperty("userName", user.get("userName"));
            result.add("content", content);
        }
        return result;
    }

    private static byte[] picture(String rgb) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int color = Integer.parseInt(rgb, 16);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
