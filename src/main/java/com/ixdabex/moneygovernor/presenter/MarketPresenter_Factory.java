/*
 * Supplies MarketPresenter instances. get() constructs a new presenter from the ModelHelper that
 * helperProvider returns, then applies the members injector before returning it.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class MarketPresenter_Factory implements Factory<MarketPresenter> {
  private final MembersInjector<MarketPresenter> marketPresenterMembersInjector;

  private final Provider<ModelHelper> helperProvider;

  public MarketPresenter_Factory(
      MembersInjector<MarketPresenter> marketPresenterMembersInjector,
      Provider<ModelHelper> helperProvider) {
    // These hold only when assertions are enabled. With them off, a null is stored and the failure
    // shows up in get().
    assert marketPresenterMembersInjector != null;
    this.marketPresenterMembersInjector = marketPresenterMembersInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public MarketPresenter get() {
    // Every call creates a separate presenter, and member injection runs after construction.
    return MembersInjectors.injectMembers(
        marketPresenterMembersInjector, new MarketPresenter(helperProvider.get()));
  }

  /**
   * A static form of the constructor.
   */
  public static Factory<MarketPresenter> create(
      MembersInjector<MarketPresenter> marketPresenterMembersInjector,
      Provider<ModelHelper> helperProvider) {
    return new MarketPresenter_Factory(marketPresenterMembersInjector, helperProvider);
  }
}
