/*
 * Dagger factory for Login2Presenter. get() builds a new presenter from a ModelHelper taken from
 * the provider, runs the members injector on it and returns it; create is a static shortcut for
 * the constructor.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class Login2Presenter_Factory implements Factory<Login2Presenter> {
  private final MembersInjector<Login2Presenter> login2PresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public Login2Presenter_Factory(
      MembersInjector<Login2Presenter> login2PresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These assert checks run only when the JVM has assertions enabled. Without them a null
    // argument is accepted here and fails later in get().
    assert login2PresenterMembersInjector != null;
    this.login2PresenterMembersInjector = login2PresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public Login2Presenter get() {
    // Each call asks the provider again and returns a fresh presenter instance.
    return MembersInjectors.injectMembers(
        login2PresenterMembersInjector, new Login2Presenter(modelHelperProvider.get()));
  }

  public static Factory<Login2Presenter> create(
      MembersInjector<Login2Presenter> login2PresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new Login2Presenter_Factory(login2PresenterMembersInjector, modelHelperProvider);
  }
}
