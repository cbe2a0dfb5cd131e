// Velocity API stand-in.
package com.velocitypowered.api.event;

import net.kyori.adventure.text.Component;

public interface ResultedEvent {
    record ComponentResult(boolean isAllowed, Component reason) {
        /**
         * Accepts a null reason, unlike Velocity's denied, which rejects null.
         */
        public static ComponentResult denied(Component reason) {
            return new ComponentResult(false, reason);
        }
    }
}
