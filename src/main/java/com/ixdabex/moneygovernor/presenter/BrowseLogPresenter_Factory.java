/*
 * Supplies BrowseLogPresenter instances. get() asks the provider for a ModelHelper, passes it to
 * the constructor, and then lets the members injector fill in the remaining injected members.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class BrowseLogPresenter_Factory implements Factory<BrowseLogPresenter> {
  private final MembersInjector<BrowseLogPresenter> browseLogPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public BrowseLogPresenter_Factory(
      MembersInjector<BrowseLogPresenter> browseLogPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These guards apply only when assertions are enabled. With them off, a null is kept and the
    // failure appears on the first get().
    assert browseLogPresenterMembersInjector != null;
    this.browseLogPresenterMembersInjector = browseLogPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public BrowseLogPresenter get() {
    // The constructor runs first and member injection second. Every call yields a fresh presenter
    // rather than a shared one.
    return MembersInjectors.injectMembers(
        browseLogPresenterMembersInjector, new BrowseLogPresenter(modelHelperProvider.get()));
  }

  /**
   * A static equivalent of the constructor.
   */
  public static Factory<BrowseLogPresenter> create(
      MembersInjector<BrowseLogPresenter> browseLogPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new BrowseLogPresenter_Factory(browseLogPresenterMembersInjector, modelHelperProvider);
  }
}
