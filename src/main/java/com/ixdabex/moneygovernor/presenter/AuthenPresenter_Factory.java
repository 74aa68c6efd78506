/*
 * Supplies AuthenPresenter instances. Each get() constructs a new presenter from the provider's
 * ModelHelper, then applies the members injector before returning it.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class AuthenPresenter_Factory implements Factory<AuthenPresenter> {
  private final MembersInjector<AuthenPresenter> authenPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public AuthenPresenter_Factory(
      MembersInjector<AuthenPresenter> authenPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // Checked only when assertions are enabled. A null argument otherwise slips through and fails
    // at get().
    assert authenPresenterMembersInjector != null;
    this.authenPresenterMembersInjector = authenPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public AuthenPresenter get() {
    // No instance is kept, so two calls give two distinct presenters, each built with its own
    // provider lookup.
    return MembersInjectors.injectMembers(
        authenPresenterMembersInjector, new AuthenPresenter(modelHelperProvider.get()));
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<AuthenPresenter> create(
      MembersInjector<AuthenPresenter> authenPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new AuthenPresenter_Factory(authenPresenterMembersInjector, modelHelperProvider);
  }
}
