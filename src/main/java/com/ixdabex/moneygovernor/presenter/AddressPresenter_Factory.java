/*
 * Supplies AddressPresenter instances to the dependency graph. Each get() builds a new presenter
 * from a ModelHelper taken from the provider, then runs the members injector on it.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private final MembersInjector<AddressPresenter> addressPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public AddressPresenter_Factory(
      MembersInjector<AddressPresenter> addressPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These asserts fire only when assertions are enabled. Otherwise a null is stored, and the
    // failure surfaces later in get().
    assert addressPresenterMembersInjector != null;
    this.addressPresenterMembersInjector = addressPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public AddressPresenter get() {
    // Construction comes before member injection, so injected members see a finished object.
    // Nothing is cached, so every call returns a new presenter.
    return MembersInjectors.injectMembers(
        addressPresenterMembersInjector, new AddressPresenter(modelHelperProvider.get()));
  }

  /**
   * A static shortcut for the constructor.
   */
  public static Factory<AddressPresenter> create(
      MembersInjector<AddressPresenter> addressPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new AddressPresenter_Factory(addressPresenterMembersInjector, modelHelperProvider);
  }
}
