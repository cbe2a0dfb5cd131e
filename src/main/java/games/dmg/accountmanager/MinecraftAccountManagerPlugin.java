/*
 * Velocity proxy plugin that admits Java players only when an external account manager approves
 * them, and denies everyone if it cannot be configured. Proxy initialization loads the config from
 * the data directory and builds the shared client. Each login then asks that client for a decision
 * using the player's UUID, username and IP address. After a successful login, a scheduled task
 * reports the connection back. The two volatile fields are written during initialization and read
 * from event and scheduler threads.
 */
package games.dmg.accountmanager;

import com.google.inject.Inject;
import com.velocitypowered.api.event.EventTask;
import com.velocitypowered.api.event.ResultedEvent;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.LoginEvent;
import com.velocitypowered.api.event.connection.PostLoginEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ProxyServer;

import java.io.IOException;
import java.nio.file.Path;

import net.kyori.adventure.text.Component;

import org.slf4j.Logger;

@Plugin(
        id = "minecraft-account-manager",
        name = "Minecraft Account Manager",
        version = BuildMetadata.VERSION,
        description = "Fail-closed admission checks for registered Java accounts"
)
public final class MinecraftAccountManagerPlugin {
    private final Logger logger;
    private final Path dataDirectory;
    private final ProxyServer proxyServer;
    /**
     * Stays null until configuration succeeds, and is reset to null on failure, which is what
     * makes logins fail closed.
     */
    private volatile AccountManagerClient accountManagerClient;
    /**
     * This default is shown if config loading fails; if the config loads but the client
     * constructor throws, the configured message has already replaced it.
     */
    private volatile String fallbackMessage =
            "Please register your Minecraft account in Discord before joining.";

    @Inject
    public MinecraftAccountManagerPlugin(
            Logger logger,
            @DataDirectory Path dataDirectory,
            ProxyServer proxyServer) {
        this.logger = logger;
        this.dataDirectory = dataDirectory;
        this.proxyServer = proxyServer;
    }

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event) {
        try {
            PluginConfig config = PluginConfig.load(dataDirectory);
            fallbackMessage = config.registrationMessage();
            accountManagerClient = new AccountManagerClient(config);
            logger.info(
                    "Minecraft account admission checks configured for server {}",
                    config.serverId()
            );
        } catch (IOException | RuntimeException exception) {
            accountManagerClient = null;
            logger.error("Account manager configuration failed; all joins will be denied", exception);
        }
    }

    @Subscribe
    public EventTask onLogin(LoginEvent event) {
        return EventTask.async(() -> {
            // Read once into a local so the null check and the call use the same instance even if
            // the field changes.
            AccountManagerClient client = accountManagerClient;
            // Fail closed: without a configured client every login is denied.
            if (client == null) {
                event.setResult(ResultedEvent.ComponentResult.denied(Component.text(fallbackMessage)));
                return;
            }

            String ipAddress = event.getPlayer().getRemoteAddress().getAddress().getHostAddress();
            AccessDecision decision = client.check(
                    event.getPlayer().getUniqueId(),
                    event.getPlayer().getUsername(),
                    ipAddress
            );
            // An allowed decision leaves the event result untouched, so the proxy's existing
            // result stands.
            if (!decision.allowed()) {
                event.setResult(ResultedEvent.ComponentResult.denied(Component.text(decision.message())));
                logger.info(
                        "Denied Minecraft login for {} ({})",
                        event.getPlayer().getUsername(),
                        event.getPlayer().getUniqueId()
                );
            }
        });
    }


    @Subscribe
    public void onPostLogin(PostLoginEvent event) {
        // Runs on the proxy scheduler so the network report does not block the post-login event
        // thread.
        proxyServer.getScheduler().buildTask(this, () -> {
            AccountManagerClient client = accountManagerClient;
            if (client == null) {
                return;
            }
            boolean recorded = client.reportConnected(
                    event.getPlayer().getUniqueId(),
                    event.getPlayer().getUsername()
            );
            // A failed report is only logged; the already-admitted player stays connected.
            if (!recorded) {
                logger.warn(
                        "Could not report confirmed Minecraft connection for {} ({})",
                        event.getPlayer().getUsername(),
                        event.getPlayer().getUniqueId()
                );
            }
        }).schedule();
    }
}
