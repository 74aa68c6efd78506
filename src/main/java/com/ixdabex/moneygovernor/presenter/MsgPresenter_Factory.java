/*
 * Supplies MsgPresenter instances. Each get() builds a presenter from the provider's ModelHelper,
 * then runs the members injector on it before returning it.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class MsgPresenter_Factory implements Factory<MsgPresenter> {
  private final MembersInjector<MsgPresenter> msgPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public MsgPresenter_Factory(
      MembersInjector<MsgPresenter> msgPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // Enforced only when assertions are enabled. A null otherwise slips through and fails at
    // get().
    assert msgPresenterMembersInjector != null;
    this.msgPresenterMembersInjector = msgPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public MsgPresenter get() {
    // No caching happens, so repeated calls give distinct presenters, each injected after
    // construction.
    return MembersInjectors.injectMembers(
        msgPresenterMembersInjector, new MsgPresenter(modelHelperProvider.get()));
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<MsgPresenter> create(
      MembersInjector<MsgPresenter> msgPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new MsgPresenter_Factory(msgPresenterMembersInjector, modelHelperProvider);
  }
}
