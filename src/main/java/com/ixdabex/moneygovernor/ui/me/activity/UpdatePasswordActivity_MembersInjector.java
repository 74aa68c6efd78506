/*
 * Injects a ForgetPasswordPresenter, obtained from the stored provider, into
 * UpdatePasswordActivity's presenter field. create and the constructor build the injector.
 * injectMembers applies it to one activity and rejects null. injectPresenter applies a given
 * provider to an activity without that check.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import com.ixdabex.moneygovernor.presenter.ForgetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePasswordActivity_MembersInjector implements MembersInjector<UpdatePasswordActivity> {
  private final Provider<ForgetPasswordPresenter> presenterProvider;

  public UpdatePasswordActivity_MembersInjector(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdatePasswordActivity> create(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    return new UpdatePasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpdatePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice may replace the field with a different
    // object.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UpdatePasswordActivity instance, Provider<ForgetPasswordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
