/*
 * Builds a separate StrategyPresenter per get(), taking its ModelHelper from the provider and then
 * running the members injector on it, with create as a static way to call the constructor.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class StrategyPresenter_Factory implements Factory<StrategyPresenter> {
  /**
   * This injector runs on the presenter after its constructor, so it only covers members.
   */
  private final MembersInjector<StrategyPresenter> strategyPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public StrategyPresenter_Factory(
      MembersInjector<StrategyPresenter> strategyPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These null checks apply only when assertions are on. A null provider otherwise fails at the
    // first get().
    assert strategyPresenterMembersInjector != null;
    this.strategyPresenterMembersInjector = strategyPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public StrategyPresenter get() {
    // The constructor runs first and field injection follows. The helper is fetched per call, so
    // its sharing follows the provider's scope.
    return MembersInjectors.injectMembers(
        strategyPresenterMembersInjector, new StrategyPresenter(modelHelperProvider.get()));
  }

  public static Factory<StrategyPresenter> create(
      MembersInjector<StrategyPresenter> strategyPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new StrategyPresenter_Factory(strategyPresenterMembersInjector, modelHelperProvider);
  }
}
