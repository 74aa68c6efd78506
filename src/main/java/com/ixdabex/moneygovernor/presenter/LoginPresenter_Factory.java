/*
 * Supplies LoginPresenter instances. Each get() constructs a presenter from a ModelHelper taken
 * from the provider, then hands it to the members injector before returning it.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These asserts work only when assertions are enabled. Otherwise a null is stored here and
    // fails later, inside get().
    assert loginPresenterMembersInjector != null;
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public LoginPresenter get() {
    // A new presenter is produced on every call, with member injection applied after the
    // constructor finishes.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector, new LoginPresenter(modelHelperProvider.get()));
  }

  /**
   * A static shortcut for the constructor.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new LoginPresenter_Factory(loginPresenterMembersInjector, modelHelperProvider);
  }
}
