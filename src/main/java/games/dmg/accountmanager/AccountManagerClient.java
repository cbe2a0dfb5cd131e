/*
 * Asks a remote HTTP API whether a player may join, and reports joins. Every request is a bare
 * POST to a URL built from path segments. Any failure, from connecting through reading, comes back
 * as null, which callers treat as no answer.
 */
package games.dmg.accountmanager;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class AccountManagerClient {
    private final PluginConfig config;

    AccountManagerClient(PluginConfig config) {
        this.config = config;
    }

    /**
     * Access is allowed only when the reply body is empty. A non-empty body, such as "Not
     * registered", denies the player with that text.
     */
    AccessDecision check(UUID uuid, String username, String ipAddress) {
        String body = post("check", config.serverId(), uuid.toString(), username, ipAddress);
        // Fail closed: without an answer the player is denied.
        return new AccessDecision("".equals(body), body == null ? config.registrationMessage() : body);
    }

    boolean reportConnected(UUID uuid, String username) {
        return post("connected", config.serverId(), uuid.toString(), username) != null;
    }

    /**
     * Joins the segments with slashes and resolves them against apiUrl, for example
     * check/<serverId>/<uuid>/<name>/<ip>. getInputStream throws on HTTP error statuses, so those
     * also give null.
     */
    private String post(String... segments) {
        try {
            HttpURLConnection connection = (HttpURLConnection) config.apiUrl()
                    .resolve(String.join("/", segments)).toURL().openConnection();
            connection.setRequestMethod("POST");
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            return null;
        }
    }
}
