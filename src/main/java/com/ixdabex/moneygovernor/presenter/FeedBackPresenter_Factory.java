/*
 * Supplies FeedBackPresenter instances. get() pulls a ModelHelper from its provider, constructs
 * the presenter with it, and runs the members injector over the result before handing it back.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public FeedBackPresenter_Factory(
      MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These checks apply only when assertions are enabled. Otherwise a null is stored, and the
    // failure appears later in get().
    assert feedBackPresenterMembersInjector != null;
    this.feedBackPresenterMembersInjector = feedBackPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public FeedBackPresenter get() {
    // Every call builds a new presenter, and member injection runs after the constructor.
    return MembersInjectors.injectMembers(
        feedBackPresenterMembersInjector, new FeedBackPresenter(modelHelperProvider.get()));
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<FeedBackPresenter> create(
      MembersInjector<FeedBackPresenter> feedBackPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new FeedBackPresenter_Factory(feedBackPresenterMembersInjector, modelHelperProvider);
  }
}
