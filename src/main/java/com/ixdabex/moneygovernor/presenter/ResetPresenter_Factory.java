/*
 * Builds ResetPresenter instances for Dagger: each get() creates a new presenter from a
 * ModelHelper taken from its provider, runs the members injector on that instance and returns it.
 * create() wires the two dependencies.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class ResetPresenter_Factory implements Factory<ResetPresenter> {
  private final MembersInjector<ResetPresenter> resetPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public ResetPresenter_Factory(
      MembersInjector<ResetPresenter> resetPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // assert only runs when the JVM has assertions enabled. Otherwise a null provider gets through
    // here and throws a NullPointerException the first time get() calls it.
    assert resetPresenterMembersInjector != null;
    this.resetPresenterMembersInjector = resetPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public ResetPresenter get() {
    return MembersInjectors.injectMembers(
        resetPresenterMembersInjector, new ResetPresenter(modelHelperProvider.get()));
  }

  public static Factory<ResetPresenter> create(
      MembersInjector<ResetPresenter> resetPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new ResetPresenter_Factory(resetPresenterMembersInjector, modelHelperProvider);
  }
}
