/*
 * Supplies ForgetPasswordPresenter instances. Each get() draws a ModelHelper from the provider,
 * builds the presenter with it, and then applies the members injector so that members are set on a
 * fully constructed object.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final MembersInjector<ForgetPasswordPresenter> forgetPasswordPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public ForgetPasswordPresenter_Factory(
      MembersInjector<ForgetPasswordPresenter> forgetPasswordPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // Enforced only when assertions are enabled. With them off, a null argument is accepted here
    // and only fails once get() dereferences it.
    assert forgetPasswordPresenterMembersInjector != null;
    this.forgetPasswordPresenterMembersInjector = forgetPasswordPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    // No caching takes place, so each request for the presenter produces a new instance with its
    // own ModelHelper lookup.
    return MembersInjectors.injectMembers(
        forgetPasswordPresenterMembersInjector, new ForgetPasswordPresenter(modelHelperProvider.get()));
  }

  /**
   * A static factory method matching the constructor.
   */
  public static Factory<ForgetPasswordPresenter> create(
      MembersInjector<ForgetPasswordPresenter> forgetPasswordPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new ForgetPasswordPresenter_Factory(forgetPasswordPresenterMembersInjector, modelHelperProvider);
  }
}
