/*
 * Fills StrategyFragment's presenter field from a Dagger Provider, either through injectMembers on
 * an instance or through the static injectPresenter helper. Each call asks the provider again, so
 * the provider's scoping decides whether fragments share one presenter.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import com.ixdabex.moneygovernor.presenter.StrategyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StrategyFragment_MembersInjector implements MembersInjector<StrategyFragment> {
  private final Provider<StrategyPresenter> presenterProvider;

  public StrategyFragment_MembersInjector(Provider<StrategyPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StrategyFragment> create(
      Provider<StrategyPresenter> presenterProvider) {  
    return new StrategyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StrategyFragment instance) {  
    // A null instance is rejected here, while injectPresenter does no such check.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(StrategyFragment instance,
      Provider<StrategyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
