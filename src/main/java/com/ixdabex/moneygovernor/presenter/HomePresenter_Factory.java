/*
 * Supplies HomePresenter instances. get() builds a new presenter from the provider's ModelHelper,
 * then runs the members injector on it before returning it.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> homePresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // Active only when assertions are enabled. A null otherwise passes silently and breaks the
    // first get().
    assert homePresenterMembersInjector != null;
    this.homePresenterMembersInjector = homePresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public HomePresenter get() {
    // The constructor runs before member injection, and no instance is cached, so every call
    // returns a new presenter.
    return MembersInjectors.injectMembers(
        homePresenterMembersInjector, new HomePresenter(modelHelperProvider.get()));
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new HomePresenter_Factory(homePresenterMembersInjector, modelHelperProvider);
  }
}
