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
   public final void onValueChanged(long lon) {
      // controlListener is read on every call, so a listener the service replaces later still
      // receives the events.
      this.serviceControl.controlListener.onValueChanged(lon);
   }

   @Override
   public final void onTextChanged(String str) {
      this.serviceControl.controlListener.onTextChanged(str);
   }
}
