// Stand-in for the GrowingIO agent (not served): the start-up settings for the analytics agent.
package com.growingio.android.sdk.collection;

/**
 * Collects the settings MyApp passes to GrowingIO.startWithConfiguration. Analytics is a remote
 * service, so nothing reads them beyond keeping them with the agent.
 */
public class Configuration {

    boolean useId;
    boolean trackAllFragments;
    String channel;

    public Configuration useID() {
        useId = true;
        return this;
    }

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
