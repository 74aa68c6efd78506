/*
 * Fills the presenter field of an AuthenticationActivity from a Provider, and calls get() again on
 * every injection. A caller builds the injector once through create or the constructor, then calls
 * injectMembers for each activity. The static injectPresenter makes the same assignment without
 * needing an injector instance.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import com.ixdabex.moneygovernor.presenter.AuthenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector implements MembersInjector<AuthenticationActivity> {
  private final Provider<AuthenPresenter> presenterProvider;

  public AuthenticationActivity_MembersInjector(
      Provider<AuthenPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled. Without them, a null provider is stored
    // and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<AuthenPresenter> presenterProvider) {
    return new AuthenticationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AuthenticationActivity instance, Provider<AuthenPresenter> presenterProvider) {
    // Unlike injectMembers, this has no null check, so a null instance throws NullPointerException
    // at the field write.
    instance.presenter = presenterProvider.get();
  }
}
