/*
 * Assigns MyFragment's presenter from a MyPresenter provider: injectMembers refuses a null
 * fragment first, and the static injectPresenter sets only that field.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import com.ixdabex.moneygovernor.presenter.MyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final Provider<MyPresenter> presenterProvider;

  public MyFragment_MembersInjector(
      Provider<MyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyFragment> create(
      Provider<MyPresenter> presenterProvider) {
    return new MyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The direct write means presenter must be non-private in MyFragment. Each injection asks the
    // provider again.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MyFragment instance, Provider<MyPresenter> presenterProvider) {
    // This path has no null guard, so a null fragment throws NullPointerException at this line.
    instance.presenter = presenterProvider.get();
  }
}
