/*
 * Static access point for the AppComponent: it reads the Kotlin lazy delegate on the stored
 * application, so the component is created on first access.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;

import app.di.component.AppComponent;

import kotlin.reflect.KProperty;

public final class ComponentLocator {
   public static WelviLinApplication app;

   public static final AppComponent getComponent() {
      WelviLinApplication application = app;
      AppComponent component;
      // Returns null while app is unset, so app must be assigned before any caller relies on a
      // component.
      if (application != null) {
         kotlin.Lazy componentProvider = application.componentProvider;
         KProperty property = WelviLinApplication.delegatedProperties[0];
         component = (AppComponent)componentProvider.getValue();
      } else {
         component = null;
      }

      return component;
   }
}
