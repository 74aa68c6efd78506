/*
 * Sets a MessageListActivity's msgPresenter field from a Dagger Provider. injectMembers rejects a
 * null activity with a NullPointerException, while the static injectMsgPresenter assigns without
 * that check. Both call get on the provider at each injection.
 */
package com.ixdabex.moneygovernor.ui.message;

import com.ixdabex.moneygovernor.presenter.MsgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListActivity_MembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<MsgPresenter> msgPresenterProvider;

  public MessageListActivity_MembersInjector(Provider<MsgPresenter> msgPresenterProvider) {
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at the first injection.
    assert msgPresenterProvider != null;
    this.msgPresenterProvider = msgPresenterProvider;
  }

  public static MembersInjector<MessageListActivity> create(Provider<MsgPresenter> msgPresenterProvider) {
      return new MessageListActivity_MembersInjector(msgPresenterProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.msgPresenter = msgPresenterProvider.get();
  }

  public static void injectMsgPresenter(MessageListActivity instance, Provider<MsgPresenter> msgPresenterProvider) {
    instance.msgPresenter = msgPresenterProvider.get();
  }
}
