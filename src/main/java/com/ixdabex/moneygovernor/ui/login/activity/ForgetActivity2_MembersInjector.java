/*
 * Sets both presenters of a ForgetActivity2: presenter from a ForgetPasswordPresenter provider and
 * tPresenter from a ThreePartyPresenter provider, calling each provider's get() once per
 * injection. injectMembers fills both fields in that order, while the static injectPresenter and
 * injectTPresenter each fill one.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import com.ixdabex.moneygovernor.presenter.ForgetPasswordPresenter;
import com.ixdabex.moneygovernor.presenter.ThreePartyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetActivity2_MembersInjector implements MembersInjector<ForgetActivity2> {
  private final Provider<ForgetPasswordPresenter> presenterProvider;

  private final Provider<ThreePartyPresenter> tPresenterProvider;

  public ForgetActivity2_MembersInjector(
      Provider<ForgetPasswordPresenter> presenterProvider,
      Provider<ThreePartyPresenter> tPresenterProvider) {
    // These are assertions only; with assertions disabled, a null provider is stored and fails at
    // the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert tPresenterProvider != null;
    this.tPresenterProvider = tPresenterProvider;
  }

  public static MembersInjector<ForgetActivity2> create(
      Provider<ForgetPasswordPresenter> presenterProvider,
      Provider<ThreePartyPresenter> tPresenterProvider) {
    return new ForgetActivity2_MembersInjector(presenterProvider, tPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetActivity2 instance) {
    // Rejects a null activity before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.tPresenter = tPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance.
   */
  public static void injectPresenter(
      ForgetActivity2 instance, Provider<ForgetPasswordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectTPresenter(
      ForgetActivity2 instance, Provider<ThreePartyPresenter> tPresenterProvider) {
    instance.tPresenter = tPresenterProvider.get();
  }
}
