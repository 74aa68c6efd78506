/*
 * Dagger generates from this interface a component that fills the `@Inject` fields of the listed
 * splash, login, profile, search, message, product and home screens. Its bindings come from
 * `AppComponent`, which is declared as a dependency, plus anything scoped here. A screen builds
 * the component with an `AppComponent` instance, then calls the matching `inject` overload before
 * touching its injected fields.
 */
package com.ixdabex.moneygovernor;

import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.host.fragment.HomeFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.MarketFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.MyFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.StrategyFragment;
import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity1;
import com.ixdabex.moneygovernor.ui.login.activity.ForgetActivity2;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.login.activity.LoginActivity;
import com.ixdabex.moneygovernor.ui.login.activity.RegisterActivity;
import com.ixdabex.moneygovernor.ui.login.activity.ResetActivity;
import com.ixdabex.moneygovernor.ui.me.activity.AddressActivity;
import com.ixdabex.moneygovernor.ui.me.activity.AuthenticationActivity;
import com.ixdabex.moneygovernor.ui.me.activity.BrowseLogActivity;
import com.ixdabex.moneygovernor.ui.me.activity.FeedBackActivity;
import com.ixdabex.moneygovernor.ui.me.activity.NicknameActivity;
import com.ixdabex.moneygovernor.ui.me.activity.PersonalCenterActivity;
import com.ixdabex.moneygovernor.ui.me.activity.UpdatePasswordActivity;
import com.ixdabex.moneygovernor.ui.message.MessageListActivity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.ui.product.ProductListActivity;
import com.ixdabex.moneygovernor.ui.search.fragment.SearchDefaultFragment;
import com.ixdabex.moneygovernor.ui.search.fragment.SearchResultFragment;
import com.ixdabex.moneygovernor.welcome.SplashActivity;

import dagger.Component;

import me.melrenor.evderel.di.ActivityScope;
import me.melrenor.evderel.di.component.AppComponent;

/**
 * Scoped bindings must carry this same scope, and each component instance keeps one object per
 * scoped binding. From the `AppComponent` dependency, only the objects its provision methods
 * expose can be injected.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    void inject(SplashActivity splashActivity);

    void inject(ForgetActivity1 forgetActivity1);

    void inject(ForgetActivity2 forgetActivity2);

    void inject(Login2Activity login2Activity);

    void inject(LoginActivity loginActivity);

    void inject(RegisterActivity registerActivity);

    void inject(ResetActivity resetActivity);

    /**
     * The overload is chosen by the argument's static type, and only that type's members and its
     * supertypes' members are injected. Fields declared only in a subclass stay unset.
     */
    void inject(SearchDefaultFragment searchDefaultFragment);

    void inject(SearchResultFragment searchResultFragment);

    void inject(MessageListActivity messageListActivity);

    void inject(AddressActivity addressActivity);

    void inject(AuthenticationActivity authenticationActivity);

    void inject(BrowseLogActivity browseLogActivity);

    void inject(FeedBackActivity feedBackActivity);

    void inject(NicknameActivity nicknameActivity);

    void inject(PersonalCenterActivity personalCenterActivity);

    void inject(UpdatePasswordActivity updatePasswordActivity);

    void inject(ProductDetailsActivity productDetailsActivity);

    void inject(ProductListActivity productListActivity);

    void inject(HomeFragment homeFragment);

    void inject(MainActivity mainActivity);

    void inject(MyFragment myFragment);

    void inject(StrategyFragment strategyFragment);
    /**
     * A new screen needs its own method here, otherwise nothing fills its injected fields.
     */
    void inject(MarketFragment marketFragment);
}
