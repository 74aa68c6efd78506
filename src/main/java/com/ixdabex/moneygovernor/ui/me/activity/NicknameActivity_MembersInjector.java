/*
 * Assigns NicknameActivity's presenter from a NickNamePresenter provider. injectMembers does this
 * after a null check, and the static injectPresenter does it directly. Each call invokes get()
 * again rather than reusing an earlier result.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import com.ixdabex.moneygovernor.presenter.NickNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NicknameActivity_MembersInjector implements MembersInjector<NicknameActivity> {
  private final Provider<NickNamePresenter> presenterProvider;

  public NicknameActivity_MembersInjector(
      Provider<NickNamePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NicknameActivity> create(
      Provider<NickNamePresenter> presenterProvider) {
    return new NicknameActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NicknameActivity instance) {
    // Rejects a null activity with a NullPointerException that names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NicknameActivity instance, Provider<NickNamePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
