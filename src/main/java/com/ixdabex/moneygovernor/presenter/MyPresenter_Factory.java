/*
 * Supplies MyPresenter instances. get() pulls a ModelHelper from its provider, constructs the
 * presenter, and runs the members injector over it before returning it.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class MyPresenter_Factory implements Factory<MyPresenter> {
  private final MembersInjector<MyPresenter> myPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public MyPresenter_Factory(
      MembersInjector<MyPresenter> myPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These checks apply only when assertions are enabled. Otherwise a null is kept and surfaces
    // as a failure in get().
    assert myPresenterMembersInjector != null;
    this.myPresenterMembersInjector = myPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public MyPresenter get() {
    // Each call yields a new presenter, with member injection following the constructor.
    return MembersInjectors.injectMembers(
        myPresenterMembersInjector, new MyPresenter(modelHelperProvider.get()));
  }

  /**
   * A static equivalent of the constructor.
   */
  public static Factory<MyPresenter> create(
      MembersInjector<MyPresenter> myPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new MyPresenter_Factory(myPresenterMembersInjector, modelHelperProvider);
  }
}
