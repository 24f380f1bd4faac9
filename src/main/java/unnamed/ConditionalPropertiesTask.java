/*
 * Fetches conditional user properties for a package and event name and hands them to another
 * thread through a shared AtomicReference. The task holds that reference's monitor while it works
 * and calls notify after storing a result, so a caller must synchronize on the same reference and
 * wait on it. When the client has no service, or the remote call fails, it logs the problem and
 * stores an empty list instead, so the waiting side still gets a value.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask
implements Runnable {
    public final MeasurementServiceClient measurementService;
    public final AtomicReference resultHolder;
    public final String packageName;
    public final String eventName;
    public final AppMetadata appInfo;

    @Override
    public final void run() {
        // The notify calls below need this monitor; without it they would throw
        // IllegalMonitorStateException instead of waking the waiter.
        synchronized (this.resultHolder) {
            try {
                try {
                    MeasurementServiceClient client = this.measurementService;
                    MeasurementService service = client.service;
                    // Not connected: the failure is logged with the package and event names, and
                    // an empty list is published so the waiter is released.
                    if (service == null) {
                        client.component.getLogger().error.log("(legacy) Failed to get conditional properties; not connected to service", null, this.packageName, this.eventName);
                        this.resultHolder.set(Collections.emptyList());
                    } else {
                        if (TextUtils.isEmpty(null)) {
                            Objects.requireNonNull(this.appInfo, "null reference");
                            this.resultHolder.set(service.getConditionalUserProperties(this.packageName, this.eventName, this.appInfo));
                        } else {
                            this.resultHolder.set(service.getConditionalUserPropertiesForApp(null, this.packageName, this.eventName));
                        }
                        // Only reached after the service call returned without a RemoteException.
                        this.measurementService.resetIdleTimer();
                    }
                }
                catch (RemoteException remoteException) {
                    this.measurementService.component.getLogger().error.log("(legacy) Failed to get conditional properties; remote exception", null, this.packageName, remoteException);
                    this.resultHolder.set(Collections.emptyList());
                }
                this.resultHolder.notify();
            }
            catch (Throwable throwable) {
                this.resultHolder.notify();
                throw throwable;
            }
            return;
        }
    }

    public ConditionalPropertiesTask(MeasurementServiceClient client, AtomicReference resultHolder, String packageName, String eventName, AppMetadata appInfo) {
        this.measurementService = client;
        this.resultHolder = resultHolder;
        this.packageName = packageName;
        this.eventName = eventName;
        this.appInfo = appInfo;
    }
}
