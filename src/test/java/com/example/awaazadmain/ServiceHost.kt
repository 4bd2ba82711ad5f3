package com.example.awaazadmain

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * Runs the app's manifest-declared services the way Android does: the first bind or start creates
 * the service (onCreate), a bind hands the connection the service's own onBind binder, a start
 * (also startForegroundService) delivers onStartCommand, all on the main looper; the last unbind of
 * a service never started, or stopService, destroys it. Intents for other services keep
 * Robolectric's behaviour, and starts are still recorded (`shadowOf(app).nextStartedService`).
 * Use with `@Config(shadows = [ServiceHost::class])`; `ServiceHost.running(PlaybackService::class.java)`
 * is the live instance. Services still alive at the end of a test are destroyed when the next test
 * first uses the host (the services are process-wide, like the app's singletons).
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class ServiceHost : ShadowContextImpl() {

    private class Record(val component: ComponentName, intent: Intent) {
        val created = lazy {
            val type = RuntimeEnvironment.getApplication().classLoader.loadClass(component.className)
            // onCreate called directly: create() would idle the looper and run a queued start re-entering this lazy.
            Robolectric.buildService(type.asSubclass(Service::class.java), intent).get().apply { onCreate() }
        }
        val service by created
        val binders = mutableMapOf<Intent.FilterComparison, IBinder?>()
        val connections = mutableSetOf<ServiceConnection>()
        var started = false
        var startId = 0
    }

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        val record = record(intent) ?: return super.bindService(intent, connection, flags)
        record.connections += connection
        main.post {
            val binder = record.binders.getOrPut(Intent.FilterComparison(intent)) { record.service.onBind(intent) }
            if (connection in record.connections) connection.onServiceConnected(record.component, binder)
        }
        return true
    }

    @Implementation
    override fun unbindService(connection: ServiceConnection) {
        val record = records.values.find { connection in it.connections } ?: return super.unbindService(connection)
        record.connections -= connection
        if (record.connections.isEmpty() && !record.started) destroy(record)
    }

    @Implementation
    override fun startService(intent: Intent): ComponentName? {
        val recorded = super.startService(intent)
        val record = record(intent) ?: return recorded
        record.started = true
        val startId = ++record.startId
        main.post { record.service.onStartCommand(intent, 0, startId) }
        return record.component
    }

    @Implementation
    override fun stopService(intent: Intent): Boolean {
        val record = record(intent, create = false) ?: return super.stopService(intent)
        record.started = false
        if (record.connections.isEmpty()) destroy(record)
        return true
    }

    companion object {
        private val all = mutableMapOf<ComponentName, Record>()
        private var owner: Application? = null

        /** This test's services; those an earlier test left running are destroyed first. */
        private val records: MutableMap<ComponentName, Record>
            get() {
                val app = RuntimeEnvironment.getApplication()
                if (app !== owner) {
                    all.values.filter { it.created.isInitialized() }.forEach { it.service.onDestroy() }
                    all.clear()
                    owner = app
                }
                return all
            }

        private val main get() = Handler(Looper.getMainLooper())

        /** The running instance of one of the app's services, or null. */
        @Suppress("UNCHECKED_CAST")
        fun <T : Service> running(type: Class<T>): T? =
            records.values.find { it.component.className == type.name && it.created.isInitialized() }?.service as T?

        private fun record(intent: Intent, create: Boolean = true): Record? {
            val app = RuntimeEnvironment.getApplication()
            val info = app.packageManager.resolveService(intent, 0)?.serviceInfo ?: return null
            if (info.packageName != app.packageName) return null
            val component = ComponentName(info.packageName, info.name)
            return records[component] ?: if (create) Record(component, intent).also { records[component] = it } else null
        }

        private fun destroy(record: Record) {
            records.remove(record.component)
            if (record.created.isInitialized()) main.post { record.service.onDestroy() }
        }
    }
}
