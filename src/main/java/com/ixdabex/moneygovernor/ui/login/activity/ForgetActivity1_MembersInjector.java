/*
 * Sets ForgetActivity1.presenter from a ThreePartyPresenter provider and calls the provider's
 * get() at each injection.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import com.ixdabex.moneygovernor.presenter.ThreePartyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetActivity1_MembersInjector implements MembersInjector<ForgetActivity1> {
  private final Provider<ThreePartyPresenter> presenterProvider;

  public ForgetActivity1_MembersInjector(
      Provider<ThreePartyPresenter> presenterProvider) {
    // The check runs only when Java assertions are enabled. Without them, a null provider is
    // stored and fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetActivity1> create(
      Provider<ThreePartyPresenter> presenterProvider) {
    return new ForgetActivity1_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetActivity1 instance) {
    // A null activity is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that sets only presenter and does no null check on instance.
   */
  public static void injectPresenter(
      ForgetActivity1 instance, Provider<ThreePartyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
