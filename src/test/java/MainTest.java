/*
 * Tests the HTTP server that Main.main starts on local port 3000, which serves the viewer
 * directory. start boots the server once and polls until it answers, and get builds the requests
 * each test reads.
 */
import static org.junit.Assert.assertEquals;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {
    static final Path INDEX = Path.of("viewer/index.html");

    @BeforeClass
    public static void start() throws Exception {
        Main.main(new String[0]);
        // Retries up to 50 times, 100 ms apart (about 5 seconds), because the server may not
        // accept connections as soon as main returns.
        for (int i = 0; i < 50; i++) {
            try {
                get("/", 0).getResponseCode();
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }

    static HttpURLConnection get(String path, long since) throws Exception {
        var connection = (HttpURLConnection) new URL("http://localhost:3000" + path).openConnection();
        // A value of 0 sends no If-Modified-Since header, so the request is unconditional.
        connection.setIfModifiedSince(since);
        return connection;
    }

    @Test
    public void servesViewerFiles() throws Exception {
        var page = new String(get("/", 0).getInputStream().readAllBytes());
        assertEquals(Files.readString(INDEX), page);
        assertEquals(404, get("/missing.html", 0).getResponseCode());
    }

    @Test
    public void editsShowOnReload() throws Exception {
        long modified = get("/index.html", 0).getLastModified();
        assertEquals(304, get("/index.html", modified).getResponseCode());
        // Pushes the file one second past the served time, because HTTP dates only keep whole
        // seconds.
        Files.setLastModifiedTime(INDEX, FileTime.fromMillis(modified + 1000));
        assertEquals(200, get("/index.html", modified).getResponseCode());
    }
}
