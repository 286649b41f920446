/*
 * Supplies MockSocialRepository objects: get and the static newInstance both build a new instance
 * on each call, while create returns one shared factory.
 */
package com.cydavex.app.social.contracts;

import dagger.internal.Factory;

public final class MockSocialRepository_Factory implements Factory<MockSocialRepository> {
    @Override
    public MockSocialRepository get() {
        return newInstance();
    }

    public static MockSocialRepository_Factory create() {
        return MockSocialRepository_Factory.InstanceHolder.INSTANCE;
    }

    public static MockSocialRepository newInstance() {
        return new MockSocialRepository();
    }

    /**
     * The JVM initializes this holder only on the first create call, so the single factory is
     * built lazily and once.
     */
    private static final class InstanceHolder {
        private static final MockSocialRepository_Factory INSTANCE = new MockSocialRepository_Factory();
    }
}
