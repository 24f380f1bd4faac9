/*
 * Fetches conditional user properties by building a fetch task from the measurement client and
 * passing it to runOrQueue. mode decides how target and result are cast: mode 0 reads target as a
 * MeasurementFrontend and result as an AtomicReference that receives the list. Any other mode
 * reads target as an AppMeasurementDynamiteService and result as a BundleCallback, and it uses
 * ConditionalPropertiesCallbackTask instead.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertyRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object result;
    public final String name;
    public final String origin;

    public ConditionalPropertyRunnable(Object target, Object result, String name, String origin, int mode) {
        this.mode = mode;
        this.target = target;
        this.result = result;
        this.name = name;
        this.origin = origin;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                MeasurementServiceClient client = ((MeasurementFrontend)this.target).component.getServiceClient();
                AtomicReference resultReference = (AtomicReference)this.result;
                String propertyName = this.name;
                String propertyOrigin = this.origin;
                // Both checks run before app metadata is read and before anything is queued.
                client.checkOnWorkerThread();
                client.checkInitialized();
                // The metadata is read now and stored in the task, not looked up later when the
                // task runs.
                AppMetadata appMetadata = client.getAppMetadata(false);
                client.runOrQueue(new ConditionalPropertiesTask(client, resultReference, propertyName, propertyOrigin, appMetadata));
                return;
            }
        }
        // Reached for every mode other than 0, because case 0 returns.
        MeasurementServiceClient client = ((AppMeasurementDynamiteService)this.target).F.getServiceClient();
        BundleCallback bundleCallback = (BundleCallback)this.result;
        String propertyName = this.name;
        String propertyOrigin = this.origin;
        client.checkOnWorkerThread();
        client.checkInitialized();
        AppMetadata appMetadata = client.getAppMetadata(false);
        client.runOrQueue(new ConditionalPropertiesCallbackTask(client, propertyName, propertyOrigin, appMetadata, bundleCallback));
    }
}
