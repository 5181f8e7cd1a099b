/*
 * Adapter handed to MusicView by MusicWindow. Each value or text event is passed unchanged to
 * serviceControl.controlListener, which therefore must be set before the music view reports
 * anything.
 */
package app.island;

import com.zentenix.iphonepro.ios.service.ServiceControl;

import app.ui.ValueChangeListener;

/** Forwards music view events to the service's listener. */
public final class ServiceMusicListener implements ValueChangeListener {
   public final ServiceControl serviceControl;

   public ServiceMusicListener(ServiceControl serviceControl) {
      this.serviceControl = serviceControl;
   }

   @Override
   public final void onValueChanged(long value) {
      this.serviceControl.controlListener.onValueChanged(value);
   }

   @Override
   public final void onTextChanged(String text) {
      this.serviceControl.controlListener.onTextChanged(text);
   }
}
