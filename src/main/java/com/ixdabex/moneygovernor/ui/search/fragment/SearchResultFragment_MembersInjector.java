/*
 * Dagger member injector for SearchResultFragment. It sets the fragment's presenter field from the
 * provider it was built with, asking the provider again on each injection.
 */
package com.ixdabex.moneygovernor.ui.search.fragment;

import com.ixdabex.moneygovernor.presenter.SearchResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<SearchResultPresenter> presenterProvider;

  public SearchResultFragment_MembersInjector(
      Provider<SearchResultPresenter> presenterProvider) {
    // The assert runs only when assertions are on, so normally a null provider is caught only at
    // injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchResultFragment> create(
      Provider<SearchResultPresenter> presenterProvider) {
    return new SearchResultFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // Rejects a null fragment before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this performs no null check on the instance.
   */
  public static void injectPresenter(
      SearchResultFragment instance, Provider<SearchResultPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
