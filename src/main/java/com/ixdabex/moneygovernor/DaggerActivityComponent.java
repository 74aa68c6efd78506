/*
 * Wires one component that fills the presenter fields of the app's activities and fragments, using
 * an AppComponent as its only outside source. Builder collects that AppComponent, build() rejects
 * a missing one, and the private constructor runs initialize(). initialize() chains providers: a
 * RepositoryStore pulled from the AppComponent feeds a ModelHelper factory, that factory feeds
 * every presenter factory, and each presenter provider feeds the members injector of the screens
 * that use it. Each inject overload then hands its screen to the matching injector. The fields are
 * written in initialize() and only read afterwards.
 */
package com.ixdabex.moneygovernor;

import com.ixdabex.moneygovernor.presenter.AddressPresenter;
import com.ixdabex.moneygovernor.presenter.AddressPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.AuthenPresenter;
import com.ixdabex.moneygovernor.presenter.AuthenPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.BrowseLogPresenter;
import com.ixdabex.moneygovernor.presenter.BrowseLogPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.FeedBackPresenter;
import com.ixdabex.moneygovernor.presenter.FeedBackPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.ForgetPasswordPresenter;
import com.ixdabex.moneygovernor.presenter.ForgetPasswordPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.HomePresenter;
import com.ixdabex.moneygovernor.presenter.HomePresenter_Factory;
import com.ixdabex.moneygovernor.presenter.Login2Presenter;
import com.ixdabex.moneygovernor.presenter.Login2Presenter_Factory;
import com.ixdabex.moneygovernor.presenter.MainPresenter;
import com.ixdabex.moneygovernor.presenter.MainPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.MarketPresenter;
import com.ixdabex.moneygovernor.presenter.MarketPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.MsgPresenter;
import com.ixdabex.moneygovernor.presenter.MsgPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.MyPresenter;
import com.ixdabex.moneygovernor.presenter.MyPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.NickNamePresenter;
import com.ixdabex.moneygovernor.presenter.NickNamePresenter_Factory;
import com.ixdabex.moneygovernor.presenter.PersonCenterPresenter;
import com.ixdabex.moneygovernor.presenter.PersonCenterPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.ProductDetailsPresenter;
import com.ixdabex.moneygovernor.presenter.ProductDetailsPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.ProductListPresenter;
import com.ixdabex.moneygovernor.presenter.ProductListPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.LoginPresenter;
import com.ixdabex.moneygovernor.presenter.LoginPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.RegisterPresenter;
import com.ixdabex.moneygovernor.presenter.RegisterPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.ResetPresenter;
import com.ixdabex.moneygovernor.presenter.ResetPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.SearchDefaultPresenter;
import com.ixdabex.moneygovernor.presenter.SearchDefaultPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.SearchResultPresenter;
import com.ixdabex.moneygovernor.presenter.SearchResultPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.StrategyPresenter;
import com.ixdabex.moneygovernor.presenter.StrategyPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.ThreePartyPresenter;
import com.ixdabex.moneygovernor.presenter.ThreePartyPresenter_Factory;
import com.ixdabex.moneygovernor.presenter.WelcomePresenter;
import com.ixdabex.moneygovernor.presenter.WelcomePresenter_Factory;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.host.fragment.HomeFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.HomeFragment_MembersInjector;
import com.ixdabex.moneygovernor.ui.host.fragment.MarketFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.MarketFragment_MembersInjector;
import com.ixdabex.moneygovernor.ui.host.fragment.MyFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.MyFragment_MembersInjector;
import com.ixdabex.moneygovernor.ui.host.fragment.StrategyFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.StrategyFragment_MembersInjector;
import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity1;
import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity1_MembersInjector;
import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity2;
import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity2_MembersInjector;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity_MembersInjector;
import com.ixdabex.moneygovernor.ui.login.activity.LoginActivity;
import com.ixdabex.moneygovernor.ui.login.activity.LoginActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.login.activity.RegisterActivity;
import com.ixdabex.moneygovernor.ui.login.activity.RegisterActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.login.activity.ResetActivity;
import com.ixdabex.moneygovernor.ui.login.activity.ResetActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.me.activity.AddressActivity;
import com.ixdabex.moneygovernor.ui.me.activity.AddressActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.me.activity.AuthenticationActivity;
import com.ixdabex.moneygovernor.ui.me.activity.AuthenticationActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.me.activity.BrowseLogActivity;
import com.ixdabex.moneygovernor.ui.me.activity.BrowseLogActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.me.activity.FeedBackActivity;
import com.ixdabex.moneygovernor.ui.me.activity.FeedBackActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.me.activity.NicknameActivity;
import com.ixdabex.moneygovernor.ui.me.activity.NicknameActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.me.activity.PersonalCenterActivity;
import com.ixdabex.moneygovernor.ui.me.activity.PersonalCenterActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.me.activity.UpdatePasswordActivity;
import com.ixdabex.moneygovernor.ui.me.activity.UpdatePasswordActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.message.MessageListActivity;
import com.ixdabex.moneygovernor.ui.message.MessageListActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.product.ProductListActivity;
import com.ixdabex.moneygovernor.ui.product.ProductListActivity_MembersInjector;
import com.ixdabex.moneygovernor.ui.search.fragment.SearchDefaultFragment;
import com.ixdabex.moneygovernor.ui.search.fragment.SearchDefaultFragment_MembersInjector;
import com.ixdabex.moneygovernor.ui.search.fragment.SearchResultFragment;
import com.ixdabex.moneygovernor.ui.search.fragment.SearchResultFragment_MembersInjector;
import com.ixdabex.moneygovernor.welcome.SplashActivity;
import com.ixdabex.moneygovernor.welcome.SplashActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.melrenor.evderel.di.component.AppComponent;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.model.ModelHelper_Factory;
import me.melrenor.evderel.repository.impl.RepositoryStore;

