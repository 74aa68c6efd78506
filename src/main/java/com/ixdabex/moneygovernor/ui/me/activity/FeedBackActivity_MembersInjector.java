/*
 * Sets FeedBackActivity's presenter field from a Provider each time injectMembers runs, after
 * rejecting a null activity. create is a static factory for the same injector. injectPresenter
 * performs the single assignment when given an activity and a provider.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import com.ixdabex.moneygovernor.presenter.FeedBackPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<FeedBackPresenter> presenterProvider;

  public FeedBackActivity_MembersInjector(
      Provider<FeedBackPresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<FeedBackPresenter> presenterProvider) {
    return new FeedBackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FeedBackActivity instance, Provider<FeedBackPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
