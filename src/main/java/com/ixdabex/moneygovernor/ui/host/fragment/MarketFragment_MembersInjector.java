/*
 * Fills MarketFragment's marketPresenter from a provider: injectMembers first throws on a null
 * fragment, while the static injectMarketPresenter performs only the assignment.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import com.ixdabex.moneygovernor.presenter.MarketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketFragment_MembersInjector implements MembersInjector<MarketFragment> {
  /**
   * This provider is asked for a MarketPresenter each time a fragment is injected, so whether
   * fragments share one depends on its scope.
   */
  private final Provider<MarketPresenter> marketPresenterProvider;

  public MarketFragment_MembersInjector(
      Provider<MarketPresenter> marketPresenterProvider) {
    assert marketPresenterProvider != null;
    this.marketPresenterProvider = marketPresenterProvider;
  }

  public static MembersInjector<MarketFragment> create(
      Provider<MarketPresenter> marketPresenterProvider) {
    return new MarketFragment_MembersInjector(marketPresenterProvider);
  }

  @Override
  public void injectMembers(MarketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must not be private in MarketFragment.
    instance.marketPresenter = marketPresenterProvider.get();
  }

  public static void injectMarketPresenter(
      MarketFragment instance, Provider<MarketPresenter> marketPresenterProvider) {
    // Without the guard used in injectMembers, a null fragment fails here with a plain
    // NullPointerException.
    instance.marketPresenter = marketPresenterProvider.get();
  }
}
