/*
 * Makes a new SearchDefaultPresenter each time get() is called, using a ModelHelper from the
 * provider and then running the members injector over the new object, and create exposes that
 * construction statically.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class SearchDefaultPresenter_Factory implements Factory<SearchDefaultPresenter> {
  /**
   * This injector fills injectable members after the constructor has run, never before.
   */
  private final MembersInjector<SearchDefaultPresenter> searchDefaultPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public SearchDefaultPresenter_Factory(
      MembersInjector<SearchDefaultPresenter> searchDefaultPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These checks have no effect unless assertions are enabled. A null provider would then
    // surface as a NullPointerException in get().
    assert searchDefaultPresenterMembersInjector != null;
    this.searchDefaultPresenterMembersInjector = searchDefaultPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public SearchDefaultPresenter get() {
    // The provider is asked for a helper once per presenter, so two presenters share a helper only
    // if that provider returns the same one.
    return MembersInjectors.injectMembers(
        searchDefaultPresenterMembersInjector, new SearchDefaultPresenter(modelHelperProvider.get()));
  }

  public static Factory<SearchDefaultPresenter> create(
      MembersInjector<SearchDefaultPresenter> searchDefaultPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new SearchDefaultPresenter_Factory(searchDefaultPresenterMembersInjector, modelHelperProvider);
  }
}
