/*
 * Sets the presenter field of a SplashActivity from a WelcomePresenter provider. The injector
 * keeps the provider and calls get() on every injection, so whether instances are shared depends
 * on that provider.
 */
package com.ixdabex.moneygovernor.welcome;

import com.ixdabex.moneygovernor.presenter.WelcomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<WelcomePresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<WelcomePresenter> presenterProvider) {
    // A Java assert, checked only when assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<WelcomePresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Explicit check so a null activity fails with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same write as injectMembers but without the null check on the instance.
   */
  public static void injectPresenter(
      SplashActivity instance, Provider<WelcomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
