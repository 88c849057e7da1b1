/*
 * Routes an owner's lifecycle events to GrowApplication. ON_START calls onAppForegrounded, ON_STOP
 * calls onAppBackgrounded, and every other event does nothing.
 */
package br.com.caldador.application;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GrowApplication_LifecycleAdapter implements GeneratedAdapter {
  final GrowApplication receiver;

  GrowApplication_LifecycleAdapter(GrowApplication receiver) {
    this.receiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No method here is bound to every event, so the onAny pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is present it must approve the call by name; without one, the call always
      // runs.
      if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
        receiver.onAppForegrounded();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
        receiver.onAppBackgrounded();
      }
      return;
    }
  }
}
