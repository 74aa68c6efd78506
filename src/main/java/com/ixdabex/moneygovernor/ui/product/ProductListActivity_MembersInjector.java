/*
 * Fills the injected listPresenter field of a ProductListActivity from a Dagger provider, either
 * through injectMembers or through the static injectListPresenter.
 */
package com.ixdabex.moneygovernor.ui.product;

import com.ixdabex.moneygovernor.presenter.ProductListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListActivity_MembersInjector
    implements MembersInjector<ProductListActivity> {
  private final Provider<ProductListPresenter> listPresenterProvider;

  public ProductListActivity_MembersInjector(
      Provider<ProductListPresenter> listPresenterProvider) {
    // This check runs only when assertions are enabled.
    assert listPresenterProvider != null;
    this.listPresenterProvider = listPresenterProvider;
  }

  public static MembersInjector<ProductListActivity> create(
      Provider<ProductListPresenter> listPresenterProvider) {
    return new ProductListActivity_MembersInjector(listPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListActivity instance) {
    if (instance == null) {
      // A null instance is rejected with an explicit message instead of failing at the field
      // write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for a presenter on each injection; whether it returns a new one or a
    // shared one depends on the provider.
    instance.listPresenter = listPresenterProvider.get();
  }

  public static void injectListPresenter(
      ProductListActivity instance, Provider<ProductListPresenter> listPresenterProvider) {
    // Unlike injectMembers, this method does not check instance for null before writing the field.
    instance.listPresenter = listPresenterProvider.get();
  }
}
