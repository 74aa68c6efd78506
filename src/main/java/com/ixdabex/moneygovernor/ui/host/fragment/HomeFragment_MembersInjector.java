/*
 * Gives HomeFragment its homePresenter from a provider: injectMembers rejects a null fragment
 * before assigning, and the static injectHomePresenter assigns the same field with no such check.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import com.ixdabex.moneygovernor.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> homePresenterProvider;

  public HomeFragment_MembersInjector(
      Provider<HomePresenter> homePresenterProvider) {
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> homePresenterProvider) {
    return new HomeFragment_MembersInjector(homePresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The direct assignment requires homePresenter to be non-private in HomeFragment. A new
    // presenter is taken from the provider on every injection.
    instance.homePresenter = homePresenterProvider.get();
  }

  public static void injectHomePresenter(
      HomeFragment instance, Provider<HomePresenter> homePresenterProvider) {
    // A null fragment here throws NullPointerException at the assignment rather than the
    // descriptive error above.
    instance.homePresenter = homePresenterProvider.get();
  }
}
