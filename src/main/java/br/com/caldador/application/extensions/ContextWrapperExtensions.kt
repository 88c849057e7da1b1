/*
 * Unbinds a service connection and treats the IllegalArgumentException raised for an unbound
 * connection as a logged no-op, so repeated calls don't crash.
 */
package br.com.caldador.application.extensions

import android.content.ContextWrapper
import android.content.ServiceConnection
import android.util.Log

fun ContextWrapper.safeUnbindService(connection: ServiceConnection) {
    try {
        this.unbindService(connection)
    } catch (e: IllegalArgumentException) {
        Log.d("Services", "${connection.javaClass.simpleName} already unbound")
    }
}
