package net.evmerex.blockdisplayposer.utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.evmerex.blockdisplayposer.network.DisplayNumericDataPayload;

@Environment(EnvType.CLIENT)
public class UpdatePacketLimiter {
    private final Thread worker;
    private volatile boolean shouldLoop = true;
    private volatile DisplayNumericDataPayload queuedPayload;

    public UpdatePacketLimiter() {
        // Sends at most one payload per 50 ms; a newer submission overwrites an unsent one, so
        // only the latest state goes out.
        worker = Thread.startVirtualThread(() ->
        {
            try {
                while (this.shouldLoop) {
                    // Payload already waiting
                    if (this.queuedPayload != null) {
                        ClientPlayNetworking.send(this.queuedPayload);
                        // A payload submitted between the send and this reset is dropped.
                        this.queuedPayload = null;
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
        this.queuedPayload = payload;
    }

    /**
     * The interrupt wakes the worker from sleep at once instead of waiting for the loop check.
     */
    public void end() {
        this.shouldLoop = false;
        this.worker.interrupt();
    }
}
