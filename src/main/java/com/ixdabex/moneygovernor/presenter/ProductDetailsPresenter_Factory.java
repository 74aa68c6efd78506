/*
 * Creates ProductDetailsPresenter instances on demand: each get() builds a new one around a
 * ModelHelper from the provider and then hands it to the members injector, while create offers the
 * same construction as a static call.
 */
package com.ixdabex.moneygovernor.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.melrenor.evderel.mvp.model.ModelHelper;

public final class ProductDetailsPresenter_Factory implements Factory<ProductDetailsPresenter> {
  /**
   * This injector fills any injectable members of the presenter once the constructor has finished.
   */
  private final MembersInjector<ProductDetailsPresenter> productDetailsPresenterMembersInjector;

  private final Provider<ModelHelper> modelHelperProvider;

  public ProductDetailsPresenter_Factory(
      MembersInjector<ProductDetailsPresenter> productDetailsPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    // These asserts are skipped unless assertions are enabled. A null injector or provider would
    // then only fail when get() dereferences it.
    assert productDetailsPresenterMembersInjector != null;
    this.productDetailsPresenterMembersInjector = productDetailsPresenterMembersInjector;
    assert modelHelperProvider != null;
    this.modelHelperProvider = modelHelperProvider;
  }

  @Override
  public ProductDetailsPresenter get() {
    // Each call yields a separate presenter, and each call asks the provider for a helper again.
    // The same instance returned by injectMembers is what get() hands back.
    return MembersInjectors.injectMembers(
        productDetailsPresenterMembersInjector, new ProductDetailsPresenter(modelHelperProvider.get()));
  }

  public static Factory<ProductDetailsPresenter> create(
      MembersInjector<ProductDetailsPresenter> productDetailsPresenterMembersInjector,
      Provider<ModelHelper> modelHelperProvider) {
    return new ProductDetailsPresenter_Factory(productDetailsPresenterMembersInjector, modelHelperProvider);
  }
}
