// Velocity API stand-in.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.proxy.ProxyServer.Player;

/**
 * Accepts a null player, which Velocity's constructor rejects.
 */
public record PostLoginEvent(Player getPlayer) {
}
