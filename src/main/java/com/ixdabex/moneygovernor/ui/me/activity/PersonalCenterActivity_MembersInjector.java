/*
 * Gives a PersonalCenterActivity its centerPresenter, taken from the provider handed to the
 * constructor or to create. injectMembers refuses a null activity before assigning.
 * injectCenterPresenter makes the same assignment from an explicit provider and has no such check.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import com.ixdabex.moneygovernor.presenter.PersonCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCenterActivity_MembersInjector implements MembersInjector<PersonalCenterActivity> {
  private final Provider<PersonCenterPresenter> centerPresenterProvider;

  public PersonalCenterActivity_MembersInjector(
      Provider<PersonCenterPresenter> centerPresenterProvider) {
    // With assertions off, a null provider is accepted here and fails only at the first get().
    assert centerPresenterProvider != null;
    this.centerPresenterProvider = centerPresenterProvider;
  }

  public static MembersInjector<PersonalCenterActivity> create(
      Provider<PersonCenterPresenter> centerPresenterProvider) {
    return new PersonalCenterActivity_MembersInjector(centerPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.centerPresenter = centerPresenterProvider.get();
  }

  public static void injectCenterPresenter(
      PersonalCenterActivity instance, Provider<PersonCenterPresenter> centerPresenterProvider) {
    instance.centerPresenter = centerPresenterProvider.get();
  }
}
