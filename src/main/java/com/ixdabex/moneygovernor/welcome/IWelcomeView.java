/*
 * Callbacks that receive the outcome of posting the app-open record.
 */
package com.ixdabex.moneygovernor.welcome;

public interface IWelcomeView {
    void onRecordSuccess(String data);
    void onRecordFail(String data);
}
