// Velocity API stand-in.
package com.velocitypowered.api.proxy;

import java.net.InetSocketAddress;
import java.util.UUID;

public interface ProxyServer {
    Scheduler getScheduler();

    interface Scheduler {
        TaskBuilder buildTask(Object plugin, Runnable task);
    }

    interface TaskBuilder {
        /**
         * Only scheduling is offered, unlike Velocity's builder, which also sets delays and
         * repeats.
         */
        void schedule();
    }

    record Player(UUID getUniqueId, String getUsername, InetSocketAddress getRemoteAddress) {
    }
}
