/*
 * Supplies a new NickNamePresenter on every get(): it constructs one with a ModelHelper from the
 * provider, then runs the members injector on it, and the static create method is shorthand for
 * the constructor.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class NickNamePresenter_Factory implements Factory<NickNamePresenter> {
  /**
   * This injector runs only after construction, so it can fill fields and methods but never
   * constructor arguments.
   */
  private final MembersInjector<NickNamePresenter> nickNamePresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public NickNamePresenter_Factory(
      MembersInjector<NickNamePresenter> nickNamePresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These checks run only when the JVM has assertions enabled. Without them, a null argument
    // shows up later as a NullPointerException inside get().
    assert nickNamePresenterMembersInjector != null;
    this.nickNamePresenterMembersInjector = nickNamePresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public NickNamePresenter get() {
    // The helper is fetched from the provider again on each call, so whether presenters share one
    // helper is decided by that provider.
    return MembersInjectors.injectMembers(
        nickNamePresenterMembersInjector, new NickNamePresenter(modelHelperProvider.get()));
  }

  public static Factory<NickNamePresenter> create(
      MembersInjector<NickNamePresenter> nickNamePresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new NickNamePresenter_Factory(nickNamePresenterMembersInjector, modelHelperProvider);
  }
}
