/*
 * Builds RegisterPresenter instances for dependency injection. get() pulls a ModelHelper from its
 * provider, constructs the presenter, then runs member injection on it through
 * MembersInjectors.injectMembers. The static create() wraps both dependencies into a new factory.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // The asserts run only when assertions are enabled. With them off a null argument is stored
    // anyway, and a null modelHelperProvider would throw only when get() calls it.
    assert registerPresenterMembersInjector != null;
    this.registerPresenterMembersInjector = registerPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Each call builds a new presenter and asks the provider again; whether the ModelHelper is
    // shared between presenters depends on that provider.
    return MembersInjectors.injectMembers(
        registerPresenterMembersInjector, new RegisterPresenter(modelHelperProvider.get()));
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new RegisterPresenter_Factory(registerPresenterMembersInjector, modelHelperProvider);
  }
}
