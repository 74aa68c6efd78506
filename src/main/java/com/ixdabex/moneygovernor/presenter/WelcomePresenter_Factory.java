/*
 * Constructs a new WelcomePresenter for each get(), giving it a ModelHelper from the provider and
 * then applying the members injector, while create wraps the constructor as a static call.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  /**
   * This injector is applied after construction and covers only the presenter's members.
   */
  private final MembersInjector<WelcomePresenter> welcomePresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public WelcomePresenter_Factory(
      MembersInjector<WelcomePresenter> welcomePresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails on first
    // use in get().
    assert welcomePresenterMembersInjector != null;
    this.welcomePresenterMembersInjector = welcomePresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public WelcomePresenter get() {
    // The provider is queried once per presenter built, so scoping is decided entirely by that
    // provider.
    return MembersInjectors.injectMembers(
        welcomePresenterMembersInjector, new WelcomePresenter(modelHelperProvider.get()));
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> welcomePresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new WelcomePresenter_Factory(welcomePresenterMembersInjector, modelHelperProvider);
  }
}
