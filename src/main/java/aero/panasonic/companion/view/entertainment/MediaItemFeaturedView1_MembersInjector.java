/*
 * Fills in MediaItemFeaturedView1's package-private languageControlManager field. injectMembers
 * resolves the provider once per call and assigns the field through the static
 * injectLanguageControlManager. Calling it again replaces the earlier manager. The view triggers
 * this itself from onFinishInflate.
 */
package aero.panasonic.companion.view.entertainment;

import aero.panasonic.companion.view.appinfo.LanguageControlManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaItemFeaturedView1_MembersInjector implements MembersInjector<MediaItemFeaturedView1> {
  private final Provider<LanguageControlManager> languageControlManagerProvider;

  public MediaItemFeaturedView1_MembersInjector(
      Provider<LanguageControlManager> languageControlManagerProvider) {
    this.languageControlManagerProvider = languageControlManagerProvider;
  }

  public static MembersInjector<MediaItemFeaturedView1> create(
      Provider<LanguageControlManager> languageControlManagerProvider) {
    return new MediaItemFeaturedView1_MembersInjector(languageControlManagerProvider);
  }

  @Override
  public void injectMembers(MediaItemFeaturedView1 instance) {
    injectLanguageControlManager(instance, languageControlManagerProvider.get());
  }

  public static void injectLanguageControlManager(MediaItemFeaturedView1 instance,
      LanguageControlManager languageControlManager) {
    instance.languageControlManager = languageControlManager;
  }
}
