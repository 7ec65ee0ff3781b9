package replacement.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixnevex.fc.android.sdk.core.config.Config;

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

    /** Runs the main looper until done (background requests answer meanwhile), failing after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
