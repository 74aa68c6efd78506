/*
 * Builds a fresh PersonCenterPresenter on every get() by passing a provider-supplied ModelHelper
 * to its constructor and then applying the members injector, with create as a static wrapper
 * around the constructor.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class PersonCenterPresenter_Factory implements Factory<PersonCenterPresenter> {
  /**
   * This injector is applied to each newly built presenter, after its constructor has returned.
   */
  private final MembersInjector<PersonCenterPresenter> personCenterPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public PersonCenterPresenter_Factory(
      MembersInjector<PersonCenterPresenter> personCenterPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These null checks depend on assertions being enabled at run time. When assertions are off, a
    // null slips through and fails on the first get().
    assert personCenterPresenterMembersInjector != null;
    this.personCenterPresenterMembersInjector = personCenterPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public PersonCenterPresenter get() {
    // The constructor runs first and field injection second. modelHelperProvider.get() is called
    // once per presenter, so sharing depends on how that provider is scoped.
    return MembersInjectors.injectMembers(
        personCenterPresenterMembersInjector, new PersonCenterPresenter(modelHelperProvider.get()));
  }

  public static Factory<PersonCenterPresenter> create(
      MembersInjector<PersonCenterPresenter> personCenterPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new PersonCenterPresenter_Factory(personCenterPresenterMembersInjector, modelHelperProvider);
  }
}
