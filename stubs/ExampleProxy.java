// The start: does the proxy's part and no more.
import com.velocitypowered.api.event.connection.LoginEvent;
import com.velocitypowered.api.event.connection.PostLoginEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.proxy.ProxyServer;
import games.dmg.accountmanager.MinecraftAccountManagerPlugin;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.UUID;
import org.slf4j.LoggerFactory;

public final class ExampleProxy {
    public static void main(String[] args) {
        // This scheduler runs each task at once when schedule() is called, whereas Velocity's runs
        // it later on its own threads.
        var plugin = new MinecraftAccountManagerPlugin(
                LoggerFactory.getLogger("minecraft-account-manager"), Path.of(args[0]), () -> (owner, task) -> task::run);
        plugin.onProxyInitialization(new ProxyInitializeEvent());
        for (int i = 1; i < args.length; i++) {
            String[] nameAndUuid = args[i].split(":");
            var player = new ProxyServer.Player(
                    UUID.fromString(nameAndUuid[1]), nameAndUuid[0], new InetSocketAddress(25565));
            var login = new LoginEvent(player);
            plugin.onLogin(login).run();
            if (login.getResult().isAllowed()) {
                plugin.onPostLogin(new PostLoginEvent(player));
            }
            System.out.println(nameAndUuid[0] + ": " + login.getResult());
        }
    }
}
