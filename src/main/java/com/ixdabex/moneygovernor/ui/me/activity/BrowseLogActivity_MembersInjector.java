/*
 * Fills BrowseLogActivity's presenter field from a Provider. Both injectMembers and
 * injectPresenter call provider.get() each time they run, rather than keeping one instance.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import com.ixdabex.moneygovernor.presenter.BrowseLogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseLogActivity_MembersInjector implements MembersInjector<BrowseLogActivity> {
  private final Provider<BrowseLogPresenter> presenterProvider;

  public BrowseLogActivity_MembersInjector(Provider<BrowseLogPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrowseLogActivity> create(
      Provider<BrowseLogPresenter> presenterProvider) {
    return new BrowseLogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrowseLogActivity instance) {
    // Only injectMembers rejects a null activity; injectPresenter would fail on the field write
    // instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      BrowseLogActivity instance, Provider<BrowseLogPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
