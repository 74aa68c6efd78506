/*
 * Dagger members injector that sets ProductDetailsActivity's presenter field from a Provider.
 * injectMembers rejects a null activity, while the static injectPresenter makes the same
 * assignment without that check.
 */
package com.ixdabex.moneygovernor.ui.product;

import com.ixdabex.moneygovernor.presenter.ProductDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsActivity_MembersInjector
    implements MembersInjector<ProductDetailsActivity> {
  /**
   * Asked once per injection; whether repeated injections share one presenter depends on the
   * provider's scope.
   */
  private final Provider<ProductDetailsPresenter> presenterProvider;

  public ProductDetailsActivity_MembersInjector(
      Provider<ProductDetailsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductDetailsActivity> create(
      Provider<ProductDetailsPresenter> presenterProvider) {
    return new ProductDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailsActivity instance) {
    // A null activity fails here with a NullPointerException carrying a message, before the
    // provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field on the given instance and does not check it for null.
   */
  public static void injectPresenter(
      ProductDetailsActivity instance, Provider<ProductDetailsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
