package com.ixdabex.moneygovernor.ui.login.activity;

import com.ixdabex.moneygovernor.presenter.Login2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Login2Activity_MembersInjector implements MembersInjector<Login2Activity> {
  private final Provider<Login2Presenter> presenterProvider;

  public Login2Activity_MembersInjector(
      Provider<Login2Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Login2Activity> create(
      Provider<Login2Presenter> presenterProvider) {
    return new Login2Activity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Login2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      Login2Activity instance, Provider<Login2Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
