// Velocity API stand-in.
package com.velocitypowered.api.event;

public interface EventTask extends Runnable {
    static EventTask async(Runnable task) {
        // Runs inline on the caller's thread, unlike Velocity, which runs it asynchronously.
        return task::run;
    }
}
