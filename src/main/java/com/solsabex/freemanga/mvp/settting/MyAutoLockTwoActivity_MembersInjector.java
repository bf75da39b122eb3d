/*
 * Fills the injectable fields of a MyAutoLockTwoActivity for Dagger. create wraps a presenter
 * provider and a CommentService provider. injectMembers takes one value from each and stores it on
 * the activity. The presenter goes through the shared base-activity injector, while the bus is
 * written straight into the activity's mBus field by injectMBus.
 */
package com.solsabex.freemanga.mvp.settting;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.solsabex.freemanga.base.BaseActivityMembersInjector;
import com.solsabex.freemanga.base.MvpContract;

import mediation.bus.CommentService;
import dagger.internal.InjectedFieldSignature;

public final class MyAutoLockTwoActivity_MembersInjector implements MembersInjector<MyAutoLockTwoActivity> {

    private final Provider<MvpContract.Presenter> presenterProvider;
    private final Provider<CommentService> busProvider;

    public MyAutoLockTwoActivity_MembersInjector(Provider<MvpContract.Presenter> presenterProvider, Provider<CommentService> busProvider) {
        this.presenterProvider = presenterProvider;
        this.busProvider = busProvider;
    }

    public static MembersInjector<MyAutoLockTwoActivity> create(Provider<MvpContract.Presenter> presenterProvider, Provider<CommentService> busProvider) {
        return new MyAutoLockTwoActivity_MembersInjector(presenterProvider, busProvider);
    }

    @Override
    public void injectMembers(MyAutoLockTwoActivity instance) {
        // The presenter is set before the bus. Each injectMembers call takes a fresh get() from
        // both providers.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());

        injectMBus(instance, busProvider.get());

    }
    /**
     * The annotation records which activity field this setter fills.
     */
    @InjectedFieldSignature("com.solsabex.freemanga.mvp.settting.MyAutoLockTwoActivity.mBus")
    public static void injectMBus(MyAutoLockTwoActivity instance, CommentService bus) {
        instance.mBus = bus;
    }

}
