/*
 * Sets MainActivity's presenter field from a MainPresenter provider: injectMembers does this after
 * rejecting a null activity, and the static injectPresenter sets the same field without that
 * check.
 */
package com.ixdabex.moneygovernor.ui.host.activity;

import com.ixdabex.moneygovernor.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so presenter must stay non-private in MainActivity for this
    // code to compile.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MainActivity instance, Provider<MainPresenter> presenterProvider) {
    // There is no null check on this path, so a null instance throws NullPointerException at the
    // assignment.
    instance.presenter = presenterProvider.get();
  }
}
