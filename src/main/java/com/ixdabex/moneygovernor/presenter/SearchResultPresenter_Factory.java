/*
 * Returns a newly built SearchResultPresenter from each get(), constructed with a
 * provider-supplied ModelHelper and then passed to the members injector, with create as a static
 * wrapper for the constructor.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class SearchResultPresenter_Factory implements Factory<SearchResultPresenter> {
  /**
   * This injector is applied to each new presenter only once construction is complete.
   */
  private final MembersInjector<SearchResultPresenter> searchResultPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public SearchResultPresenter_Factory(
      MembersInjector<SearchResultPresenter> searchResultPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These asserts are checked only with assertions enabled at run time. Otherwise a null
    // argument is stored and only fails when get() uses it.
    assert searchResultPresenterMembersInjector != null;
    this.searchResultPresenterMembersInjector = searchResultPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public SearchResultPresenter get() {
    // Every call constructs a distinct presenter and draws a helper from the provider again.
    // injectMembers returns that same presenter.
    return MembersInjectors.injectMembers(
        searchResultPresenterMembersInjector, new SearchResultPresenter(modelHelperProvider.get()));
  }

  public static Factory<SearchResultPresenter> create(
      MembersInjector<SearchResultPresenter> searchResultPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new SearchResultPresenter_Factory(searchResultPresenterMembersInjector, modelHelperProvider);
  }
}