/**
 * Implements every inject overload of ActivityComponent; each field below is assigned inside
 * initialize(), before the constructor returns.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Asks the AppComponent for its RepositoryStore each time get() is called; it is the root of the
   * provider chain built in initialize().
   */
  private Provider<RepositoryStore> repositoryStoreProvider;

  /**
   * Builds ModelHelper from repositoryStoreProvider; every presenter factory below receives this
   * same provider, so each presenter reaches its data through ModelHelper.
   */
  private Provider<ModelHelper> modelHelperProvider;

  /**
   * From here on, presenter providers and members injectors come in pairs: each injector is built
   * from the provider listed just before it and uses it to supply the presenter to that screen.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<WelcomePresenter> welcomePresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<MarketPresenter> marketPresenterProvider;

  private MembersInjector<MarketFragment> marketFragmentMembersInjector;

  private Provider<StrategyPresenter> strategyPresenterProvider;

  private MembersInjector<StrategyFragment> strategyFragmentMembersInjector;

  private Provider<MyPresenter> myPresenterProvider;

  private MembersInjector<MyFragment> myFragmentMembersInjector;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private Provider<ProductDetailsPresenter> productDetailsPresenterProvider;

  private MembersInjector<ProductDetailsActivity> productDetailsActivityMembersInjector;

  private Provider<FeedBackPresenter> feedBackPresenterProvider;

  private MembersInjector<FeedBackActivity> feedBackActivityMembersInjector;

  private Provider<Login2Presenter> login2PresenterProvider;

  private MembersInjector<Login2Activity> login2ActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private Provider<ResetPresenter> resetPresenterProvider;

  private MembersInjector<ResetActivity> resetActivityMembersInjector;

  private Provider<BrowseLogPresenter> browseLogPresenterProvider;

  private MembersInjector<BrowseLogActivity> browseLogActivityMembersInjector;

  private Provider<SearchDefaultPresenter> searchDefaultPresenterProvider;

  private MembersInjector<SearchDefaultFragment> searchDefaultFragmentMembersInjector;

  private Provider<ProductListPresenter> productListPresenterProvider;

  private MembersInjector<ProductListActivity> productListActivityMembersInjector;

  private Provider<SearchResultPresenter> searchResultPresenterProvider;

  private MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;

  private Provider<PersonCenterPresenter> personCenterPresenterProvider;

  private MembersInjector<PersonalCenterActivity> personalCenterActivityMembersInjector;

  private Provider<NickNamePresenter> nickNamePresenterProvider;

  private MembersInjector<NicknameActivity> nicknameActivityMembersInjector;

  private Provider<AddressPresenter> addressPresenterProvider;

  private MembersInjector<AddressActivity> addressActivityMembersInjector;

  private Provider<AuthenPresenter> authenPresenterProvider;

  private MembersInjector<AuthenticationActivity> authenticationActivityMembersInjector;

  /**
   * Shared: ForgetActivity1 and ForgetActivity2 both get their ThreePartyPresenter from this one
   * provider.
   */
  private Provider<ThreePartyPresenter> threePartyPresenterProvider;

  private MembersInjector<ForgetActivity1> forgetActivity1MembersInjector;

  /**
   * Shared between ForgetActivity2 and UpdatePasswordActivity.
   */
  private Provider<ForgetPasswordPresenter> forgetPasswordPresenterProvider;

  private MembersInjector<ForgetActivity2> forgetActivity2MembersInjector;

  private Provider<MsgPresenter> msgPresenterProvider;

  private MembersInjector<MessageListActivity> messageListActivityMembersInjector;

  /**
   * Has no presenter provider of its own; it reuses forgetPasswordPresenterProvider.
   */
  private MembersInjector<UpdatePasswordActivity> updatePasswordActivityMembersInjector;

  /**
   * Private, so instances come only through Builder.build(), which has already checked
   * appComponent; the assert itself runs only when the JVM has assertions enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call; builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create(...) call receives the field's value at the moment of the call, so
   * a provider must be assigned before any factory or injector that takes it, or null would be
   * passed in. For example, modelHelperProvider is set before mainPresenterProvider, and both
   * forgetPasswordPresenterProvider and threePartyPresenterProvider are set before
   * forgetActivity2MembersInjector. No provider here is wrapped in a caching provider, so whether
   * instances are reused is up to the factories themselves.
   */
  private void initialize(final Builder builder) {

    // Reads builder.appComponent, which build() has already checked is non-null; the store itself
    // is not fetched until get() is called.
    this.repositoryStoreProvider =
        new AppComponentRepositoryStoreProvider(builder.appComponent);

    this.modelHelperProvider =
        me.melrenor.evderel.mvp.model.ModelHelper_Factory.create(repositoryStoreProvider);

    // MembersInjectors.noOp() is passed as the presenter's own members injector, so nothing is
    // injected into the presenter's fields; every presenter below follows the same pattern.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    // The activity gets MainPresenter through mainPresenterProvider, which must already be set on
    // the line above.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(mainPresenterProvider);

    this.welcomePresenterProvider =
        WelcomePresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(welcomePresenterProvider);

    this.marketPresenterProvider =
        MarketPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.marketFragmentMembersInjector =
        MarketFragment_MembersInjector.create(marketPresenterProvider);

    this.strategyPresenterProvider =
        StrategyPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.strategyFragmentMembersInjector =
        StrategyFragment_MembersInjector.create(strategyPresenterProvider);

    this.myPresenterProvider =
        MyPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.myFragmentMembersInjector =
        MyFragment_MembersInjector.create(myPresenterProvider);

    this.homePresenterProvider =
        HomePresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(homePresenterProvider);

    this.productDetailsPresenterProvider =
        ProductDetailsPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.productDetailsActivityMembersInjector =
        ProductDetailsActivity_MembersInjector.create(
            productDetailsPresenterProvider);

    this.feedBackPresenterProvider =
        FeedBackPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.feedBackActivityMembersInjector =
        FeedBackActivity_MembersInjector.create(feedBackPresenterProvider);

    this.login2PresenterProvider =
        Login2Presenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.login2ActivityMembersInjector =
        Login2Activity_MembersInjector.create(login2PresenterProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider);

    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresenterProvider);

    this.resetPresenterProvider =
        ResetPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.resetActivityMembersInjector =
        ResetActivity_MembersInjector.create(resetPresenterProvider);

    this.browseLogPresenterProvider =
        BrowseLogPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.browseLogActivityMembersInjector =
        BrowseLogActivity_MembersInjector.create(browseLogPresenterProvider);

    this.searchDefaultPresenterProvider =
        SearchDefaultPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.searchDefaultFragmentMembersInjector =
        SearchDefaultFragment_MembersInjector.create(
            searchDefaultPresenterProvider);

    this.productListPresenterProvider =
        ProductListPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.productListActivityMembersInjector =
        ProductListActivity_MembersInjector.create(productListPresenterProvider);

    this.searchResultPresenterProvider =
        SearchResultPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.searchResultFragmentMembersInjector =
        SearchResultFragment_MembersInjector.create(
            searchResultPresenterProvider);

    this.personCenterPresenterProvider =
        PersonCenterPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.personalCenterActivityMembersInjector =
        PersonalCenterActivity_MembersInjector.create(personCenterPresenterProvider);

    this.nickNamePresenterProvider =
        NickNamePresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.nicknameActivityMembersInjector =
        NicknameActivity_MembersInjector.create(nickNamePresenterProvider);

    this.addressPresenterProvider =
        AddressPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.addressActivityMembersInjector =
        AddressActivity_MembersInjector.create(addressPresenterProvider);

    this.authenPresenterProvider =
        AuthenPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.authenticationActivityMembersInjector =
        AuthenticationActivity_MembersInjector.create(authenPresenterProvider);

    // Built once here and passed to two injectors below.
    this.threePartyPresenterProvider =
        ThreePartyPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    // ForgetActivity1 is paired with ThreePartyPresenter rather than a presenter of its own.
    this.forgetActivity1MembersInjector =
        ForgetActivity1_MembersInjector.create(threePartyPresenterProvider);

    this.forgetPasswordPresenterProvider =
        ForgetPasswordPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    // The only injector here that takes two providers: the forget-password presenter first, then
    // the three-party presenter.
    this.forgetActivity2MembersInjector =
        ForgetActivity2_MembersInjector.create(
            forgetPasswordPresenterProvider,
            threePartyPresenterProvider);

    this.msgPresenterProvider =
        MsgPresenter_Factory.create(
            MembersInjectors.noOp(), modelHelperProvider);

    this.messageListActivityMembersInjector =
        MessageListActivity_MembersInjector.create(msgPresenterProvider);

    // Last step; it reuses forgetPasswordPresenterProvider, so it must come after that provider is
    // assigned.
    this.updatePasswordActivityMembersInjector =
        UpdatePasswordActivity_MembersInjector.create(forgetPasswordPresenterProvider);
  }

  /**
   * Each inject overload only forwards the screen to its injector; because initialize() ran in the
   * constructor, the injector field is already assigned when this runs.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(MarketFragment marketFragment) {
    marketFragmentMembersInjector.injectMembers(marketFragment);
  }

  @Override
  public void inject(StrategyFragment strategyFragment) {
    strategyFragmentMembersInjector.injectMembers(strategyFragment);
  }

  @Override
  public void inject(MyFragment myFragment) {
    myFragmentMembersInjector.injectMembers(myFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(ProductDetailsActivity productDetailsActivity) {
    productDetailsActivityMembersInjector.injectMembers(productDetailsActivity);
  }

  @Override
  public void inject(FeedBackActivity feedBackActivity) {
    feedBackActivityMembersInjector.injectMembers(feedBackActivity);
  }

  @Override
  public void inject(Login2Activity login2Activity) {
    login2ActivityMembersInjector.injectMembers(login2Activity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  @Override
  public void inject(ResetActivity resetActivity) {
    resetActivityMembersInjector.injectMembers(resetActivity);
  }

  @Override
  public void inject(BrowseLogActivity browseLogActivity) {
    browseLogActivityMembersInjector.injectMembers(browseLogActivity);
  }

  @Override
  public void inject(SearchDefaultFragment searchDefaultFragment) {
    searchDefaultFragmentMembersInjector.injectMembers(searchDefaultFragment);
  }

  @Override
  public void inject(ProductListActivity productListActivity) {
    productListActivityMembersInjector.injectMembers(productListActivity);
  }

  @Override
  public void inject(SearchResultFragment searchResultFragment) {
    searchResultFragmentMembersInjector.injectMembers(searchResultFragment);
  }

  @Override
  public void inject(PersonalCenterActivity personalCenterActivity) {
    personalCenterActivityMembersInjector.injectMembers(personalCenterActivity);
  }

  @Override
  public void inject(NicknameActivity nicknameActivity) {
    nicknameActivityMembersInjector.injectMembers(nicknameActivity);
  }

  @Override
  public void inject(AddressActivity addressActivity) {
    addressActivityMembersInjector.injectMembers(addressActivity);
  }

  @Override
  public void inject(AuthenticationActivity authenticationActivity) {
    authenticationActivityMembersInjector.injectMembers(authenticationActivity);
  }

  /**
   * ForgetActivity1 receives a ThreePartyPresenter through its injector.
   */
  @Override
  public void inject(ForgetActivity1 forgetActivity1) {
    forgetActivity1MembersInjector.injectMembers(forgetActivity1);
  }

  /**
   * Fills both presenters of ForgetActivity2 in a single call.
   */
  @Override
  public void inject(ForgetActivity2 forgetActivity2) {
    forgetActivity2MembersInjector.injectMembers(forgetActivity2);
  }

  @Override
  public void inject(MessageListActivity messageListActivity) {
    messageListActivityMembersInjector.injectMembers(messageListActivity);
  }

  /**
   * Receives its presenter from the same provider as ForgetActivity2's forget-password presenter.
   */
  @Override
  public void inject(UpdatePasswordActivity updatePasswordActivity) {
    updatePasswordActivityMembersInjector.injectMembers(updatePasswordActivity);
  }

  /**
   * Collects the single required dependency; build() may be called more than once, and each call
   * yields a new component from the AppComponent set at that time.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }


    public ActivityComponent build() {
      // A missing AppComponent fails here with an IllegalStateException naming the AppComponent
      // class, rather than later inside a provider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }


    /**
     * Rejects null at once through checkNotNull; calling this twice keeps the last value. It
     * returns this for chaining, as in
     * DaggerActivityComponent.builder().appComponent(app).build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryStore() to the Provider interface, so ModelHelper_Factory can
   * depend on it like any other provider.
   */
  private static class AppComponentRepositoryStoreProvider implements Provider<RepositoryStore> {
    private final AppComponent appComponent;

    AppComponentRepositoryStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Calls the AppComponent on every get(); a null store fails with the given message instead of
     * being passed on to ModelHelper.
     */
    @Override
    public RepositoryStore get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
