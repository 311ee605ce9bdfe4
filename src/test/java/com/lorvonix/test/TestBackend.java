package com.lorvonix.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvonix.stub.backend.BackendServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in on a fresh data folder, for one test: put(path, json) sets what a POST
 * path answers (files may change between requests); stop() in @After.
 */
public class TestBackend {

    public final BackendServer server;
    private final File dir;

    private TestBackend(File dir) throws IOException {
        this.dir = dir;
        this.server = BackendServer.start(dir);
    }

    public static TestBackend start() throws IOException {
        return new TestBackend(Files.createTempDirectory("backend").toFile());
    }

    /** Answers the path with this JSON text. */
    public TestBackend put(String path, String json) throws IOException {
        File file = new File(dir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Answers the path with a JSON file from the test resources. */
    public TestBackend putResource(String path, String resource) throws IOException {
        try (InputStream in = TestBackend.class.getClassLoader().getResourceAsStream(resource)) {
            return put(path, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public void stop() {
        server.stop();
    }

    /**
     * Runs the main looper until no new request has come for 300 ms, so that what several pages
     * asked at once has been answered before a test goes on.
     */
    public void settle() {
        int seen = -1;
        long quietSince = System.nanoTime();
        long deadline = quietSince + 10_000_000_000L;
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            int count = server.requests().size();
            if (count != seen) {
                seen = count;
                quietSince = System.nanoTime();
            } else if (System.nanoTime() - quietSince > 300_000_000L) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // A stray interrupt of the test thread must not cut the wait short.
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network callbacks arrive there); fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // A stray interrupt of the test thread must not cut the wait short.
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
