/*
 * Sends a conditional user property through the client's measurement service, then runs the
 * client's post-send step; when no service is connected it logs the data as discarded and sends
 * nothing.
 */
package unnamed;

import java.util.Objects;

public final class SendConditionalPropertyTask implements Runnable {
    public final ConditionalProperty property;
    public final boolean omitData;
    public final PropertyData data;
    public final MeasurementServiceClient client;

    public SendConditionalPropertyTask(MeasurementServiceClient client, ConditionalProperty property, boolean omitData, PropertyData data, PropertyData extraData) {
        this.client = client;
        this.property = property;
        this.omitData = omitData;
        this.data = data;
    }

    @Override
    public final void run() {
        MeasurementServiceClient serviceClient = this.client;
        // Read once into a local so the null check and the send use the same reference.
        MeasurementService service = serviceClient.service;
        if (service == null) {
            serviceClient.context.logger().errorLog.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        Objects.requireNonNull(this.property, "null reference");
        // With omitData set, null is sent in place of the data.
        this.client.sendData(service, this.omitData ? null : this.data, this.property);
        this.client.afterSend();
    }
}
