/*
 * Limits how often numeric payloads are sent, using a virtual thread that the constructor starts.
 * submitPayload replaces whatever is waiting, and the worker sends the newest payload and then
 * pauses 50 ms. A payload overwritten before the worker takes it is never sent. end stops the
 * loop.
 */
package net.evmerex.blockdisplayposer.utils;

import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.evmerex.blockdisplayposer.network.DisplayNumericDataPayload;

@Environment(EnvType.CLIENT)
public class UpdatePacketLimiter {
    private final Thread worker;
    private volatile boolean shouldLoop = true;
    /**
     * Holds at most one payload; a later submit overwrites an unsent one.
     */
    private final AtomicReference<DisplayNumericDataPayload> queuedPayload = new AtomicReference<>();

    public UpdatePacketLimiter() {
        worker = Thread.startVirtualThread(() ->
        {
            try {
                while (this.shouldLoop) {
                    // Payload already waiting; it leaves the queue before the send, so one submitted
                    // during the send stays queued for the next round.
                    DisplayNumericDataPayload payload = this.queuedPayload.getAndSet(null);
                    if (payload != null) {
                        ClientPlayNetworking.send(payload);
                        Thread.sleep(50);
                    }
                    else // Potential payload incoming
                        Thread.sleep(1);
                }
            }
            catch (InterruptedException ignored){}
        });
    }

    public void submitPayload(DisplayNumericDataPayload payload) {
        this.queuedPayload.set(payload);
    }

    public void end() {
        // The flag is cleared before the interrupt, so the loop also stops if the interrupt lands
        // between sleeps. A payload still queued is then dropped.
        this.shouldLoop = false;
        this.worker.interrupt();
    }
}
