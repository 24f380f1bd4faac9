/*
 * Wraps one untyped value whose type depends on the constructor used. It may be a map for
 * getEntry, a Context, a grid of FloatArrayBuffer rows for getBuffer, setValue and getValue, a
 * request for transactRemote, or a ViewModelHost for dispatchCall. Each method casts the value to
 * the type it needs, so calling one that does not match the stored value fails with a cast error.
 */
package unnamed

import android.content.Context
import android.os.Parcel
import android.os.RemoteException

open class ValueHolder4: Encodable {
    @JvmField
    var any: Any?

    constructor() {
        any = HashMap<Any?, Any?>()
    }

    constructor(context: Context) {
        any = context
    }

    constructor(rows: Int, columns: Int) {
        // Creates one FloatArrayBuffer per row, each built with columns and 0; zero rows gives an
        // empty array.
        val ar = arrayOfNulls<FloatArrayBuffer>(rows)
        var i = 0
        while (i < rows) {
            ar[i] = FloatArrayBuffer(columns, 0)
            i++
        }
        any = ar
    }

    constructor(any: Any?) {
        this.any = any
    }

    fun getBuffer(i: Int): FloatArrayBuffer {
        val lts = any as Array<FloatArrayBuffer>
        return lts[i]
    }

    @Synchronized
    fun getEntry(str: String?): RegistryEntry? {
        // This holder is the lock; a missing key gives null, while a null stored value throws.
        val abstractMap = any as HashMap<String?, RegistryEntry?>?
        return abstractMap!![str]
    }

    @Throws(RemoteException::class)
    override fun transactRemote(client: Any?, completion: Any?) {
        val request = any as RequestParcel?
        val remoteClient: BaseClient = client as RemoteClient
        val source = completion as CompletionSource
        val proxy: BaseProxy = remoteClient.getService() as ServiceProxy
        // Writes the interface token, then 1 followed by the request, or just 0 when it is null,
        // so the receiver can tell the two cases apart.
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken(proxy.descriptor)
        // reads the static field, which initializes ParcelHelper
        val flags = ParcelHelper.FLAGS
        if (request == null) {
            obtain.writeInt(0)
        } else {
            obtain.writeInt(1)
            request.writeToParcel(obtain, 0)
        }
        try {
            // Sends code 1 with flag 1, which is FLAG_ONEWAY, and no reply parcel. The parcel is
            // recycled even if transact throws, and the result is set only after a successful
            // send.
            proxy.remote.transact(1, obtain, null, 1)
        } finally {
            obtain.recycle()
        }
        source.task.setResult(null)
    }

    fun setValue(row: Int, column: Int, value: Float) {
        val item = (any as Array<FloatArrayBuffer>)[row]
        (item.values as Array<Float?>)[column] = value
    }

    fun getValue(row: Int, column: Int): Float {
        val item = (any as Array<FloatArrayBuffer>)[row]
        return (item.values as Array<Float>)[column]
    }

    fun dispatchCall(dispatcherType: Int, eventName: String, args: List<Any>, unicastPreferred: Boolean, highFrequency: Boolean) {
        // For types 2 and 5, unicastPreferred decides first and highFrequency second; any type
        // other than 1, 2, 4 or 5 uses the fallback.
        val dispatcher = when (dispatcherType) {
            1 -> (any as ViewModelHost).viewModel.dispatchers.singleDispatcher
            2 -> {
                if (unicastPreferred) {
                    (any as ViewModelHost).viewModel.dispatchers.primaryDispatcher
                } else if (!highFrequency) {
                    (any as ViewModelHost).viewModel.dispatchers.secondaryDispatcher
                } else {
                    (any as ViewModelHost).viewModel.dispatchers.tertiaryDispatcher
                }
            }
            4 -> (any as ViewModelHost).viewModel.dispatchers.batchDispatcher
            5 -> {
                if (unicastPreferred) {
                    (any as ViewModelHost).viewModel.dispatchers.cachedDispatcher
                } else if (!highFrequency) {
                    (any as ViewModelHost).viewModel.dispatchers.deferredDispatcher
                } else {
                    (any as ViewModelHost).viewModel.dispatchers.immediateDispatcher
                }
            }
            else -> (any as ViewModelHost).viewModel.dispatchers.fallbackDispatcher
        }
        // Lists with one to three arguments pass them on; an empty list or one with more than
        // three calls with the event name alone.
        when(args.size) {
            1 -> dispatcher.call(eventName, args[0])
            2 -> dispatcher.call(eventName, args[0], args[1])
            3 -> dispatcher.call(eventName, args[0], args[1], args[2])
            else -> dispatcher.call(eventName)
        }
    }
}
