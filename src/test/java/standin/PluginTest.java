package standin;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts with the plugin loaded on a new stand-in server in a folder of its own. */
abstract class PluginTest {
    @TempDir
    Path folder;
    TestServer server;

    @BeforeEach
    void startServer() throws Exception {
        server = new TestServer(folder);
    }
}
