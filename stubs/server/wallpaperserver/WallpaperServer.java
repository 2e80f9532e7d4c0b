/*
 * Stand-in for the wallpaper server, which is not part of this project: a small HTTP server that
 * answers the catalogue request with the categories and wallpapers found in its data folder (a
 * folder a category; beside each PNG image a .properties file with its name, author, author's page
 * and licence), and serves each image at full size under /walls/ and scaled to 200 or 400 pixels
 * wide under /walls/200/ and /walls/400/.
 * Run: java stubs/server/wallpaperserver/WallpaperServer.java [data folder] [port], with Gson on
 * the class path; the tests and the start command start it in-process.
 */
package wallpaperserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

public class WallpaperServer {
    private final File data;
    private final HttpServer server;

    public WallpaperServer(File data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/catalogue", this::catalogue);
        server.createContext("/walls/", this::image);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new WallpaperServer(new File(args.length > 0 ? args[0] : "stubs/server/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8089);
    }

    public void stop() {
        server.stop(0);
    }

    private void catalogue(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> categories = new ArrayList<>();
        List<Map<String, Object>> wallpapers = new ArrayList<>();
        for (File folder : sorted(data.listFiles(File::isDirectory))) {
            categories.add(Map.of("i", categories.size() + 1, "c", folder.getName()));
            for (File image : sorted(folder.listFiles((dir, name) -> name.endsWith(".png")))) {
                Properties credits = new Properties();
                try (Reader reader = new FileReader(new File(folder, image.getName().replace(".png", ".properties")))) {
                    credits.load(reader);
                }
                Map<String, Object> wallpaper = new LinkedHashMap<>();
                wallpaper.put("i", wallpapers.size() + 1);
                wallpaper.put("l", credits.getProperty("license"));
                wallpaper.put("a", credits.getProperty("author"));
                wallpaper.put("au", credits.getProperty("authorUrl"));
                wallpaper.put("n", credits.getProperty("name"));
                wallpaper.put("u", image.getName());
                wallpaper.put("cl", folder.getName());
                wallpaper.put("d", 0);
                wallpapers.add(wallpaper);
            }
        }
        String reply = new Gson().toJson(Map.of("success", 1, "cl", categories, "il", wallpapers));
        send(exchange, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves /walls/NAME at full size and /walls/200/NAME or /walls/400/NAME scaled to that width. */
    private void image(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        File image = null;
        for (File folder : sorted(data.listFiles(File::isDirectory))) {
            File candidate = new File(folder, parts[parts.length - 1]);
            image = candidate.isFile() ? candidate : image;
        }
        if (image == null || parts.length > 4 || (parts.length == 4 && !parts[2].matches("200|400"))) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (parts.length == 4) {
            BufferedImage source = ImageIO.read(image);
            int width = Integer.parseInt(parts[2]);
            int height = source.getHeight() * width / source.getWidth();
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            scaled.createGraphics().drawImage(source, 0, 0, width, height, null);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(scaled, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
        }
    }

    private static File[] sorted(File[] files) {
        Arrays.sort(files);
        return files;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
