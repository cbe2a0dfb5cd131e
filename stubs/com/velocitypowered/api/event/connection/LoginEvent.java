// Velocity API stand-in.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.event.ResultedEvent.ComponentResult;
import com.velocitypowered.api.proxy.ProxyServer.Player;

public final class LoginEvent {
    private final Player player;
    private ComponentResult result = new ComponentResult(true, null);

    public LoginEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public ComponentResult getResult() {
        return result;
    }

    public void setResult(ComponentResult result) {
        // Stores null too, unlike Velocity's setResult, which rejects a null result.
        this.result = result;
    }
}
