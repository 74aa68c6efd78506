/*
 * Dagger member injector that fills SearchDefaultFragment's presenter field from a provider. Every
 * injectMembers call takes a new value from the provider, and whether that is a new presenter
 * depends on the provider's scope.
 */
package com.ixdabex.moneygovernor.ui.search.fragment;

import com.ixdabex.moneygovernor.presenter.SearchDefaultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDefaultFragment_MembersInjector implements MembersInjector<SearchDefaultFragment> {
  private final Provider<SearchDefaultPresenter> presenterProvider;

  public SearchDefaultFragment_MembersInjector(
      Provider<SearchDefaultPresenter> presenterProvider) {
    // Only checked when Java assertions are enabled. Otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchDefaultFragment> create(
      Provider<SearchDefaultPresenter> presenterProvider) {
    return new SearchDefaultFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchDefaultFragment instance) {
    // A null fragment fails here with a clear message, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static form skips the null check, so a null instance throws a plain NullPointerException.
   */
  public static void injectPresenter(
      SearchDefaultFragment instance, Provider<SearchDefaultPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
