package com.ixdabex.moneygovernor.ui.login.activity;

import com.ixdabex.moneygovernor.presenter.ResetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetActivity_MembersInjector implements MembersInjector<ResetActivity> {
  private final Provider<ResetPresenter> presenterProvider;

  public ResetActivity_MembersInjector(
      Provider<ResetPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetActivity> create(
      Provider<ResetPresenter> presenterProvider) {
    return new ResetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ResetActivity instance, Provider<ResetPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
