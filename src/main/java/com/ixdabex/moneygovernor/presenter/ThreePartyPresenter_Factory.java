/*
 * Supplies a fresh ThreePartyPresenter on every get(), made from a ModelHelper the provider
 * returns and then passed through the members injector, with create as a static shorthand for
 * construction.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class ThreePartyPresenter_Factory implements Factory<ThreePartyPresenter> {
  /**
   * This injector fills members of each new presenter after the constructor has finished.
   */
  private final MembersInjector<ThreePartyPresenter> threePartyPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public ThreePartyPresenter_Factory(
      MembersInjector<ThreePartyPresenter> threePartyPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These are enforced only with assertions enabled. Without them, a null argument throws
    // NullPointerException later, in get().
    assert threePartyPresenterMembersInjector != null;
    this.threePartyPresenterMembersInjector = threePartyPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public ThreePartyPresenter get() {
    // Each call builds its own presenter and queries the provider again; the injected presenter is
    // the one returned.
    return MembersInjectors.injectMembers(
        threePartyPresenterMembersInjector, new ThreePartyPresenter(modelHelperProvider.get()));
  }

  public static Factory<ThreePartyPresenter> create(
      MembersInjector<ThreePartyPresenter> threePartyPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new ThreePartyPresenter_Factory(threePartyPresenterMembersInjector, modelHelperProvider);
  }
}
