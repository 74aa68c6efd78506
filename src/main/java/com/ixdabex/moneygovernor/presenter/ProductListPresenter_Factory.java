/*
 * Produces a new ProductListPresenter per get(), constructed with a ModelHelper taken from
 * helperProvider and then passed through the members injector, with create as the static entry to
 * the constructor.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class ProductListPresenter_Factory implements Factory<ProductListPresenter> {
  /**
   * This injector is applied to the freshly constructed presenter before get() returns it.
   */
  private final MembersInjector<ProductListPresenter> productListPresenterMembersInjector;

  private final Provider<ModelHelper> helperProvider;

  public ProductListPresenter_Factory(
      MembersInjector<ProductListPresenter> productListPresenterMembersInjector,
      Provider<ModelHelper> helperProvider) {
    // These are enforced only with assertions on; otherwise a null provider throws
    // NullPointerException at the first get().
    assert productListPresenterMembersInjector != null;
    this.productListPresenterMembersInjector = productListPresenterMembersInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public ProductListPresenter get() {
    // Construction comes before member injection, and helperProvider is queried again for every
    // presenter built.
    return MembersInjectors.injectMembers(
        productListPresenterMembersInjector, new ProductListPresenter(helperProvider.get()));
  }

  public static Factory<ProductListPresenter> create(
      MembersInjector<ProductListPresenter> productListPresenterMembersInjector,
      Provider<ModelHelper> helperProvider) {
    return new ProductListPresenter_Factory(productListPresenterMembersInjector, helperProvider);
  }
}
