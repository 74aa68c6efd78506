/*
 * Supplies MainPresenter instances. get() takes a ModelHelper from the provider, passes it to the
 * constructor, and lets the members injector finish the object before returning it.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // Checked only when assertions are enabled. A null otherwise gets through and fails at get().
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public MainPresenter get() {
    // Nothing is reused, so each call returns a freshly built presenter that member injection has
    // already run on.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector, new MainPresenter(modelHelperProvider.get()));
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new MainPresenter_Factory(mainPresenterMembersInjector, modelHelperProvider);
  }
}
