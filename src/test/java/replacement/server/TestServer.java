package replacement.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.fc.android.sdk.core.config.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * One replacement server for all tests of a run: the app's API clients keep the base URL they first read, so every
 * test class uses the same server; get() points Config at it (before the app's classes read it).
 */
public final class TestServer {
    private static ReplacementServer server;

    public static synchronized ReplacementServer get() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
        }
        Config.getInstance().saveConfig("{\"base_url\":\"" + server.baseUrl() + "\"}");
        return server;
    }

    /** Runs the main looper, its clock going on, until done (background requests answer meanwhile); 15 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
