/*
 * Declares the singleton dependency-injection component built from AppModule, with the injection
 * methods it inherits from BaseComponent.
 */
package aero.panasonic;

import aero.panasonic.companion.di.AppModule;
import aero.panasonic.companion.di.BaseComponent;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface ModuleComponent extends BaseComponent {
}
