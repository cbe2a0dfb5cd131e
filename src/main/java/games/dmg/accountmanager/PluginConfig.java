/*
 * Reads config.properties from the data directory into three values: the API base URL, the server
 * id and the registration message.
 */
package games.dmg.accountmanager;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

record PluginConfig(URI apiUrl, String serverId, String registrationMessage) {
    static PluginConfig load(Path dataDirectory) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(dataDirectory.resolve("config.properties"))) {
            properties.load(reader);
        }
        // The keys api-url, server-id and registration-message must all be present, or a null
        // value makes this throw NullPointerException. The id and message are trimmed, but the URL
        // is not.
        return new PluginConfig(
                URI.create(properties.getProperty("api-url")),
                properties.getProperty("server-id").strip(),
                properties.getProperty("registration-message").strip()
        );
    }
}
